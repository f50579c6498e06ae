/*
 * Stand-in for AdColony's ad activity (see AdColony.java): it shows the interstitial that was shown last in its video
 * view, with the end card page that the app's options name (option "end_card_url") over it, tells its listener when it
 * opens and when it closes, and gives a rewarded zone's reward on close.
 */
package com.adcolony.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;

public class AdColonyInterstitialActivity extends Activity {

    private AdColonyInterstitial interstitial;
    private boolean opened;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        interstitial = AdColony.shown;
        super.onCreate(savedInstanceState);
        setContentView(new AdColonyVideoView(this, interstitial));
        Object endCard = AdColony.getAppOptions().getOption("end_card_url");
        if (endCard != null) {
            WebView page = new WebView(this);
            addContentView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            page.loadUrl(endCard.toString());
        }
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
