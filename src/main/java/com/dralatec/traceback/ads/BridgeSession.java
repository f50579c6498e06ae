package com.dralatec.traceback.ads;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The variables a script sees: its own, then those of its parent sessions. A root session (the group of
 * a placement) is where a script's own session starts.
 */
public class BridgeSession {

    private Map<String, Object> variables;
    private BridgeSession parent;
    private boolean root;

    public BridgeSession(BridgeSession parent) {
        this(new HashMap<String, Object>(), parent);
    }

    public BridgeSession(Map<String, Object> variables, BridgeSession parent) {
        this(variables, parent, false);
    }

    public BridgeSession(Map<String, Object> variables, BridgeSession parent, boolean root) {
        this.variables = variables != null ? variables : new HashMap<String, Object>();
        this.parent = parent;
        this.root = root;
    }

    /** The nearest root session above or at this one, else the topmost. */
    public final BridgeSession getRoot() {
        BridgeSession session = this;
        while (!session.root && session.parent != null) {
            session = session.parent;
        }
        return session;
    }

    public final Object getVariable(String name) {
        for (BridgeSession session = this; session != null; session = session.parent) {
            if (session.variables.containsKey(name)) {
                return session.variables.get(name);
            }
        }
        throw new IllegalArgumentException("Undefined variable " + name);
    }

    /** Sets the variable in the session that has it, else declares it in this one. */
    final void setVariable(String name, Object value) {
        for (BridgeSession session = this; session != null; session = session.parent) {
            if (session.variables.containsKey(name)) {
                session.variables.put(name, value);
                return;
            }
        }
        variables.put(name, value);
    }

    /** Declares the keys, unset, so that scripts keep their values here. */
    public final BridgeSession declareKeys(List<String> keys) {
        if (keys != null) {
            for (String key : keys) {
                if (!variables.containsKey(key)) {
                    variables.put(key, null);
                }
            }
        }
        return this;
    }
}
