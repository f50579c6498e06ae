/*
 * Stand-in for the Amazon Mobile Ads SDK, an ad service that can't be reached here. An app registers its app key;
 * an interstitial then loads for it and, once shown, opens AdActivity, whose adapter shows the ad and tells the ad's
 * listener when it is dismissed.
 */
package com.amazon.device.ads;

public final class AdRegistration {

    static String appKey;

    public static void setAppKey(String key) {
        appKey = key;
    }

    public static String getVersion() {
        return "amznAdSDK-android-5.9.0";
    }
}
