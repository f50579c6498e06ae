/* Stand-in for Flurry's interstitial (see ../FlurryAgent.java): it fetches at once and shows in FlurryFullscreenTakeoverActivity. */
package com.flurry.android.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.flurry.android.FlurryFullscreenTakeoverActivity;

public class FlurryAdInterstitial implements FlurryFullscreenTakeoverActivity.Takeover {

    private final Context context;
    private final String adSpace;
    private FlurryAdInterstitialListener listener;

    public FlurryAdInterstitial(Context context, String adSpace) {
        this.context = context;
        this.adSpace = adSpace;
    }

    public String getAdSpace() {
        return adSpace;
    }

    public void setListener(FlurryAdInterstitialListener listener) {
        this.listener = listener;
    }

    /** Fetches the ad on the main thread. */
    public void fetchAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onFetched(this);
            }
        });
    }

    public void displayAd() {
        FlurryFullscreenTakeoverActivity.show(context, this);
    }

    @Override
    public void displayed() {
        if (listener != null) {
            listener.onRendered(this);
            listener.onDisplay(this);
        }
    }

    @Override
    public void clicked() {
        if (listener != null) {
            listener.onClicked(this);
        }
    }

    @Override
    public void closed() {
        if (listener != null) {
            listener.onClose(this);
        }
    }
}
