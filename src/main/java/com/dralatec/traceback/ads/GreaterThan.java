/*
 * Supplies the > operator for an AbstractComparison parent. matches accepts only a strictly
 * positive comparison result, and symbol returns ">".
 */
package com.dralatec.traceback.ads;

public final class GreaterThan extends AbstractComparison {
    private static int predicateCounter = 1;
    private static int predicateState;

    public GreaterThan(Expression a, Expression b, IndexedName r) {
        super(a, b, r);
    }

    /**
     * Equal operands give 0 and therefore false. Only a positive result such as 10 against 2 gives
     * true.
     */
    @Override
    final boolean matches(int compared) {
        int step = predicateCounter + 21;
        predicateState = step % 128;
        int parity = step % 2;
        int zero = 0;
        if ((compared > 0 ? 1 : 0) != 0) {
            int trueStep = predicateCounter + 9;
            predicateState = trueStep % 128;
            if ((trueStep % 2 == 0 ? 1 : zero) != 0) {
                return true;
            }
            try {
                ((GreaterThan) null).superHashCode();
                return true;
            } catch (Throwable e) {
                throw e;
            }
        }
        return false;
    }

    @Override
    public final String symbol() {
        int step = predicateCounter + 107;
        predicateState = step % 128;
        String result;
        if ((step % 2 != 0 ? 0 : 1) != 1) {
            result = ">";
            try {
                ((GreaterThan) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        } else {
            result = ">";
        }
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
