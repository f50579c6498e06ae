package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.sdk.InMobiSdk;

import java.util.Collections;
import java.util.Map;

/** The bridge to InMobi: its scripts name the SDK's class {@code @InMobiSdk}. */
public class InMobiAdapterBase extends ScriptBridge {

    public InMobiAdapterBase(String name, IAgent agent) {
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
    public static final class InMobiFallbackAdapter extends InMobiAdapterBase {

        public InMobiFallbackAdapter(String name, IAgent agent) {
            super(name, agent);
        }

        @Override
        Class findClass(String name) {
            return "InterstitialAdListener2".equals(name) ? InMobiInterstitial.InterstitialAdListener2.class : super.findClass(name);
        }
    }
}
