package com.dralatec.traceback.ads;

/**
 * Expression for the subtraction operator.
 */
public final class SubtractExpression extends ArithmeticExpr {
    private static int stateIndex;
    private static int stateCursor = 1;
    private static int[] keyTable = {671279954, -747344544, 557057279, 1259716454, -516970880, 116435398, 1713647291, 980674039, 1279721137, -254940652, 1367597160, 89204356, 1305657845, -1277732682, -955023495, -20760385, -149398327, -1246793068};
	public SubtractExpression(Expression left, Expression right, IndexedName name) {
		super(left, right, name);
	}

	@Override
	public final Number apply(Number left, Number right) {
		if (!(left instanceof Double)) {
			int i = stateIndex + 115;
			stateCursor = i % 128;
			if (i % 2 == 0) {
				int i1 = 98 / 0;
			}
			if (!(right instanceof Double)) {
				if (left instanceof Long || right instanceof Long) {
					return left.longValue() - right.longValue();
				}
				return left.intValue() - right.intValue();
			}
		}
		Double d = left.doubleValue() - right.doubleValue();
		int i = stateCursor + 111;
		stateIndex = i % 128;
		if (i % 2 != 0) {
			((SubtractExpression) null).superHashCode();
			return d;
		}
		return d;
	}

	@Override
	public final String symbol() {
        int i = stateIndex + 45;
        stateCursor = i % 128;
        return ((i % 2 == 0 ? decodeSymbol(new int[]{-33884904, -339793401}, 0) : decodeSymbol(new int[]{-33884904, -339793401}, 1)).intern());
	}

    private static String decodeSymbol(int[] integers, int stringLength)
    {
        int i1 = stateCursor + 21;
        stateIndex = i1 % 128;
        if (i1 % 2 == 0)
        {
        }
        char[] integerBuffer = new char[4];
        char[] result = new char[integers.length * 2];
        int[] keys = keyTable.clone();
        boolean condition = false;
        int i = 0;
        while (true) {
            if (i >= integers.length)
                condition = true;
            if (condition) {
                String s = new String(result, 0, stringLength);
                int i2 = stateIndex + 33;
                stateCursor = i2 % 128;
                if (i2 % 2 == 0) {
                    ((SubtractExpression) null).superHashCode();
                    return s;
                }
               return s;
            }
            integerBuffer[0] = (char) (integers[i] >> 16);
            integerBuffer[1] = (char) integers[i];
            integerBuffer[2] = (char) (integers[i + 1] >> 16);
            integerBuffer[3] = (char) integers[i + 1];
            BlockCipher2.transform(integerBuffer, keys, false);
            result[2 * i] = integerBuffer[0];
            result[2 * i + 1] = integerBuffer[1];
            result[2 * i + 2] = integerBuffer[2];
            result[2 * i + 3] = integerBuffer[3];
            i += 2;
            int i3 = stateIndex + 27;
            stateCursor = i3 % 128;
            if (i3 % 2 == 0)
            {
            }
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
