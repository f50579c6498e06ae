package com.dralatec.traceback.ads;

public final class AndExpression extends BinaryOperatorExpression {
    // Rolling counters; their parity selects branches in several members.
    private static int cursorA = 1;
    private static int cursorB;
    private static int[] keyTable2 = {};

    public AndExpression(Expression left, Expression right, IndexedName indexedName) {
        super(left, right, indexedName);
    }

    @Override
    public final FlexibleValue evaluate(BridgeSession session, AdsManager manager) {
        boolean leftTrue = getLeft().resolve(session, manager).asBoolean();
        boolean result = false;
        if (leftTrue && getRight().resolve(session, manager).asBoolean()) {
            int i = cursorA + 35;
            cursorB = i % 128;
            int parity = i % 2;
            int j = cursorB + 81;
            cursorA = j % 128;
            int jParity = j % 2;
            result = true;
        } else {
            int i = cursorB + 55;
            cursorA = i % 128;
            int parity = i % 2;
        }
        Boolean boxed = result;
        return new FlexibleValue(boxed);
    }

    @Override
    public final String symbol() {
        int i = cursorB + 33;
        cursorA = i % 128;
        String text;
        if (i % 2 == 0) {
            text = decode(new int[]{-47786011, -2129075142}, 2);
        } else {
            text = decode(new int[]{-47786011, -2129075142}, 2);
        }
        return text.intern();
    }

    private static String decode(int[] data, int length) {
        char[] block = new char[4];
        char[] result = new char[data.length << 1];
        int[] key = (int[]) keyTable2.clone();
        int n = 0;
        while (n < data.length) {
            int i = cursorA + 27;
            cursorB = i % 128;
            int parity = i % 2;
            block[0] = (char) (data[n] >> 16);
            block[1] = (char) data[n];
            int next = n + 1;
            block[2] = (char) (data[next] >> 16);
            block[3] = (char) data[next];
            LargeBlockCipher.process(block, key, false);
            int position = n << 1;
            result[position] = block[0];
            result[position + 1] = block[1];
            result[position + 2] = block[2];
            result[position + 3] = block[3];
            n += 2;
            int j = cursorB + 3;
            cursorA = j % 128;
            int jParity = j % 2;
        }
        return new String(result, 0, length);
    }
}
