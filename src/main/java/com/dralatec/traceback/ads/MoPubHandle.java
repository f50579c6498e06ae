package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;
import com.mopub.common.MoPub;

import java.util.Collections;
import java.util.Map;

/** The bridge to MoPub: its scripts name the SDK's class `@MoPub`. */
public final class MoPubHandle extends ScriptBridge {

    public MoPubHandle(String name, IAgent agent) {
        super(name, agent);
    }

    @Override
    Class findClass(String name) {
        return "MoPub".equals(name) ? MoPub.class : null;
    }

    @Override
    Map<String, Handler> createHandlers() {
        return Collections.emptyMap();
    }
}
