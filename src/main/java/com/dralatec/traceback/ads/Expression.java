package com.dralatec.traceback.ads;

/**
 * A node of a rule script that yields a value. It keeps where it stands in the script for error texts.
 */
public abstract class Expression {

    private IndexedName origin;

    public Expression(IndexedName origin) {
        this.origin = origin;
    }

    public abstract FlexibleValue evaluate(BridgeSession session, AdsManager host);

    /**
     * Evaluates this expression. A value that is itself an expression (an entry of a config group) is
     * evaluated in turn, so that operands always see plain values.
     */
    public final FlexibleValue resolve(BridgeSession session, AdsManager host) {
        FlexibleValue value = evaluate(session, host);
        Object result = value.getValue();
        if (result instanceof Expression) {
            return ((Expression) result).resolve(session, host);
        }
        return value;
    }

    /** The script and line of this expression, for error texts; empty when unknown. */
    public final String describeLocation() {
        return origin == null ? "" : " at " + origin;
    }
}
