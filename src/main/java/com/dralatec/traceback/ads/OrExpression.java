package com.dralatec.traceback.ads;

public final class OrExpression extends BinaryOperatorExpression {

    public OrExpression(Expression left, Expression right, IndexedName origin) {
        super(left, right, origin);
    }

    @Override
    public final String symbol() {
        return decode(2, "\u00bf\u00bf", (byte) 67).intern();
    }

    @Override
    public final FlexibleValue evaluate(BridgeSession session, AdsManager comms) {
        Boolean result = getLeft().resolve(session, comms).asBoolean() || getRight().resolve(session, comms).asBoolean();
        return new FlexibleValue(result);
    }
    private static char decodeKey;
    private static char[] alphabet;

    static {
        OrExpression.decodeKey = '\u0001';
        OrExpression.alphabet = new char[]{'|'};
    }

    // Decodes the symbol two characters at a time through the keyed character table.
    private static String decode(int n, String s, byte delta) {
        char[] chars = s != null ? s.toCharArray() : null;
        char[] table = alphabet;
        char key = decodeKey;
        char[] resultArr = new char[n];
        if (n % 2 != 0) {
            n--;
            resultArr[n] = (char) (chars[n] - delta);
        }
        if (n > 1) {
            for (int i = 0; i < n; i += 2) {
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
            }
        }
        return new String(resultArr);
    }
}
