package com.dralatec.traceback.ads;

public abstract class AbstractComparison extends ComparisonExpr {
    private static long seed = 4984450734491935590L;
    private static int mask;
    private static char pad;
    // Rolling counters updated while decoding.
    private static int cursorA = 1;
    private static int cursorB;

    public AbstractComparison(Expression left, Expression right, IndexedName indexedName) {
        super(left, right, indexedName);
    }

    @Override
    final boolean compareValues(Object left, Object right) {
        throw new RuntimeException(new StringBuilder()
                .append(decode('\ubff1', "", -1208515623, "", "").intern()).append(left)
                .append(decode('\u6b22', "", 156929526, "", "").intern()).append(right).toString());
    }

    private static String decode(char seedChar, String key, int shift, String data, String state) {
        int i = cursorB + 7;
        cursorA = i % 128;
        int parity = i % 2;
        char[] stateChars = state != null ? state.toCharArray() : null;
        char[] dataChars = null;
        if (data != null) {
            dataChars = data.toCharArray();
            int j = cursorA + 3;
            cursorB = j % 128;
            int jParity = j % 2;
        }
        char[] keyWork = (char[]) (key != null ? key.toCharArray() : null).clone();
        char[] stateWork = (char[]) stateChars.clone();
        keyWork[0] = (char) (seedChar ^ keyWork[0]);
        stateWork[2] += (char) shift;
        int length = dataChars.length;
        char[] result = new char[length];
        for (int n = 0; n < length; n++) {
            int k = cursorA + 41;
            cursorB = k % 128;
            int kParity = k % 2;
            ArrayMixer.scrambleStep(keyWork, stateWork, n);
            result[n] = (char) (int) (dataChars[n] ^ keyWork[(n + 3) % 4] ^ seed ^ mask ^ pad);
        }
        return new String(result);
    }
}
