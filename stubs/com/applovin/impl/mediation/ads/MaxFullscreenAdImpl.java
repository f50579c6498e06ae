/*
 * Stand-in for MAX's full-screen ad (see com/applovin/sdk/AppLovinSdk.java): it loads an ad of its ad unit, shows it
 * in AppLovinOrientationAwareInterstitialActivity and tells its listener what the user did with it.
 */
package com.applovin.impl.mediation.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.applovin.impl.adview.AppLovinOrientationAwareInterstitialActivity;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

public abstract class MaxFullscreenAdImpl {

    /** The ad shown last, for its activity. */
    public static MaxFullscreenAdImpl shown;

    private final String adUnitId;
    private final Activity activity;
    MaxAdListener listener;
    MaxAd ad;

    MaxFullscreenAdImpl(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
        this.activity = activity;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    /** Loads an ad of the ad unit; the listener hears of it on the main thread. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ad = new MaxAd(adUnitId);
            listener.onAdLoaded(ad);
        });
    }

    /** Opens the loaded ad's activity. */
    public void showAd() {
        if (ad == null) {
            listener.onAdDisplayFailed(new MaxAd(adUnitId), -1);
            return;
        }
        shown = this;
        activity.startActivity(new Intent(activity, AppLovinOrientationAwareInterstitialActivity.class));
    }

    /** Its activity shows the ad. */
    public void onDisplayed() {
        listener.onAdDisplayed(ad);
    }

    /** The user clicked the ad. */
    public void onClicked() {
        listener.onAdClicked(ad);
    }

    /** Its activity is gone, after the user watched the ad that long; the ad is used up. */
    public void onHidden(long watchedMillis) {
        MaxAd hidden = ad;
        ad = null;
        listener.onAdHidden(hidden);
    }
}
