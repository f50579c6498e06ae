/* Stand-in for MAX's interstitial implementation (see com/applovin/sdk/AppLovinSdk.java). */
package com.applovin.impl.mediation.ads;

import android.app.Activity;

public class MaxInterstitialImpl extends MaxFullscreenAdImpl {

    public MaxInterstitialImpl(String adUnitId, Activity activity) {
        super(adUnitId, activity);
    }
}
