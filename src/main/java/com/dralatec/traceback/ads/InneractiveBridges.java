package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.fyber.inneractive.sdk.ui.IArichMediaVideoView;

import java.util.Collections;
import java.util.Map;

/** The bridges to Inneractive: its legacy SDK, and Fyber Marketplace's with or without its rich media video view. */
public final class InneractiveBridges {

    /** Its scripts name the legacy SDK's class {@code @InneractiveAdManager}. */
    public static final class LegacyInneractiveAdapterImpl extends ScriptBridge {

        public LegacyInneractiveAdapterImpl(String name, IAgent agent) {
            super(name, agent);
        }

        @Override
        Class findClass(String name) {
            return "InneractiveAdManager".equals(name) ? com.inneractive.api.ads.sdk.InneractiveAdManager.class : null;
        }

        @Override
        Map<String, Handler> createHandlers() {
            return Collections.emptyMap();
        }
    }

    /** Its scripts name Fyber Marketplace's {@code @InneractiveAdManager} and {@code @BaseVideoViewListener}. */
    public static final class InneractiveAdapter extends ScriptBridge {

        public InneractiveAdapter(String name, IAgent agent) {
            super(name, agent);
        }

        @Override
        Class findClass(String name) {
            if ("BaseVideoViewListener".equals(name)) {
                return IArichMediaVideoView.BaseVideoViewListener.class;
            }
            return "InneractiveAdManager".equals(name) ? InneractiveAdManager.class : null;
        }

        @Override
        Map<String, Handler> createHandlers() {
            return Collections.emptyMap();
        }
    }

    /** For a Fyber Marketplace without that view: its scripts name {@code @InneractiveAdManager}. */
    public static final class InneractiveFallbackAdapter extends ScriptBridge {

        public InneractiveFallbackAdapter(String name, IAgent agent) {
            super(name, agent);
        }

        @Override
        Class findClass(String name) {
            return "InneractiveAdManager".equals(name) ? InneractiveAdManager.class : null;
        }

        @Override
        Map<String, Handler> createHandlers() {
            return Collections.emptyMap();
        }
    }
}
