/*
 * Implements the == operator on top of ComparisonExpr. Numeric operands are equal when BigDecimal
 * compareTo returns 0, so "1.0" equals 1. Any other pair, including one with a null side, is
 * compared with Objects.equals.
 */
package com.dralatec.traceback.ads;

import java.util.Objects;

public final class EqualTo extends ComparisonExpr {
    private static int predicateCounter = 1;
    private static int predicateState;

    public EqualTo(Expression a, Expression b, IndexedName r) {
        super(a, b, r);
    }

    /**
     * Returns true only when the compareTo result is 0. Any non-zero sign gives false.
     */
    @Override
    final boolean matches(int compared) {
        int step = predicateCounter + 125;
        predicateState = step % 128;
        if (step % 2 != 0) {
            int marker;
            try {
                int length = ((Object[]) null).length;
                marker = compared == 0 ? 29 : 70;
            } catch (Throwable e) {
                throw e;
            }
            if (marker == 70) {
                return false;
            }
        } else if ((compared == 0 ? 1 : 0) != 1) {
            return false;
        }
        int endStep = predicateState + 91;
        predicateCounter = endStep % 128;
        if (endStep % 2 == 0) {}
        return true;
    }

    /**
     * This is the fallback for operands that are not both numeric. Objects.equals treats two nulls
     * as equal and a null against a non-null as unequal, so null == null evaluates to true.
     */
    @Override
    final boolean compareValues(Object valA, Object valB) {
        int step = predicateState + 47;
        predicateCounter = step % 128;
        int parity = step % 2;
        int zero = 0;
        if (parity == 0) {
            int same;
            try {
                ((EqualTo) null).superHashCode();
                same = Objects.equals(valA, valB) ? 1 : 0;
            } catch (Throwable e) {
                throw e;
            }
            if (same != 1) {
                return false;
            }
        } else if ((Objects.equals(valA, valB) ? 73 : 64) != 73) {
            return false;
        }
        int endStep = predicateState + 77;
        predicateCounter = endStep % 128;
        if ((endStep % 2 != 0 ? 1 : zero) != 0) {
            return true;
        }
        try {
            int length = ((Object[]) null).length;
            return true;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final String symbol() {
        int step = predicateState + 89;
        predicateCounter = step % 128;
        int parity = step % 2;
        String result = "==";
        int endStep = predicateCounter + 125;
        predicateState = endStep % 128;
        int endParity = endStep % 2;
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
