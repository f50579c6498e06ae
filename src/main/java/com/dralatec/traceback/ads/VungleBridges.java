package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;
import com.vungle.publisher.VunglePub;
import com.vungle.warren.VungleApiClient;

import java.util.Collections;
import java.util.Map;

/** The bridges to Vungle: to the API client of Vungle 6 (in either of its packages), or to Vungle 5's VunglePub. */
public final class VungleBridges {

    /** Its scripts name the SDK's class {@code @VungleApiClient} (com.vungle.warren). */
    public static final class ApiClientBridge extends ScriptBridge {

        public ApiClientBridge(String name, IAgent agent) {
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
    public static final class NetworkClientBridge extends ScriptBridge {

        public NetworkClientBridge(String name, IAgent agent) {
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
    public static final class PublisherBridge extends ScriptBridge {

        public PublisherBridge(String name, IAgent agent) {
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
