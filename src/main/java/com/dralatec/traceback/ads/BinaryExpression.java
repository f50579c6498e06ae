/*
 * Holds a left and a right operand expression for two-operand nodes and gives subclasses access to
 * them through getLeft and getRight. Equality and hashing are defined structurally over both
 * operands, and the string form shows the right operand in square brackets after the left.
 * Subclasses such as the put expression build their own equals, hashCode and toString on top of
 * these.
 */
package com.dralatec.traceback.ads;

public abstract class BinaryExpression extends Expression {
    // Rolling counters; their parity selects branches in several members.
    private static int cursorA = 1;
    private static long seed = 6948650361052449541L;
    private static int cursorB;
    /**
     * Assigned once in the constructor; either operand may be null as far as equals and hashCode
     * are concerned.
     */
    private Expression left;
    private Expression right;

    BinaryExpression(Expression left, Expression right, IndexedName indexedName) {
        super(indexedName);
        // Stored as given, with no null check.
        this.left = left;
        this.right = right;
    }

    final Expression getLeft() {
        int i = cursorA + 125;
        cursorB = i % 128;
        Expression result;
        if (i % 2 != 0) {
            result = left;
            try {
                int trap = 5 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            result = left;
        }
        return result;
    }

    final Expression getRight() {
        int i = cursorB + 79;
        cursorA = i % 128;
        Expression result;
        if (i % 2 != 0) {
            result = right;
        } else {
            result = right;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        int j = cursorA + 107;
        cursorB = j % 128;
        int parity = j % 2;
        return result;
    }

    @Override
    public String toString() {
        // Calls toString on each operand directly, so both must be non-null here; for operands "a"
        // and "b" the result is "a[b]".
        String result = new StringBuilder().append(left.toString()).append("[")
                .append(right.toString()).append("]").toString();
        int i = cursorB + 89;
        cursorA = i % 128;
        int parity = i % 2;
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            int i = cursorA + 13;
            cursorB = i % 128;
            if (i % 2 != 0) {
                try {
                    ((BinaryExpression) null).superHashCode();
                    return true;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return true;
        }
        // Requires the exact same runtime class, so two different subclasses never compare equal
        // even with identical operands.
        if (o != null && getClass() == o.getClass()) {
            BinaryExpression other = (BinaryExpression) o;
            Expression mine = left;
            // A null left operand matches only another null left operand.
            if (mine != null ? mine.equals(other.left) : other.left == null) {
                if (right != null) {
                    int i = cursorB + 43;
                    cursorA = i % 128;
                    int parity = i % 2;
                    // Once the left operands match, the result rests entirely on the right
                    // operands.
                    return right.equals(other.right);
                }
                if (other.right == null) {
                    return true;
                }
                int i = cursorA + 55;
                cursorB = i % 128;
                int parity = i % 2;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        int leftHash;
        if (left != null) {
            int i = cursorB + 101;
            cursorA = i % 128;
            int parity = i % 2;
            leftHash = left.hashCode();
        } else {
            int i = cursorA + 73;
            cursorB = i % 128;
            int parity = i % 2;
            leftHash = 0;
        }
        // Uses the usual 31-multiplier scheme with 0 for a null operand; for example, a left hash
        // of 2 and a right hash of 5 give 2 * 31 + 5 = 67.
        int result = leftHash * 31;
        int rightHash = 0;
        if (right == null) {
            int i = cursorB + 15;
            cursorA = i % 128;
            int parity = i % 2;
        } else {
            rightHash = right.hashCode();
        }
        return result + rightHash;
    }

    private static String decode(String text) {
        char[] chars = null;
        int i = cursorB + 73;
        cursorA = i % 128;
        int parity = i % 2;
        if (text != null) {
            chars = text.toCharArray();
            int j = cursorA + 97;
            cursorB = j % 128;
            int jParity = j % 2;
        }
        char[] decoded = CharShuffler.shuffleChars(seed, chars);
        int n = 4;
        while (n < decoded.length) {
            decoded[n] = (char) (int) (decoded[n] ^ decoded[n % 4] ^ (n - 4) * seed);
            n++;
            int k = cursorB + 43;
            cursorA = k % 128;
            int kParity = k % 2;
        }
        return new String(decoded, 4, decoded.length - 4);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
