package com.dralatec.traceback.ads;

/**
 * Comparison expression that matches when the comparison result is zero or less.
 */
public final class LessOrEqual extends AbstractComparison {
    private static int stateIndex = 1;
    private static int stateCursor = 0;
    private static int stateLimit = 167;
	public LessOrEqual(Expression left, Expression right, IndexedName name) {
		super(left, right, name);
	}

	@Override
	final boolean matches(int comparison)
	{
		int i = stateIndex + 13;
		stateCursor = i % 128;
		if (i % 2 != 0) {
			int i1 = 95 / 0;
		}
		if (comparison > 0)
		{
			return false;
		}
		else
		{
			int i2 = stateIndex + 17;
			stateCursor = i2 % 128;
			if (i2 % 2 != 0)
			{
				((LessOrEqual) null).superHashCode();
			}
			return true;
		}

	}

	@Override
	public final String symbol() {
        int i = stateIndex + 83;
        stateCursor = i % 128;
        String s = ((i % 2 == 0 ? decodeString(2, 227, 2, "\u0001\0", true) : decodeString(5, 32578, 2, "\u0001\0", false)).intern());
        int i1 = stateCursor + 115;
        stateIndex = i1 % 128;
        if (i1 % 2 == 0)
        {
        	int length = ((Object[]) null).length;
            return s;
        }
        return s;
}
private static String decodeString(int charLimit, int index, int shiftOffset, String input, boolean reverseStep)
{
char[] buffer = input != null ? input.toCharArray() : null;
char[] result = new char[charLimit];
int k = 0;
while ( k < charLimit)
{
	int i = stateCursor + 93;
	stateIndex = i % 128;
	if (i % 2 != 0)
	{
		result[k] = (char) (buffer[k] + index);
        result[k] -= stateLimit;
		k++;
		continue;
	}
	else
	{
		result[k] = (char) (index << buffer[k]);
        result[k] >>>= stateLimit;
        k += 35;
	}
  
}
if (shiftOffset > 0) {
    char[] tempBuffer = new char[charLimit];
    System.arraycopy(result, 0, tempBuffer, 0, charLimit);
    System.arraycopy(tempBuffer, 0, result, charLimit - shiftOffset, shiftOffset);
    System.arraycopy(tempBuffer, shiftOffset, result, 0, charLimit - shiftOffset);
}
if (reverseStep) {
    char[] reversed = new char[charLimit];
    int i = 0;
    while(i < charLimit)
    {
    	int i1 = stateCursor + 121;
    	stateIndex = i1 % 128;
        reversed[i] = result[charLimit - i - 1];
        i++;
        int i2 = stateIndex + 77;
        stateCursor = i2 % 128;
    }
    int i3 = stateIndex + 63;
    stateCursor = i3 % 128;
    result = reversed;
}
String output = new String(result);
int i4 = stateCursor + 97;
stateIndex = i4 % 128;
return output;
}

    private int superHashCode() {
        return super.hashCode();
    }
}
