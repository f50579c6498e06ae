/*
 * Evaluates a logical AND over two operand expressions and reports "&&" as its operator text. The
 * right operand is resolved only when the left one is true, and the outcome is wrapped as a boxed
 * Boolean in a FlexibleValue.
 */
package com.dralatec.traceback.ads;

public final class AndExpression extends BinaryOperatorExpression {
    // Rolling counters; their parity selects branches in several members.
    private static int cursorA = 1;
    private static int cursorB;

    public AndExpression(Expression left, Expression right, IndexedName indexedName) {
        super(left, right, indexedName);
    }

    @Override
    public final FlexibleValue evaluate(BridgeSession session, AdsManager manager) {
        // The left operand is always resolved first; asBoolean converts whatever value it yields.
        boolean leftTrue = getLeft().resolve(session, manager).asBoolean();
        boolean result = false;
        // Java's && short-circuits here, so a false left side means the right expression is never
        // resolved.
        if (leftTrue && getRight().resolve(session, manager).asBoolean()) {
            int i = cursorA + 35;
            // Taking each sum modulo 128 keeps the counters in the range 0 to 127.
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
            text = "&&";
        } else {
            text = "&&";
        }
        // Both branches produce the same text, so the operator symbol does not depend on the
        // counter state.
        return text.intern();
    }
}
