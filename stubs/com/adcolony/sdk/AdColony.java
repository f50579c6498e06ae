/*
 * Stand-in for the AdColony SDK, an ad service that can't be reached here. It keeps the zones the app
 * configured and fills each interstitial request; showing an interstitial opens AdColonyInterstitialActivity,
 * which runs the ad's listener and, in a rewarded zone, the reward listener.
 */
package com.adcolony.sdk;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class AdColony {

    private static final Map<String, AdColonyZone> zones = new HashMap<>();
    private static AdColonyAppOptions appOptions;
    private static AdColonyRewardListener rewardListener;
    private static Context context;
    static AdColonyInterstitial shown;

    public static boolean configure(Application application, AdColonyAppOptions options, String appId, String... zoneIds) {
        context = application;
        appOptions = options.setOption("app_id", appId);
        for (String zoneId : zoneIds) {
            zones.put(zoneId, new AdColonyZone(zoneId));
        }
        return true;
    }

    public static String getSDKVersion() {
        return "4.8.0";
    }

    public static AdColonyZone getZone(String zoneId) {
        return zones.get(zoneId);
    }

    public static AdColonyAppOptions getAppOptions() {
        return appOptions;
    }

    public static AdColonyRewardListener getRewardListener() {
        return rewardListener;
    }

    public static boolean setRewardListener(AdColonyRewardListener listener) {
        rewardListener = listener;
        return true;
    }

    /** Fills the request on the main thread when the zone was configured. */
    public static boolean requestInterstitial(final String zoneId, final AdColonyInterstitialListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdColonyZone zone = zones.get(zoneId);
            if (zone == null) {
                listener.onRequestNotFilled(new AdColonyZone(zoneId));
            } else {
                listener.onRequestFilled(new AdColonyInterstitial(context, zone, listener));
            }
        });
        return true;
    }
}
