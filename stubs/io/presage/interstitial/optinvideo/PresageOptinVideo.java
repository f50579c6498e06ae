/*
 * Stand-in for Presage's opt-in video (see ../../Presage.java): it loads at once and shows in
 * ui.InterstitialActivity; it gives the reward that the ad service's dashboard sets, which the example sets.
 */
package io.presage.interstitial.optinvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.presage.common.AdConfig;
import io.presage.common.network.models.RewardItem;
import io.presage.interstitial.ui.InterstitialActivity;

public class PresageOptinVideo implements InterstitialActivity.Shown {

    private final Context context;
    private final AdConfig config;
    private PresageOptinVideoCallback callback;
    private RewardItem reward;

    public PresageOptinVideo(Context context, AdConfig config) {
        this.context = context;
        this.config = config;
    }

    public void setOptinVideoCallback(PresageOptinVideoCallback callback) {
        this.callback = callback;
    }

    /** The reward of the ad unit, as the ad service's dashboard sets it. */
    public void setReward(String name, String value) {
        reward = new RewardItem(name, value);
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
            callback.onAdRewarded(reward);
            callback.onAdClosed();
        }
    }
}
