package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;
import com.ironsource.mediationsdk.IronSource;

import java.util.Collections;
import java.util.Map;

/** The bridge to IronSource: its scripts name the SDK's class `@IronSource`. */
public final class IronSourceHandle extends ScriptBridge {

    public IronSourceHandle(String name, IAgent agent) {
        super(name, agent);
    }

    @Override
    Class findClass(String name) {
        return "IronSource".equals(name) ? IronSource.class : null;
    }

    @Override
    Map<String, Handler> createHandlers() {
        return Collections.emptyMap();
    }
}
