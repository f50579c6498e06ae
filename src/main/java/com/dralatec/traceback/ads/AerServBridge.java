package com.dralatec.traceback.ads;

import com.aerserv.sdk.utils.UrlBuilder;
import com.dralatec.traceback.IAgent;

import java.util.Collections;
import java.util.Map;

/** The bridge to AerServ: its scripts name the SDK's class `@UrlBuilder`. */
public final class AerServBridge extends ScriptBridge {

    public AerServBridge(String name, IAgent agent) {
        super(name, agent);
    }

    @Override
    Class findClass(String name) {
        return "UrlBuilder".equals(name) ? UrlBuilder.class : null;
    }

    @Override
    Map<String, Handler> createHandlers() {
        return Collections.emptyMap();
    }
}
