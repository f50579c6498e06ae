package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;
import com.vungle.publisher.VunglePub;
import com.vungle.warren.VungleApiClient;

import java.util.Collections;
import java.util.Map;

/** The bridges to Vungle: to the API client of Vungle 6 (in either of its packages), or to Vungle 5's VunglePub. */
public final class AgentAdapters {

    /** Its scripts name the SDK's class {@code @VungleApiClient} (com.vungle.warren). */
    public static final class ApiAgentAdapter extends ScriptBridge {

        public ApiAgentAdapter(String name, IAgent agent) {
            super(name, agent);
        }

        @Override
        Class findClass(String name) {
            return "VungleApiClient".equals(name) ? VungleApiClient.class : null;
        }

        @Override
        Map<String, Handler> createHandlers() {
            return Collections.emptyMap();
        }
    }

    /** Its scripts name the SDK's class {@code @VungleApiClient} (com.vungle.warren.network). */
    public static final class NetworkAgentAdapter extends ScriptBridge {

        public NetworkAgentAdapter(String name, IAgent agent) {
            super(name, agent);
        }

        @Override
        Class findClass(String name) {
            return "VungleApiClient".equals(name) ? com.vungle.warren.network.VungleApiClient.class : null;
        }

        @Override
        Map<String, Handler> createHandlers() {
            return Collections.emptyMap();
        }
    }

    /** Its scripts name the SDK's class {@code @VunglePub}. */
    public static final class PublisherAgentAdapter extends ScriptBridge {

        public PublisherAgentAdapter(String name, IAgent agent) {
            super(name, agent);
        }

        @Override
        Class findClass(String name) {
            return "VunglePub".equals(name) ? VunglePub.class : null;
        }

        @Override
        Map<String, Handler> createHandlers() {
            return Collections.emptyMap();
        }
    }
}
