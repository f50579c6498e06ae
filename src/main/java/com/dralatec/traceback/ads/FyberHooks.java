package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;
import com.fyber.Fyber;

import java.util.Collections;
import java.util.Map;

/** The bridge to Fyber: its scripts name the SDK's class `@Fyber`. */
public final class FyberHooks extends ScriptBridge {

    public FyberHooks(String name, IAgent agent) {
        super(name, agent);
    }

    @Override
    Class findClass(String name) {
        return "Fyber".equals(name) ? Fyber.class : null;
    }

    @Override
    Map<String, Handler> createHandlers() {
        return Collections.emptyMap();
    }
}
