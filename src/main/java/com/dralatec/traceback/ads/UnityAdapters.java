package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;
import com.unity3d.ads.adunit.AdUnitActivity;
import com.unity3d.services.UnityServices;

import java.util.Collections;
import java.util.Map;

/** The bridges to Unity Ads: to its services (Unity Ads 3), or to its ad activity (Unity Ads 2). */
public final class UnityAdapters {

    /** Its scripts name the SDK's class {@code @UnityServices}. */
    public static final class UnityServicesAdapter extends ScriptBridge {

        public UnityServicesAdapter(String name, IAgent agent) {
            super(name, agent);
        }

        @Override
        Class findClass(String name) {
            return "UnityServices".equals(name) ? UnityServices.class : null;
        }

        @Override
        Map<String, Handler> createHandlers() {
            return Collections.emptyMap();
        }
    }

    /** Its scripts name the SDK's ad activity {@code @AdUnitActivity}. */
    public static final class AdUnitAdapter extends ScriptBridge {

        public AdUnitAdapter(String name, IAgent agent) {
            super(name, agent);
        }

        @Override
        Class findClass(String name) {
            return "AdUnitActivity".equals(name) ? AdUnitActivity.class : null;
        }

        @Override
        Map<String, Handler> createHandlers() {
            return Collections.emptyMap();
        }
    }
}
