/*
 * Represents an expression wrapped in parentheses. Evaluation passes straight through to the
 * single inner operand, and the wrapper only changes the string form by adding "(" and ")".
 * Equality and hashing depend on the wrapped operand alone, together with the exact runtime class.
 */
package com.dralatec.traceback.ads;

public final class ParenthesizedExpression extends Expression {
    // Rolling counters; their parity selects branches in several members.
    private static int cursorA = 1;
    private static int cursorB;
    /**
     * The only state besides the inherited indexed name; it may be null as far as equals and
     * hashCode are concerned.
     */
    private Expression operand;

    public ParenthesizedExpression(Expression operand, IndexedName indexedName) {
        super(indexedName);
        this.operand = operand;
    }

    @Override
    public final FlexibleValue evaluate(BridgeSession session, AdsManager manager) {
        int i = cursorB + 75;
        cursorA = i % 128;
        int parity = i % 2;
        // The operand's value is returned unchanged, so the parentheses only affect grouping in
        // the string form and not the result.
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
        // StringBuilder.append prints a null operand as "null", so this works for a missing
        // operand; an operand "x" becomes "(x)".
        String result = new StringBuilder()
                .append("(")
                .append(operand)
                .append(")").toString();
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
        // As in the binary node, only the exact same class can be equal.
        if (o != null && getClass() == o.getClass()) {
            ParenthesizedExpression other = (ParenthesizedExpression) o;
            Expression mine = operand;
            Expression theirs = other.operand;
            if (mine != null) {
                // A non-null operand is compared through its own equals, which decides how a null
                // on the other side is treated.
                return mine.equals(theirs);
            }
            // Two wrappers with null operands count as equal.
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
        // A null operand hashes to 0; otherwise the hash equals the operand's own hash, matching
        // the equals rule above.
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
                ((ParenthesizedExpression) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        return hashCode;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
