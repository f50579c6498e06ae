/* Stand-in for Flurry's full-screen ad activity (see FlurryAgent.java): it shows the interstitial or banner shown last. */
package com.flurry.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.flurry.android.ads.FlurryAdBanner;
import com.flurry.android.ads.FlurryAdInterstitial;

public class FlurryFullscreenTakeoverActivity extends Activity {

    /** What an ad tells its listener when its activity shows, is clicked and closes. */
    public interface Takeover {
        void displayed();

        void clicked();

        void closed();
    }

    private static Takeover shown;
    private FlurryAdInterstitial interstitial;
    private FlurryAdBanner banner;
    private Takeover takeover;
    private boolean opened;

    public static void show(Context context, Takeover ad) {
        shown = ad;
        context.startActivity(new Intent(context, FlurryFullscreenTakeoverActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        takeover = shown;
        interstitial = takeover instanceof FlurryAdInterstitial ? (FlurryAdInterstitial) takeover : null;
        banner = takeover instanceof FlurryAdBanner ? (FlurryAdBanner) takeover : null;
        super.onCreate(savedInstanceState);
        View ad = new View(this);
        ad.setOnClickListener(view -> takeover.clicked());
        setContentView(ad);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!opened) {
            opened = true;
            takeover.displayed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        takeover.closed();
    }
}
