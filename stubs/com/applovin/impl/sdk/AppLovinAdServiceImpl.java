/* Stand-in for AppLovin's ad service (see com/applovin/sdk/AppLovinSdk.java): it serves the next ad of a zone. */
package com.applovin.impl.sdk;

import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdType;

public class AppLovinAdServiceImpl {

    private long served;

    /** Answers on the main thread with a new video interstitial of the zone. */
    public void loadNextAdForZoneId(String zoneId, final AppLovinAdLoadListener listener) {
        final AppLovinAdBase ad = new AppLovinAdBase(++served, zoneId, AppLovinAdSize.INTERSTITIAL, AppLovinAdType.REGULAR, true);
        new Handler(Looper.getMainLooper()).post(() -> listener.adReceived(ad));
    }
}
