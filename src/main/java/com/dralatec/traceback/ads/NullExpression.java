/*
 * The null literal: one shared instance is created when the class loads and returned by
 * getInstance, evaluating it yields a value holding null, and it prints as null.
 */
package com.dralatec.traceback.ads;

public final class NullExpression extends Expression {
    private static int stateA = 1;
    private static NullExpression instance;
    private static int stateB;

    static {
        instance = new NullExpression();
        int i = stateA + 113;
        stateB = i % 128;
        if (i % 2 != 0) {
            int i1 = 70 / 0;
        }
    }

    public NullExpression() {
        super(IndexedName.create("", -1));
    }

    public static synchronized NullExpression getInstance() {
        int i = stateB + 121;
        stateA = i % 128;
        NullExpression nullExpression = instance;
        if (i % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return nullExpression;
    }

    @Override // com.dralatec.traceback.ads.Expression
    public final FlexibleValue evaluate(BridgeSession session, AdsManager bridge) {
        // A new value is made on each call, so no two callers share the same result object even
        // though the expression itself is shared.
        FlexibleValue flexibleValue = new FlexibleValue(null);
        stateA = (stateB + 65) % 128;
        return flexibleValue;
    }

    @Override // com.dralatec.traceback.ads.Expression
    public final String toString() {
        // The returned text is always the literal null, whatever the counter updates around it.
        stateB = (stateA + 125) % 128;
        String intern = "null";
        stateB = (stateA + 15) % 128;
        return intern;
    }
}
