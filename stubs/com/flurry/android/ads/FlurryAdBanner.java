/*
 * Stand-in for Flurry's banner (see ../FlurryAgent.java): it fetches and shows in the app's view at once; a click on
 * it opens FlurryFullscreenTakeoverActivity over the app.
 */
package com.flurry.android.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.flurry.android.FlurryFullscreenTakeoverActivity;

public class FlurryAdBanner implements FlurryFullscreenTakeoverActivity.Takeover {

    private final Context context;
    private final ViewGroup container;
    private final String adSpace;
    private FlurryAdBannerListener listener;

    public FlurryAdBanner(Context context, ViewGroup container, String adSpace) {
        this.context = context;
        this.container = container;
        this.adSpace = adSpace;
    }

    public String getAdSpace() {
        return adSpace;
    }

    public void setListener(FlurryAdBannerListener listener) {
        this.listener = listener;
    }

    /** Fetches the ad and shows it in the container, on the main thread; a click on it opens the takeover. */
    public void fetchAndDisplayAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            View ad = new View(context);
            ad.setOnClickListener(view -> {
                clicked();
                FlurryFullscreenTakeoverActivity.show(context, this);
            });
            container.addView(ad);
            if (listener != null) {
                listener.onFetched(this);
                listener.onRendered(this);
            }
        });
    }

    @Override
    public void displayed() {
        if (listener != null) {
            listener.onShowFullscreen(this);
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
            listener.onCloseFullscreen(this);
        }
    }
}
