/*
 * Implements the remainder operator for arithmetic expressions. apply picks the result type from
 * the operands' runtime classes and returns the remainder in that type. symbol builds the operator
 * text through decodeSymbol from the static key tables and offsets. The static counters stateIndex
 * and stateCursor are shared by every instance and rewritten on each call.
 */
package com.dralatec.traceback.ads;

/**
 * Expression for the modulo operator.
 */
public final class ModuloExpression extends ArithmeticExpr {
    private static int stateIndex = 1;
    private static int stateCursor = 0;
    private static int shiftOffset = -1272335957;
    private static int charOffset = -917362842;
    private static byte[] byteKeys = {0};
    private static short[] shortKeys;
    private static int stepSize = 2;
	public ModuloExpression(Expression left, Expression right, IndexedName name) {
		super(left, right, name);
	}

	@Override
	public final Number apply(Number left, Number right) {
		// A Double on either side gives a double result; otherwise the result is long if either
		// operand is Long, else int. For example, Integer 7 and Long 3 skip the int branch and
		// reach the long path, giving 1L.
		if (!(left instanceof Double) && (!(right instanceof Double))) {
			if ((!(left instanceof Long) ? 1 : 0) != 0) {
				int i = stateCursor + 31;
				stateIndex = i % 128;
                if (i % 2 != 0)
                {
                }
                if (!(right instanceof Long))
				{
					// Any operand that is neither Long nor Double, Float included, is truncated by
					// intValue first, so 7.5f and 2 give 7 % 2 = 1. Java's % keeps the dividend's
					// sign, so -7 % 3 is -1.
					Integer integer = left.intValue() % right.intValue();
					int i1 = stateIndex + 15;
					stateCursor = i1 % 128;
					if (i1 % 2 != 0)
					{
						((ModuloExpression) null).superHashCode();
						return integer;
					}
					else
					{
						return integer;
					}

				}
			}
		
				// A zero divisor throws ArithmeticException here and on the int path.
				return left.longValue() % right.longValue();
		}
		// Double remainder also keeps the dividend's sign: 5.5 % 2 is 1.5, and a zero divisor
		// gives NaN rather than an exception.
		return left.doubleValue() % right.doubleValue();
	}

	@Override
	public final String symbol() {
        int i = stateCursor + 117;
        stateIndex = i % 128;
        if (i % 2 == 0)
        {
        }
        // Interning makes repeated calls return the same String instance.
        String s = decodeSymbol((short) 97, -1, (byte) -85, 1272335957, 917362879).intern();
        int i1 = stateIndex + 27;
        stateCursor = i1 % 128;
        if (i1 % 2 == 0) {
        }
        return s;
}
/**
 * Trace for the call in symbol: id -1 plus stepSize 2 gives keySize 1. That is not -1, so hasCode
 * stays false. One character is appended from start + charOffset, and the loop body never runs.
 */
private static String decodeSymbol(short keyCount, int id, byte diff, int code, int start) {
    StringBuilder result = new StringBuilder();
    int keySize = id + stepSize;
    boolean hasCode;
    if (keySize == -1)
    {
        int i = stateCursor + 93;
        stateIndex = i % 128;
        hasCode = i % 2 != 0;
    }
    else
    {
        hasCode = false;
    }
    if (hasCode)
    {
        int i = stateCursor + 107;
        stateIndex = i % 128;
        if (i % 2 == 0)
        {
            ((ModuloExpression) null).superHashCode();
        }
        // With hasCode set, the length comes from a table entry at shiftOffset + code, plus
        // stepSize.
        keySize = byteKeys != null ? (byte) (byteKeys[shiftOffset + code] + stepSize) : (short) (shortKeys[shiftOffset + code] + stepSize);
    }
    if (keySize > 0) {
        int i = stateCursor + 117;
        stateIndex = i % 128;
        int index;
        if (i % 2 == 0)
        {
            index = ((code >> keySize) + 2) % shiftOffset;
        }
        else
        {
            index = code + keySize - 2 + shiftOffset;
        }
        index += hasCode ? 1 : 0;
        char c = (char) (start + charOffset);
        result.append(c);
        for (int k = 1; k < keySize; k++) {
            int j = stateIndex + 21;
            stateCursor = j % 128;
            if (j % 2 != 0)
            {
                int length = ((Object[]) null).length;
            }
            // Each later character adds (table entry + keyCount) XOR diff to the previous one,
            // reading the table from index downward.
            short key = byteKeys != null ? (byte) (byteKeys[index] + keyCount) : (short) (shortKeys[index] + keyCount);
            c += key ^ diff;
            index--;
            result.append(c);
        }
    }
    return result.toString();
}

    private int superHashCode() {
        return super.hashCode();
    }
}
