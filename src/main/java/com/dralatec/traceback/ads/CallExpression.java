package com.dralatec.traceback.ads;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * A call: {@code name(args)} calls the host's bridge, {@code target.name(args)} the target's value. An
 * object that scripts call ({@link ScriptExecutor}) is called by name, any other object by reflection;
 * on a class, that finds its static methods.
 */
public final class CallExpression extends Expression {

    private Expression target;
    private String name;
    private List<Expression> arguments;

    public CallExpression(Expression target, String name, List<Expression> arguments, IndexedName origin) {
        super(origin);
        this.target = target;
        this.name = StringPool.intern(name);
        this.arguments = arguments;
    }

    @Override
    public final FlexibleValue evaluate(BridgeSession session, AdsManager host) {
        Object receiver = target == null ? host.getBridge() : target.resolve(session, host).getValue();
        List<Object> values = new ArrayList<Object>();
        for (Expression argument : arguments) {
            values.add(argument.resolve(session, host).getValue());
        }
        try {
            if (receiver instanceof ScriptExecutor) {
                return new FlexibleValue(((ScriptExecutor) receiver).call(name, values, host.getCallback(), session));
            }
            Method method = ReflectUtils.findMethod(receiver, name, values);
            Object instance = Modifier.isStatic(method.getModifiers()) ? null : receiver;
            method.setAccessible(true);
            return new FlexibleValue(method.invoke(instance, values.toArray()));
        } catch (Exception e) {
            Logger.logError(host.getLogTag(), "Failed to call " + this + describeLocation(), e);
            return new FlexibleValue(null);
        }
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        if (target != null) {
            builder.append(target).append('.');
        }
        builder.append(name).append('(');
        for (int i = 0; i < arguments.size(); i++) {
            builder.append(i > 0 ? ", " : "").append(arguments.get(i));
        }
        return builder.append(')').toString();
    }
}
