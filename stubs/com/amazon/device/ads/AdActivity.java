/*
 * Stand-in for Amazon's ad activity (see AdRegistration.java): it hands its lifecycle to the adapter of the ad shown
 * last, which shows the ad and dismisses it when the activity goes.
 */
package com.amazon.device.ads;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

public class AdActivity extends Activity {

    private AdActivityAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        adapter = new InterstitialAdapter(InterstitialAd.shown);
        adapter.setActivity(this);
        adapter.preOnCreate();
        super.onCreate(savedInstanceState);
        adapter.onCreate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adapter.onResume();
    }

    @Override
    protected void onPause() {
        adapter.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        adapter.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        adapter.onDestroy();
        super.onDestroy();
    }

    public interface AdActivityAdapter {
        void setActivity(Activity activity);

        void preOnCreate();

        void onCreate();

        void onPause();

        void onResume();

        void onWindowFocusChanged();

        void onStop();

        void onDestroy();

        void onConfigurationChanged(Configuration configuration);

        boolean onBackPressed();
    }

    // Shows an interstitial in the activity.
    private static final class InterstitialAdapter implements AdActivityAdapter {

        private final InterstitialAd ad;
        private Activity activity;

        InterstitialAdapter(InterstitialAd ad) {
            this.ad = ad;
        }

        @Override
        public void setActivity(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void preOnCreate() {
        }

        @Override
        public void onCreate() {
            activity.setContentView(new View(activity));
        }

        @Override
        public void onPause() {
        }

        @Override
        public void onResume() {
        }

        @Override
        public void onWindowFocusChanged() {
        }

        @Override
        public void onStop() {
        }

        @Override
        public void onDestroy() {
            ad.dismissed();
        }

        @Override
        public void onConfigurationChanged(Configuration configuration) {
        }

        @Override
        public boolean onBackPressed() {
            return false;
        }
    }
}
