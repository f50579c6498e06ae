package com.dralatec.traceback.ads;

import com.amazon.device.ads.AdRegistration;
import com.dralatec.traceback.IAgent;

/** Describes the Amazon Mobile Ads SDK to AdManager and creates its bridge. */
public final class AmazonAdapterInfo implements SdkAdapter {

    @Override
    public final String getName() {
        return "com.amazon.device.ads.AdRegistration";
    }

    @Override
    public final Class getSdkClass() {
        return AdRegistration.class;
    }

    @Override
    public final Keys.PrimaryDecoder getConfig() {
        return new Keys.PrimaryDecoder("amazon_placements", "1.0");
    }

    @Override
    public final ScriptBridge createBridge(IAgent agent) {
        return new AmazonAdsBridge("amazon", agent);
    }

    @Override
    public final String getSdkKey() {
        return "amazon";
    }
}
