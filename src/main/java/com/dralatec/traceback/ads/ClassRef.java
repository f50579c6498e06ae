package com.dralatec.traceback.ads;

/**
 * {@code @name}: the class the host's bridge knows by that name, else the Java class of that name.
 */
public final class ClassRef extends Expression {

    private String name;

    public ClassRef(String name, IndexedName origin) {
        super(origin);
        this.name = StringPool.intern(name);
    }

    @Override
    public final FlexibleValue evaluate(BridgeSession session, AdsManager host) {
        ScriptBridge bridge = host.getBridge();
        Class type = bridge != null ? bridge.findClass(name) : null;
        return new FlexibleValue(type != null ? type : ReflectUtils.loadClass(name, true));
    }

    @Override
    public final String toString() {
        return "@" + name;
    }
}
