/* Stand-in for AppLovin's ad implementation (see com/applovin/sdk/AppLovinSdk.java). */
package com.applovin.impl.sdk;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdType;

public class AppLovinAdBase implements AppLovinAd {

    private final long id;
    private final String zoneId;
    private final AppLovinAdSize size;
    private final AppLovinAdType type;
    private final boolean video;

    AppLovinAdBase(long id, String zoneId, AppLovinAdSize size, AppLovinAdType type, boolean video) {
        this.id = id;
        this.zoneId = zoneId;
        this.size = size;
        this.type = type;
        this.video = video;
    }

    @Override
    public long getAdIdNumber() {
        return id;
    }

    @Override
    public AppLovinAdSize getSize() {
        return size;
    }

    @Override
    public AppLovinAdType getType() {
        return type;
    }

    @Override
    public String getZoneId() {
        return zoneId;
    }

    @Override
    public boolean isVideoAd() {
        return video;
    }
}
