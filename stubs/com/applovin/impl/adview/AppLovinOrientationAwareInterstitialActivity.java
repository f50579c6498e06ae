/*
 * Stand-in for the activity MAX shows its full-screen ads in (see com/applovin/sdk/AppLovinSdk.java): it shows the ad
 * shown last, which hears when it is displayed, clicked and hidden, and how long the user watched it.
 */
package com.applovin.impl.adview;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;

public class AppLovinOrientationAwareInterstitialActivity extends Activity {

    private MaxFullscreenAdImpl ad;
    private long displayedAt = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ad = MaxFullscreenAdImpl.shown;
        super.onCreate(savedInstanceState);
        View view = new View(this);
        view.setOnClickListener(clicked -> ad.onClicked());
        setContentView(view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (displayedAt < 0) {
            displayedAt = SystemClock.uptimeMillis();
            ad.onDisplayed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ad.onHidden(SystemClock.uptimeMillis() - displayedAt);
    }
}
