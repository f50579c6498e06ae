package com.dralatec.traceback.ads;

public final class EqualTo extends ComparisonExpr {
    private static int predicateCounter = 1;
    private static int predicateState;
    private static int[] keyInts = {};

    public EqualTo(Expression a, Expression b, IndexedName r) {
        super(a, b, r);
    }

    @Override
    final boolean matches(int compared) {
        int step = predicateCounter + 125;
        predicateState = step % 128;
        if (step % 2 != 0) {
            int marker;
            try {
                int length = ((Object[]) null).length;
                marker = compared == 0 ? 29 : 70;
            } catch (Throwable e) {
                throw e;
            }
            if (marker == 70) {
                return false;
            }
        } else if ((compared == 0 ? 1 : 0) != 1) {
            return false;
        }
        int endStep = predicateState + 91;
        predicateCounter = endStep % 128;
        if (endStep % 2 == 0) {}
        return true;
    }

    @Override
    final boolean compareValues(Object valA, Object valB) {
        int step = predicateState + 47;
        predicateCounter = step % 128;
        int parity = step % 2;
        int zero = 0;
        if (parity == 0) {
            int same;
            try {
                ((EqualTo) null).superHashCode();
                same = valA == valB ? 1 : 0;
            } catch (Throwable e) {
                throw e;
            }
            if (same != 1) {
                return false;
            }
        } else if ((valA == valB ? 73 : 64) != 73) {
            return false;
        }
        int endStep = predicateState + 77;
        predicateCounter = endStep % 128;
        if ((endStep % 2 != 0 ? 1 : zero) != 0) {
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
        int step = predicateState + 89;
        predicateCounter = step % 128;
        int parity = step % 2;
        String result = decrypt(new int[]{432864834, 281485029}, 2).intern();
        int endStep = predicateCounter + 125;
        predicateState = endStep % 128;
        int endParity = endStep % 2;
        return result;
    }

    // Decodes an obfuscated string constant packed two chars per int.
    private static String decrypt(int[] packed, int length) {
        int step = predicateCounter + 29;
        predicateState = step % 128;
        char[] block;
        char[] output;
        Object keyCopy;
        if ((step % 2 != 0 ? 69 : 9) != 69) {
            block = new char[4];
            output = new char[packed.length << 1];
            keyCopy = keyInts.clone();
        } else {
            block = new char[4];
            output = new char[packed.length >>> 0];
            keyCopy = keyInts.clone();
        }
        int[] key = (int[]) keyCopy;
        int loopStep = predicateCounter + 21;
        predicateState = loopStep % 128;
        int loopParity = loopStep % 2;
        int index = 0;
        while ((index < packed.length ? 82 : 62) != 62) {
            block[0] = (char) (packed[index] >> 16);
            block[1] = (char) packed[index];
            int next = index + 1;
            block[2] = (char) (packed[next] >> 16);
            block[3] = (char) packed[next];
            BlockCipher.transform(block, key, false);
            int offset = index << 1;
            output[offset] = block[0];
            output[offset + 1] = block[1];
            output[offset + 2] = block[2];
            output[offset + 3] = block[3];
            index += 2;
            int roundStep = predicateState + 65;
            predicateCounter = roundStep % 128;
            int roundParity = roundStep % 2;
        }
        return new String(output, 0, length);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
