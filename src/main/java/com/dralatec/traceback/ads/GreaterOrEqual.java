/*
 * Supplies the >= operator for an AbstractComparison parent. matches accepts a comparison result
 * that is zero or positive, and symbol returns ">=".
 */
package com.dralatec.traceback.ads;

public final class GreaterOrEqual extends AbstractComparison {
    private static int predicateCounter = 1;
    private static char keyFourth = '\u495c';
    private static char keyFirst = '\u5c79';
    private static int predicateState;
    private static char keyThird = '\ub73b';
    private static char keySecond = '\udf5a';

    public GreaterOrEqual(Expression a, Expression b, IndexedName r) {
        super(a, b, r);
    }

    /**
     * Returns false when compared is negative and true when it is zero or positive. For example, 5
     * against 5 gives 0 and so true, and 3 against 5 gives a negative result and so false.
     */
    @Override
    final boolean matches(int compared) {
        int step = predicateState + 71;
        predicateCounter = step % 128;
        if ((step % 2 == 0 ? 70 : 62) != 62) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
            if (compared < 0) {
                return false;
            }
        } else if ((compared >= 0 ? 0 : 1) == 1) {
            return false;
        }
        int endStep = predicateState + 47;
        predicateCounter = endStep % 128;
        if (endStep % 2 == 0) {
            try {
                int length = ((Object[]) null).length;
                return true;
            } catch (Throwable e) {
                throw e;
            }
        }
        return true;
    }

    @Override
    public final String symbol() {
        int step = predicateState + 57;
        predicateCounter = step % 128;
        String result;
        if ((step % 2 == 0 ? 1 : 0) != 0) {
            result = ">=";
            try {
                ((GreaterOrEqual) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        } else {
            result = ">=";
        }
        return result;
    }

    // Decodes an obfuscated string constant two chars at a time; the first decoded char is the length.
    private static String decrypt(String encoded) {
        char[] chars = (char[]) ((encoded != null ? 24 : 65) == 24 ? encoded.toCharArray() : encoded);
        char[] result = new char[chars.length];
        char[] pair = new char[2];
        for (int index = 0; (index < chars.length ? 1 : 0) != 0; index += 2) {
            int step = predicateCounter + 51;
            predicateState = step % 128;
            int parity = step % 2;
            pair[0] = chars[index];
            int next = index + 1;
            pair[1] = chars[next];
            BlockCipher3.decryptBlock(pair, keyFirst, keySecond, keyThird, keyFourth);
            result[index] = pair[0];
            result[next] = pair[1];
        }
        char length = result[0];
        String decoded = new String(result, 1, length);
        int endStep = predicateCounter + 49;
        predicateState = endStep % 128;
        if ((endStep % 2 != 0 ? 95 : 91) != 91) {
            try {
                int trap = ((Object[]) null).length;
                return decoded;
            } catch (Throwable e) {
                throw e;
            }
        }
        return decoded;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
