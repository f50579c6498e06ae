/* Stand-in for Amazon's interstitial (see AdRegistration.java): it loads for the registered app key and shows in AdActivity. */
package com.amazon.device.ads;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {

    static InterstitialAd shown;

    private final Context context;
    private AdListener listener;
    private AdProperties properties;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    @Override
    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loads an ad; the listener hears of it on the main thread. An app without a key gets none. */
    @Override
    public boolean loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (AdRegistration.appKey == null) {
                listener.onAdFailedToLoad(this, new AdError("No app key registered"));
            } else {
                properties = new AdProperties(AdProperties.AdType.INTERSTITIAL);
                listener.onAdLoaded(this, properties);
            }
        });
        return true;
    }

    /** Opens the loaded ad's activity. */
    public boolean showAd() {
        if (properties == null) {
            return false;
        }
        shown = this;
        context.startActivity(new Intent(context, AdActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }

    /** Its activity is gone: the ad is used up. */
    void dismissed() {
        properties = null;
        listener.onAdDismissed(this);
    }
}
