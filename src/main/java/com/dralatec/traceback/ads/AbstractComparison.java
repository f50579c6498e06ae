/*
 * Declares a comparison base whose compareValues is final and always throws a RuntimeException, so
 * no subclass can supply its own value comparison.
 */
package com.dralatec.traceback.ads;

public abstract class AbstractComparison extends ComparisonExpr {

    public AbstractComparison(Expression left, Expression right, IndexedName indexedName) {
        super(left, right, indexedName);
    }

    @Override
    final boolean compareValues(Object left, Object right) {
        // The message is built from the two operands' string forms, so a null operand appears as
        // "null" and does not cause a failure here.
        throw new RuntimeException(new StringBuilder()
                .append("Cannot compare ").append(left)
                .append(" with ").append(right).toString());
    }
}
