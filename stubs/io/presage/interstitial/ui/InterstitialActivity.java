/* Stand-in for Presage's ad activity (see ../../Presage.java): it shows the interstitial or opt-in video shown last. */
package io.presage.interstitial.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import io.presage.interstitial.PresageInterstitial;
import io.presage.interstitial.optinvideo.PresageOptinVideo;

public class InterstitialActivity extends Activity {

    /** What an ad tells its callback when its activity shows and closes. */
    public interface Shown {
        void displayed();

        void closed();
    }

    private static Shown shown;
    private PresageInterstitial interstitial;
    private PresageOptinVideo optinVideo;
    private Shown ad;
    private boolean displayed;

    public static void show(Context context, Shown ad) {
        shown = ad;
        context.startActivity(new Intent(context, InterstitialActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ad = shown;
        interstitial = ad instanceof PresageInterstitial ? (PresageInterstitial) ad : null;
        optinVideo = ad instanceof PresageOptinVideo ? (PresageOptinVideo) ad : null;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!displayed) {
            displayed = true;
            ad.displayed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ad.closed();
    }
}
