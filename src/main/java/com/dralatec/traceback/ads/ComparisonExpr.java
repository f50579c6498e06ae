/*
 * Evaluates a comparison operator by resolving both operands to raw values and comparing them
 * numerically when both parse as decimals. Otherwise it falls back to the subclass's compareValues
 * on the raw objects. Subclasses supply matches, which turns a compareTo sign into a boolean.
 */
package com.dralatec.traceback.ads;

import java.math.BigDecimal;

public abstract class ComparisonExpr extends BinaryOperatorExpression {
    abstract boolean compareValues(Object valA, Object valB);

    abstract boolean matches(int compared);

    public ComparisonExpr(Expression a, Expression b, IndexedName r) {
        super(a, b, r);
    }

    @Override
    public final FlexibleValue evaluate(BridgeSession session, AdsManager host) {
        Object valA = getLeft().resolve(session, host).getValue();
        Object valB = getRight().resolve(session, host).getValue();
        try {
            // Both values are parsed from their toString text as BigDecimal, whose compareTo
            // ignores scale. So "2.0" against 2 gives 0, and 2 against 10 gives -1.
            return new FlexibleValue(matches(new BigDecimal(valA.toString()).compareTo(new BigDecimal(valB.toString()))));
        } catch (Exception e) {
            // Any exception inside the try lands here. That includes a null operand, whose
            // toString throws, non-numeric text failing BigDecimal parsing, and anything matches
            // throws.
            return new FlexibleValue(compareValues(valA, valB));
        }
    }
}
