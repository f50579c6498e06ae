/*
 * Implements multiplication for arithmetic expressions. apply chooses int, long or double
 * arithmetic from the operands' classes. symbol derives the operator text from keyChars and
 * keyMultiplier through decodeSymbol. The static counters are shared across all instances and
 * updated on each call.
 */
package com.dralatec.traceback.ads;

/**
 * Expression for the multiplication operator.
 */
public final class MultiplyExpression extends ArithmeticExpr {
    private static int stateIndex = 1;
    private static int stateCursor = 0;
    private static long keyMultiplier = -7324344456216010511L;
    private static char[] keyChars = {'\u033e'};
	public MultiplyExpression(Expression left, Expression right, IndexedName name) {
		super(left, right, name);
	}

	@Override
	public final Number apply(Number left, Number right) {
		// A Double on either side gives a double product. Otherwise the product is long if either
		// operand is Long, else int.
		if (!(left instanceof Double)) {
			int i = stateCursor + 81;
            stateIndex = i % 128;
            if (i % 2 == 0)
            {
            	int length = ((Object[]) null).length;
            }
            if (!(right instanceof Double)) {
            	if (!(left instanceof Long) && !(right instanceof Long)) {
            		// Int products wrap on overflow: 100000 * 100000 gives 1410065408, not 10^10.
            		return left.intValue() * right.intValue();
            	}
            	return left.longValue() * right.longValue();
            }
		}
		// Reached when either operand is a Double, including a Double right operand with a
		// non-Double left one.
		Double d = left.doubleValue() * right.doubleValue();
		int i = stateCursor + 35;
		stateIndex = i % 128;
		if (i % 2 == 0)
		{
		}
		return d;
	}

	@Override
	public final String symbol() {
        int i = stateCursor + 69;
        stateIndex = i % 128;
        if (i % 2 == 0) {
        	
        }
        // Asks for exactly one character, taken from keyChars at offset 0, and interns it so
        // callers share one instance.
        String s = decodeSymbol(1, 0, '\u0314').intern();
        int i1 = stateCursor + 7;
        stateIndex = i1 % 128;
        if (i1 % 2 == 0)
        {
        	((MultiplyExpression) null).superHashCode();
            return s;
        }
        else {
            return s;
        }
	}

    /**
     * Each character is keyChars[offset + i] XOR (i * keyMultiplier) XOR seed, cut to 16 bits. At
     * i = 0 the middle term is zero, so the first character depends only on the table entry and
     * seed. length must not run past keyChars from offset.
     */
    private static String decodeSymbol(int length, int offset, char seed)
    {
        char[] chars = new char[length];
        int i = 0;
        int i1 = stateIndex + 95;
        stateCursor = i1 % 128;
        if (i1 % 2 == 0)
        {
        }
        while ( i < length)
        {
            int i2 = stateIndex + 89;
            stateCursor = i2 % 128;
            if (i2 % 2 != 0)
            {
            	chars[i] = (char) ((int) (keyChars[offset >> i] * (i * keyMultiplier) * seed));
                i += 97;
            }
            else
            {
            	 chars[i] = (char) ((int) (keyChars[offset + i] ^ ((long) i * keyMultiplier) ^ seed));
                 i++;
            }
           
        }
        String s = new String(chars);
        int i3 = stateCursor + 111;
        stateIndex = i3 % 128;
        if (i3 % 2 == 0)
        {
        	int count = ((Object[]) null).length;
            return s;
        }
        else
        {
            return s;
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
