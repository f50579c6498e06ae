package com.dralatec.traceback.ads;

public final class UnaryExpression extends Expression {
    // Rolling counters; their parity selects branches in several members.
    private static int cursorA = 1;
    private static int cursorB;
    private static long mask;
    private static int offset;
    private static char pad = '\u4264';
    private Expression operand;

    public UnaryExpression(Expression operand, IndexedName indexedName) {
        super(indexedName);
        this.operand = operand;
    }

    @Override
    public final FlexibleValue evaluate(BridgeSession session, AdsManager manager) {
        int i = cursorB + 75;
        cursorA = i % 128;
        int parity = i % 2;
        FlexibleValue result = operand.resolve(session, manager);
        int j = cursorB + 11;
        cursorA = j % 128;
        if (j % 2 == 0) {
            try {
                int length = ((Object[]) null).length;
                return result;
            } catch (Throwable e) {
                throw e;
            }
        }
        return result;
    }

    @Override
    public final String toString() {
        String result = new StringBuilder()
                .append(decode('\u5acb', "", -1013600383, "", "\0\0\0\0").intern())
                .append(operand)
                .append(decode('\u1429', "", -838999843, "", "\0\0\0\0").intern()).toString();
        int i = cursorB + 19;
        cursorA = i % 128;
        if (i % 2 != 0) {
            return result;
        }
        try {
            int length = ((Object[]) null).length;
            return result;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final boolean equals(Object o) {
        int i = cursorB + 3;
        cursorA = i % 128;
        int parity = i % 2;
        if (this == o) {
            return true;
        }
        if (o != null && getClass() == o.getClass()) {
            UnaryExpression other = (UnaryExpression) o;
            Expression mine = operand;
            Expression theirs = other.operand;
            if (mine != null) {
                return mine.equals(theirs);
            }
            if (theirs == null) {
                return true;
            }
            int j = cursorB + 3;
            cursorA = j % 128;
            if (j % 2 == 0) {
                try {
                    int trap = 39 / 0;
                    return false;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Expression current = operand;
        if (current == null) {
            int i = cursorA + 47;
            cursorB = i % 128;
            int parity = i % 2;
            return 0;
        }
        int i = cursorB + 75;
        cursorA = i % 128;
        int odd = i % 2 != 0 ? 1 : 0;
        int hashCode = operand.hashCode();
        if (odd != 1) {
            try {
                ((UnaryExpression) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        return hashCode;
    }

    private static String decode(char seedChar, String key, int shift, String data, String state) {
        char[] stateChars = null;
        if (state != null) {
            int i = cursorB + 43;
            cursorA = i % 128;
            int parity = i % 2;
            stateChars = state.toCharArray();
        }
        char[] dataChars = data != null ? data.toCharArray() : null;
        char[] keyChars = null;
        if (key != null) {
            int i = cursorB + 15;
            cursorA = i % 128;
            int parity = i % 2;
            keyChars = key.toCharArray();
        }
        char[] keyWork = (char[]) keyChars.clone();
        char[] stateWork = (char[]) stateChars.clone();
        keyWork[0] = (char) (seedChar ^ keyWork[0]);
        stateWork[2] += (char) shift;
        int length = dataChars.length;
        char[] result = new char[length];
        for (int n = 0; n < length; n++) {
            ArrayMixer.scrambleStep(keyWork, stateWork, n);
            result[n] = (char) (int) (dataChars[n] ^ keyWork[(n + 3) % 4] ^ mask ^ offset ^ pad);
        }
        String text = new String(result);
        int i = cursorB + 71;
        cursorA = i % 128;
        int parity = i % 2;
        return text;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
