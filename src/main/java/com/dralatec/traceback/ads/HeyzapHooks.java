package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;
import com.heyzap.sdk.ads.HeyzapAds;

import java.util.Collections;
import java.util.Map;

/** The hooks into Heyzap. */
public final class HeyzapHooks {

    /** The bridge to Heyzap: its scripts name the SDK's class {@code @HeyzapAds}. */
    public static final class AgentAdapter extends ScriptBridge {

        public AgentAdapter(String name, IAgent agent) {
            super(name, agent);
        }

        @Override
        Class findClass(String name) {
            return "HeyzapAds".equals(name) ? HeyzapAds.class : null;
        }

        @Override
        Map<String, Handler> createHandlers() {
            return Collections.emptyMap();
        }
    }
}
