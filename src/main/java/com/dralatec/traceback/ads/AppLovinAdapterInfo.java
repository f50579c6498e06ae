package com.dralatec.traceback.ads;

import com.applovin.sdk.AppLovinSdk;
import com.dralatec.traceback.IAgent;

/** Describes the AppLovin SDK, with its MAX mediation, to AdManager and creates its bridge. */
public final class AppLovinAdapterInfo implements SdkAdapter {

    @Override
    public final String getName() {
        return "com.applovin.sdk.AppLovinSdk";
    }

    @Override
    public final Class getSdkClass() {
        return AppLovinSdk.class;
    }

    @Override
    public final Keys.PrimaryDecoder getConfig() {
        return new Keys.PrimaryDecoder("applovin_placements", "1.0");
    }

    @Override
    public final ScriptBridge createBridge(IAgent agent) {
        return new AppLovinBridge("applovin", agent);
    }

    @Override
    public final String getSdkKey() {
        return "applovin";
    }
}
