/*
 * Implements the not-equal comparison. matches turns a signed comparison result into a boolean,
 * and compareValues handles direct object equality. symbol builds its two-character operator text
 * from keyChars through decodeSymbol. The static counters are shared by all instances.
 */
package com.dralatec.traceback.ads;

import java.util.Objects;

/**
 * Comparison expression that matches when the operands are not equal.
 */
public final class NotEqualTo extends ComparisonExpr {
    private static int stateIndex;
    private static int stateCursor = 1;
    private static long keyMultiplier = 7088489125536098544L;
    private static char[] keyChars = {'\udcdb', '\ub437'};
	public NotEqualTo(Expression left, Expression right, IndexedName name) {
		super(left, right, name);
	}

	@Override
	final boolean matches(int comparison)
	{
		// Any nonzero result, -1 or 3 alike, means the operands differ, so the expression matches.
		if (comparison != 0)
		{
			int i = stateIndex + 111;
			stateCursor = i % 128;
			return true;
		}
		int i = stateIndex + 119;
		stateCursor = i % 128;
		return false;
	}

	@Override
	final boolean compareValues(Object left, Object right)
	{
		boolean result = false;
		// Objects.equals counts two nulls as equal, so null against null returns false here. A
		// single null goes on to the code below.
		if (Objects.equals(left, right))
		{
			return false;
		}
		int i = stateIndex + 87;
		stateCursor = i % 128;
		if (i % 2 != 0)
		{
			result = true;
		}
		int i1 = stateCursor + 17;
		stateIndex = i1 % 128;
		if (i1 % 2 == 0)
		{
			return result;
		}
		((NotEqualTo) null).superHashCode();
		return result;
	}

	@Override
	public final String symbol() {
        int i = stateCursor + 27;
        stateIndex = i % 128;
        if (i % 2 == 0)
        {
        }
        // Asks for two characters starting at keyChars index 0, which is every entry the table
        // has, and interns the result.
        String s = decodeSymbol(2, 0, '\udcfa').intern();
        int i1 = stateCursor + 103;
        stateIndex = i1 % 128;
        if (i1 % 2 != 0)
        {
        	int length = ((Object[]) null).length;
            return s;
        }
        else
        {
            return s;
        }
	}
    private static String decodeSymbol(int length, int offset, char seed)
    {
        int i1 = stateIndex + 113;
        stateCursor = i1 % 128;
        if (i1 % 2 != 0)
        {
        }
        char[] chars = new char[length];
        int i = 0;
        while ( i < length)
        {
            // Each character is the table entry XOR i * keyMultiplier XOR seed, cut to 16 bits. At
            // i = 0 only the entry and seed count.
            chars[i] = (char) ((int) (keyChars[offset + i] ^ ((long) i * keyMultiplier) ^ seed));
            i++;
            int i2 = stateCursor + 125;
            stateIndex = i2 % 128;
            if (i2 % 2 == 0)
            {
            }
        }
        return new String(chars);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
