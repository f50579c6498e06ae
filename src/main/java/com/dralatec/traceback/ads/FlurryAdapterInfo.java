package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;
import com.flurry.android.FlurryAgent;

/** The Flurry SDK: its class, its placement config and its bridge. */
public final class FlurryAdapterInfo implements SdkAdapter {

    @Override
    public final String getName() {
        return "com.flurry.android.FlurryAgent";
    }

    @Override
    public final Class getSdkClass() {
        return FlurryAgent.class;
    }

    @Override
    public final Keys.PrimaryDecoder getConfig() {
        return new Keys.PrimaryDecoder("flurry_placements", "1.0");
    }

    @Override
    public final ScriptBridge createBridge(IAgent agent) {
        return new FlurryAgentAdapter("flurry", agent);
    }

    @Override
    public final String getSdkKey() {
        return "flurry";
    }
}
