package com.dralatec.traceback.ads;

public final class NotExpression extends Expression {
	private Expression operand;
    private static int stateIndex = 1;
    private static int stateCursor = 0;
    private static char[] charKeys = {'\u0010'};

	public NotExpression(Expression operand, IndexedName name) {
		super(name);
		this.operand = operand;
	}

	@Override
    public final FlexibleValue evaluate(BridgeSession bridgeSession, AdsManager bridgeHost) {
        if (operand.resolve(bridgeSession, bridgeHost).asBoolean() == false) {

            return new FlexibleValue(Boolean.TRUE);
        } else {
            int i = stateIndex + 89;
            stateCursor = i % 128;
            if (i % 2 != 0)
            {
            }
            return new FlexibleValue(Boolean.FALSE);
        }
    }
	
	@Override
	public final String toString() {
        String s = new StringBuilder().append(decodeString("\u0001", new int[]{0, 1, 0, 1}, false).intern()).append(operand).toString();
        int i = stateIndex + 1;
        stateCursor = i % 128;
        if (i % 2 == 0)
        {
        }
        return s;
}
private static String decodeString(String input, int[] intBuffer, boolean reverseStep) {
    try {
        byte[] modeData = input != null ? input.getBytes("ISO-8859-1") : null;
        int charOffset = intBuffer[0];
        int charLimit = intBuffer[1];
        int shiftOffset = intBuffer[2];
        int rotateOffset = intBuffer[3];
        char[] data = new char[charLimit];
        System.arraycopy(charKeys, charOffset, data, 0, charLimit);
        if (modeData != null) {
            char[] modeResult = new char[charLimit];
            char offset = 0;
            for (int index = 0; index < charLimit; index++) {
                int i = stateIndex + 93;
                stateCursor = i % 128;
                if (i % 2 != 0)
                {
                }
                if (modeData[index] == 1)
                {
                    int i1 = stateIndex + 123;
                    stateCursor = i1 % 128;
                    if (i1 % 2 == 0)
                    {
                    }
                    modeResult[index] = (char) (data[index] << 1);
                    modeResult[index] += 1 - offset;
                }
                else
                {
                    modeResult[index] = (char) (data[index] << 1);
                    modeResult[index] -= offset;
                }
                offset = modeResult[index];
            }
            data = modeResult;
        }
        if ((rotateOffset > 0 ? 0 : 1) != 1) {
        	int i = stateIndex + 89;
        	stateCursor = i % 128;
            if (i % 2 != 0)
        	{
        		char[] rotateResult = new char[charLimit];
                System.arraycopy(data, 0, rotateResult, 1, charLimit);
                System.arraycopy(rotateResult, 1, data,
                                 charLimit+ rotateOffset, rotateOffset);
                System.arraycopy(rotateResult, rotateOffset, data, 1,
                                 charLimit + rotateOffset);
        		
        	}
        	else
        	{
        		 char[] rotateResult = new char[charLimit];
                 System.arraycopy(data, 0, rotateResult, 0, charLimit);
                 System.arraycopy(rotateResult, 0, data,
                                  charLimit - rotateOffset, rotateOffset);
                 System.arraycopy(rotateResult, rotateOffset, data, 0,
                                  charLimit - rotateOffset);
        	}
           
        }
        if (reverseStep) {
            char[] reversed = new char[charLimit];
            for (int index = 0; index < charLimit; index++) {
                reversed[index] = data[charLimit - index - 1];
            }
            data = reversed;
        }
        if ((shiftOffset > 0 ? 23 : 13) == 23)
        {
        	int i = stateIndex + 59;
        	stateCursor = i % 128;
            if (i % 2 != 0)
            {
            }
            for (int index = 0; index < charLimit; index++) {
                data[index] -= intBuffer[2];
            }
        }

        return new String(data);
    } catch (Throwable thrown) {
        throw rethrow(thrown);
    }

}

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
