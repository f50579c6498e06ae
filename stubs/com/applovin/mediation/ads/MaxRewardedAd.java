/* Stand-in for MAX's rewarded ad (see com/applovin/sdk/AppLovinSdk.java). */
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.impl.mediation.ads.MaxRewardedImpl;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd {

    private static final Map<String, MaxReward> rewards = new HashMap<>();

    private final MaxRewardedImpl impl;

    private MaxRewardedAd(String adUnitId, Activity activity) {
        MaxReward reward = rewards.get(adUnitId);
        impl = new MaxRewardedImpl(adUnitId, activity, reward != null ? reward : new MaxReward("", 0));
    }

    /** The ad unit's reward, which the ad service's dashboard sets. */
    public static void setReward(String adUnitId, String label, int amount) {
        rewards.put(adUnitId, new MaxReward(label, amount));
    }

    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        return new MaxRewardedAd(adUnitId, activity);
    }

    public void setListener(MaxRewardedAdListener listener) {
        impl.setListener(listener);
    }

    public void loadAd() {
        impl.loadAd();
    }

    public void showAd() {
        impl.showAd();
    }
}
