/* Stand-in for Presage's interstitial (see ../Presage.java): it loads at once and shows in ui.InterstitialActivity. */
package io.presage.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.presage.common.AdConfig;
import io.presage.interstitial.ui.InterstitialActivity;

public class PresageInterstitial implements InterstitialActivity.Shown {

    private final Context context;
    private final AdConfig config;
    private PresageInterstitialCallback callback;

    public PresageInterstitial(Context context, AdConfig config) {
        this.context = context;
        this.config = config;
    }

    public void setInterstitialCallback(PresageInterstitialCallback callback) {
        this.callback = callback;
    }

    /** Loads the ad on the main thread. */
    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onAdAvailable();
                callback.onAdLoaded();
            }
        });
    }

    public void show() {
        InterstitialActivity.show(context, this);
    }

    @Override
    public void displayed() {
        if (callback != null) {
            callback.onAdDisplayed();
        }
    }

    @Override
    public void closed() {
        if (callback != null) {
            callback.onAdClosed();
        }
    }
}
