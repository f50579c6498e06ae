/*
 * Stand-in for Google Mobile Ads, an ad service that can't be reached here. Interstitials (InterstitialAd) and the
 * rewarded video (RewardedVideoAd) load at once on the main thread; showing one opens AdActivity, which tells the
 * ad's listener that it opened, that the user left the app by its click, that it closed, and rewards a rewarded
 * video. The other classes of the package are the types the SDK's bridge names.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {

    private static RewardedVideoAd rewardedVideoAd;

    /** The app's one rewarded video. */
    public static synchronized RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        if (rewardedVideoAd == null) {
            rewardedVideoAd = new RewardedVideoAd(context.getApplicationContext());
        }
        return rewardedVideoAd;
    }
}
