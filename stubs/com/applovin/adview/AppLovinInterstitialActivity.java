/*
 * Stand-in for AppLovin's interstitial activity (see com/applovin/sdk/AppLovinSdk.java): it shows the ad of the dialog
 * shown last in an ad view, tells the view's display listener when it is displayed and hidden, the dialog's click
 * listener when it is clicked, and its video playback listener how much of the video was watched.
 */
package com.applovin.adview;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;

import com.applovin.sdk.AppLovinAd;

public class AppLovinInterstitialActivity extends Activity {

    /** How long the stand-in's videos play. */
    static final long VIDEO_MILLIS = 15000;

    private AppLovinInterstitialAdDialog dialog;
    private AppLovinAdView adView;
    private long displayedAt = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        dialog = AppLovinInterstitialAdDialog.shown;
        adView = new AppLovinAdView(this);
        adView.getAdViewController().setAdDisplayListener(dialog.adDisplayListener);
        super.onCreate(savedInstanceState);
        adView.setOnClickListener(view -> {
            if (dialog.adClickListener != null) {
                dialog.adClickListener.adClicked(dialog.ad);
            }
        });
        setContentView(adView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (displayedAt < 0) {
            displayedAt = SystemClock.uptimeMillis();
            AppLovinAd ad = dialog.ad;
            if (adView.getAdViewController().adDisplayListener != null) {
                adView.getAdViewController().adDisplayListener.adDisplayed(ad);
            }
            if (ad.isVideoAd() && dialog.adVideoPlaybackListener != null) {
                dialog.adVideoPlaybackListener.videoPlaybackBegan(ad);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppLovinAd ad = dialog.ad;
        if (ad.isVideoAd() && dialog.adVideoPlaybackListener != null) {
            double percent = Math.min(100, (SystemClock.uptimeMillis() - displayedAt) * 100.0 / VIDEO_MILLIS);
            dialog.adVideoPlaybackListener.videoPlaybackEnded(ad, percent, percent >= 100);
        }
        if (adView.getAdViewController().adDisplayListener != null) {
            adView.getAdViewController().adDisplayListener.adHidden(ad);
        }
    }
}
