package com.dralatec.traceback.ads;

/**
 * {@code name = value}: sets the variable where a session has it, else declares it in the current one.
 */
public final class AssignExpression extends Expression {

    private String name;
    private Expression value;

    public AssignExpression(String name, Expression value, IndexedName origin) {
        super(origin);
        this.name = StringPool.intern(name);
        this.value = value;
    }

    @Override
    public final FlexibleValue evaluate(BridgeSession session, AdsManager host) {
        FlexibleValue result = value.resolve(session, host);
        session.setVariable(name, result.getValue());
        return result;
    }

    @Override
    public final String toString() {
        return name + " = " + value;
    }
}
