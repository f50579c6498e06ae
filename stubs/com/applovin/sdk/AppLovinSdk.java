/*
 * Stand-in for the AppLovin SDK and its MAX mediation, an ad service that can't be reached here. Its ad service
 * serves a video ad for each zone an app asks for; an interstitial dialog shows it in AppLovinInterstitialActivity,
 * which tells the dialog's listeners that the ad was displayed, clicked, played and hidden. MAX's interstitial and
 * rewarded ads load for their ad unit and show in AppLovinOrientationAwareInterstitialActivity, which runs the ad's
 * MaxAdListener (and a rewarded ad's reward).
 */
package com.applovin.sdk;

import android.content.Context;

import com.applovin.impl.sdk.AppLovinAdServiceImpl;

public class AppLovinSdk {

    public static final String VERSION = "9.14.6";

    private static final AppLovinSdk instance = new AppLovinSdk();

    private final AppLovinAdServiceImpl adService = new AppLovinAdServiceImpl();

    public static AppLovinSdk getInstance(Context context) {
        return instance;
    }

    public AppLovinAdServiceImpl getAdService() {
        return adService;
    }
}
