/*
 * Implements subtraction for arithmetic expressions, using int, long or double arithmetic chosen
 * from the operands' runtime classes.
 */
package com.dralatec.traceback.ads;

/**
 * Expression for the subtraction operator.
 */
public final class SubtractExpression extends ArithmeticExpr {
    private static int stateIndex;
    private static int stateCursor = 1;
	public SubtractExpression(Expression left, Expression right, IndexedName name) {
		super(left, right, name);
	}

	@Override
	public final Number apply(Number left, Number right) {
		if (!(left instanceof Double)) {
			int i = stateIndex + 115;
			stateCursor = i % 128;
			if (i % 2 == 0) {
				int i1 = 98 / 0;
			}
			if (!(right instanceof Double)) {
				// With no Double on either side, a Long on either side promotes both to long:
				// Integer 5 minus Long 8 gives -3L. Otherwise int subtraction is used, which wraps
				// on overflow.
				if (left instanceof Long || right instanceof Long) {
					return left.longValue() - right.longValue();
				}
				return left.intValue() - right.intValue();
			}
		}
		// A Double on either side gives a double difference.
		Double d = left.doubleValue() - right.doubleValue();
		int i = stateCursor + 111;
		stateIndex = i % 128;
		if (i % 2 != 0) {
			((SubtractExpression) null).superHashCode();
			return d;
		}
		return d;
	}

	@Override
	public final String symbol() {
        int i = stateIndex + 45;
        stateCursor = i % 128;
        return ((i % 2 == 0 ? "-" : "-"));
	}

    private int superHashCode() {
        return super.hashCode();
    }
}
