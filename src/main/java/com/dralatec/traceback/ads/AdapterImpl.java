package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;
import com.facebook.ads.AdSettings;

import java.util.Collections;
import java.util.Map;

/** The bridge to Facebook Audience Network: its scripts name the SDK's class `@AdSettings`. */
public final class AdapterImpl extends ScriptBridge {

    public AdapterImpl(String name, IAgent agent) {
        super(name, agent);
    }

    @Override
    Class findClass(String name) {
        return "AdSettings".equals(name) ? AdSettings.class : null;
    }

    @Override
    Map<String, Handler> createHandlers() {
        return Collections.emptyMap();
    }
}
