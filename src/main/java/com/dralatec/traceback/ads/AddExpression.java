package com.dralatec.traceback.ads;

public final class AddExpression extends BinaryOperatorExpression {

    public AddExpression(Expression left, Expression right, IndexedName origin) {
        super(left, right, origin);
    }

    @Override
    public final String symbol() {
        return decode(1, "\u00a4", (byte) 121).intern();
    }

    @Override
    public final FlexibleValue evaluate(BridgeSession session, AdsManager comms) {
        FlexibleValue leftValue = getLeft().resolve(session, comms);
        FlexibleValue rightValue = getRight().resolve(session, comms);

        if ((leftValue.getValue() instanceof String) ||
                (rightValue.getValue() instanceof String)) {
            return new FlexibleValue(String.valueOf(leftValue.getValue()) + rightValue.getValue());
        }

        Number left = leftValue.asNumber();
        Number right = rightValue.asNumber();

        if ((left instanceof Double) || (right instanceof Double)) {
            return new FlexibleValue(left.doubleValue() + right.doubleValue());
        }

        if ((left instanceof Long) || (right instanceof Long)) {
            return new FlexibleValue(left.longValue() + right.longValue());
        }

        return new FlexibleValue(left.intValue() + right.intValue());
    }
    private static char[] alphabet;

    private static char decodeKey;

    // Decodes the symbol two characters at a time through the keyed character table.
    private static String decode(int n, String s, byte delta) {
        char[] chars = s != null ? s.toCharArray() : null;
        char[] table = alphabet;
        char key = decodeKey;
        char[] resultArr = new char[n];
        int i = 0;
        if (n % 2 != 0) {
            n--;
            resultArr[n] = (char) (chars[n] - delta);
        }
        if (n > 1) {
            for (; i < n;) {
                char ch = chars[i];
                char ch2 = chars[i + 1];
                if (ch == ch2) {
                    resultArr[i] = (char) (ch - delta);
                    resultArr[i + 1] = (char) (ch2 - delta);
                } else {
                    int row1 = IntMath.divide(ch, key);
                    int col1 = IntMath.modulo(ch, key);
                    int row2 = IntMath.divide(ch2, key);
                    int col2 = IntMath.modulo(ch2, key);
                    if (col1 == col2) {
                        row1 = IntMath.wrapAround(row1, key);
                        row2 = IntMath.wrapAround(row2, key);
                        resultArr[i] = table[IntMath.multiplyAdd(row1, col1, key)];
                        resultArr[i + 1] = table[IntMath.multiplyAdd(row2, col2, key)];
                    } else if (row1 == row2) {
                        int wrapped1 = IntMath.wrapAround(col1, key);
                        int wrapped2 = IntMath.wrapAround(col2, key);
                        resultArr[i] = table[IntMath.multiplyAdd(row1, wrapped1, key)];
                        resultArr[i + 1] = table[IntMath.multiplyAdd(row2, wrapped2, key)];
                    } else {
                        resultArr[i] = table[IntMath.multiplyAdd(row1, col2, key)];
                        resultArr[i + 1] = table[IntMath.multiplyAdd(row2, col1, key)];
                    }
                }
                i += 2;
            }
        }
        return new String(resultArr);
    }

    static {
      AddExpression.alphabet = new char[]{'+'};
      AddExpression.decodeKey = '\u0001';
    }
}
