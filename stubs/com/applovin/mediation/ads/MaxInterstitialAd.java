/* Stand-in for MAX's interstitial ad (see com/applovin/sdk/AppLovinSdk.java). */
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.impl.mediation.ads.MaxInterstitialImpl;
import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd {

    private final MaxInterstitialImpl impl;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        impl = new MaxInterstitialImpl(adUnitId, activity);
    }

    public void setListener(MaxAdListener listener) {
        impl.setListener(listener);
    }

    public void loadAd() {
        impl.loadAd();
    }

    public void showAd() {
        impl.showAd();
    }
}
