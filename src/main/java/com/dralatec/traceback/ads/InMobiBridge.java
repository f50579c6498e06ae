package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.sdk.InMobiSdk;

import java.util.Collections;
import java.util.Map;

/** The bridge to InMobi: its scripts name the SDK's class {@code @InMobiSdk}. */
public class InMobiBridge extends ScriptBridge {

    public InMobiBridge(String name, IAgent agent) {
        super(name, agent);
    }

    @Override
    Class findClass(String name) {
        return "InMobiSdk".equals(name) ? InMobiSdk.class : null;
    }

    @Override
    Map<String, Handler> createHandlers() {
        return Collections.emptyMap();
    }

    /** The bridge to the InMobi releases that have {@code @InterstitialAdListener2}, which its scripts name too. */
    public static final class InterstitialListener2Bridge extends InMobiBridge {

        public InterstitialListener2Bridge(String name, IAgent agent) {
            super(name, agent);
        }

        @Override
        Class findClass(String name) {
            return "InterstitialAdListener2".equals(name) ? InMobiInterstitial.InterstitialAdListener2.class : super.findClass(name);
        }
    }
}
