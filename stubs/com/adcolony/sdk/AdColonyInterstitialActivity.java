/*
 * Stand-in for AdColony's ad activity (see AdColony.java): it shows the interstitial that was shown last in its video
 * view, tells its listener when it opens and when it closes, and gives a rewarded zone's reward on close.
 */
package com.adcolony.sdk;

import android.app.Activity;
import android.os.Bundle;

public class AdColonyInterstitialActivity extends Activity {

    private AdColonyInterstitial interstitial;
    private boolean opened;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        interstitial = AdColony.shown;
        super.onCreate(savedInstanceState);
        setContentView(new AdColonyVideoView(this, interstitial));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!opened) {
            opened = true;
            interstitial.getListener().onOpened(interstitial);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        interstitial.getListener().onClosed(interstitial);
        if (interstitial.zone.isRewarded() && AdColony.getRewardListener() != null) {
            AdColony.getRewardListener().onReward(interstitial.zone.reward());
        }
    }
}
