/*
 * Supplies the < operator for an AbstractComparison parent. matches accepts only a strictly
 * negative comparison result, and symbol returns "<".
 */
package com.dralatec.traceback.ads;

public final class LessThan extends AbstractComparison {
    private static int predicateState;
    private static int predicateCounter = 1;
    private static long keyLong = -7275692187653964475L;

    public LessThan(Expression a, Expression b, IndexedName r) {
        super(a, b, r);
    }

    /**
     * Returns true only for a negative compared value. For example, 2 against 10 gives true, while
     * equal operands give 0 and therefore false.
     */
    @Override
    final boolean matches(int compared) {
        int step = predicateState + 89;
        predicateCounter = step % 128;
        int parity = step % 2;
        int zero = 0;
        if ((parity == 0 ? 1 : 0) != 0) {
            int notNegative;
            try {
                ((LessThan) null).superHashCode();
                notNegative = compared < 0 ? 0 : 1;
            } catch (Throwable e) {
                throw e;
            }
            if (notNegative != 0) {
                return false;
            }
        } else if (compared >= 0) {
            return false;
        }
        int trueStep = predicateState + 37;
        predicateCounter = trueStep % 128;
        int trueParity = trueStep % 2;
        int endStep = predicateState + 107;
        predicateCounter = endStep % 128;
        if ((endStep % 2 == 0 ? 1 : zero) != 1) {
            return true;
        }
        try {
            int length = ((Object[]) null).length;
            return true;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final String symbol() {
        int step = predicateState + 23;
        predicateCounter = step % 128;
        String result;
        if ((step % 2 == 0 ? 82 : 13) != 82) {
            result = "<";
        } else {
            result = "<";
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        return result;
    }

    // Decodes an obfuscated string constant; the first char is the key.
    private static String decrypt(String encoded) {
        int step = predicateCounter + 19;
        predicateState = step % 128;
        int parity = step % 2;
        int index = 1;
        char[] cText = (char[]) ((encoded != null ? 1 : 0) == 1 ? encoded.toCharArray() : encoded);
        char key = cText[0];
        char[] result = new char[cText.length - 1];
        int loopStep = predicateCounter + 101;
        predicateState = loopStep % 128;
        int loopParity = loopStep % 2;
        for (; index < cText.length; index++) {
            result[index - 1] = (char) (int) (cText[index] ^ index * key ^ keyLong);
        }
        return new String(result);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
