/*
 * Stand-in for Google Mobile Ads' rewarded video (see MobileAds.java): it loads an ad unit at once and shows it in
 * AdActivity; the reward is the one that the ad service's dashboard gives, which the example sets.
 */
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {

    private final Context context;
    private RewardedVideoAdListener listener;
    private String adUnitId;
    private String rewardType;
    private int rewardAmount;

    public RewardedVideoAd(Context context) {
        this.context = context;
    }

    public RewardedVideoAdListener getRewardedVideoAdListener() {
        return listener;
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /** The loaded ad's metadata: its ad unit. */
    public Bundle getAdMetadata() {
        Bundle metadata = new Bundle();
        metadata.putString("adUnitId", adUnitId);
        return metadata;
    }

    /** Loads the ad unit on the main thread. */
    public void loadAd(String adUnitId, AdRequest request) {
        this.adUnitId = adUnitId;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onRewardedVideoAdLoaded();
            }
        });
    }

    public void show() {
        AdActivity.show(context, this);
    }

    /** The reward of the ad unit, as the ad service's dashboard sets it. */
    public void setReward(String type, int amount) {
        rewardType = type;
        rewardAmount = amount;
    }

    /** The reward that AdActivity gives when the video completes. */
    public RewardItem getReward() {
        return new RewardItem(rewardType, rewardAmount);
    }
}
