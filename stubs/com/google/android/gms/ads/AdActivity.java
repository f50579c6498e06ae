/*
 * Stand-in for Google Mobile Ads' ad activity (see MobileAds.java): it shows the interstitial or rewarded video that
 * was shown last and tells its listener that it opened, that its click left the app, and that it closed; a rewarded
 * video completes and gives its reward before it closes.
 */
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class AdActivity extends Activity {

    private static Object shown;
    private InterstitialAd interstitial;
    private RewardedVideoAd rewardedVideo;
    private boolean opened;

    /** Opens the activity for an InterstitialAd or a RewardedVideoAd. */
    public static void show(Context context, Object ad) {
        shown = ad;
        context.startActivity(new Intent(context, AdActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (shown instanceof InterstitialAd) {
            interstitial = (InterstitialAd) shown;
        } else {
            rewardedVideo = (RewardedVideoAd) shown;
        }
        super.onCreate(savedInstanceState);
        View ad = new View(this);
        ad.setOnClickListener(view -> {
            if (interstitial != null) {
                interstitial.getAdListener().onAdLeftApplication();
            } else {
                rewardedVideo.getRewardedVideoAdListener().onRewardedVideoAdLeftApplication();
            }
        });
        setContentView(ad);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (opened) {
            return;
        }
        opened = true;
        if (interstitial != null) {
            interstitial.getAdListener().onAdOpened();
        } else {
            rewardedVideo.getRewardedVideoAdListener().onRewardedVideoAdOpened();
            rewardedVideo.getRewardedVideoAdListener().onRewardedVideoStarted();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (interstitial != null) {
            interstitial.getAdListener().onAdClosed();
            return;
        }
        RewardedVideoAdListener listener = rewardedVideo.getRewardedVideoAdListener();
        listener.onRewardedVideoCompleted();
        listener.onRewarded(rewardedVideo.getReward());
        listener.onRewardedVideoAdClosed();
    }
}
