package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;
import com.tapjoy.Tapjoy;

import java.util.Collections;
import java.util.Map;

/** The bridge to Tapjoy: its scripts name the SDK's class `@Tapjoy`. */
public final class TapjoyAdapter extends ScriptBridge {

    public TapjoyAdapter(String name, IAgent agent) {
        super(name, agent);
    }

    @Override
    Class findClass(String name) {
        return "Tapjoy".equals(name) ? Tapjoy.class : null;
    }

    @Override
    Map<String, Handler> createHandlers() {
        return Collections.emptyMap();
    }
}
