/*
 * Evaluates a binary arithmetic operator: both operand expressions are resolved, converted with
 * asNumber, and handed to the subclass's apply, whose result is wrapped in a FlexibleValue.
 */
package com.dralatec.traceback.ads;

public abstract class ArithmeticExpr extends BinaryOperatorExpression {
    public abstract Number apply(Number a, Number b);

    public ArithmeticExpr(Expression a, Expression b, IndexedName r) {
        super(a, b, r);
    }

    @Override
    public final FlexibleValue evaluate(BridgeSession session, AdsManager host) {
        // The left operand is resolved before the right. Because evaluate is final, a subclass
        // changes only how two numbers combine.
        return new FlexibleValue(apply(getLeft().resolve(session, host).asNumber(), getRight().resolve(session, host).asNumber()));
    }
}
