/*
 * Stand-in for MAX's rewarded ad implementation (see com/applovin/sdk/AppLovinSdk.java): its listener also hears when
 * the video starts and, once it was watched to its end, that it completed and the ad unit's reward.
 */
package com.applovin.impl.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

public class MaxRewardedImpl extends MaxFullscreenAdImpl {

    /** How long the stand-in's rewarded videos play. */
    static final long VIDEO_MILLIS = 15000;

    private final MaxReward reward;

    public MaxRewardedImpl(String adUnitId, Activity activity, MaxReward reward) {
        super(adUnitId, activity);
        this.reward = reward;
    }

    @Override
    public void onDisplayed() {
        super.onDisplayed();
        ((MaxRewardedAdListener) listener).onRewardedVideoStarted(ad);
    }

    @Override
    public void onHidden(long watchedMillis) {
        if (watchedMillis >= VIDEO_MILLIS) {
            ((MaxRewardedAdListener) listener).onRewardedVideoCompleted(ad);
            ((MaxRewardedAdListener) listener).onUserRewarded(ad, reward);
        }
        super.onHidden(watchedMillis);
    }
}
