/* Stand-in for Google Mobile Ads' base of its ad views (see MobileAds.java), which the package keeps to itself. */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

class BaseAdView extends FrameLayout {

    private final AdSize adSize;
    private final String adUnitId;
    private final VideoController videoController = new VideoController();
    private AdListener listener;

    BaseAdView(Context context, AdSize adSize, String adUnitId) {
        super(context);
        this.adSize = adSize;
        this.adUnitId = adUnitId;
    }

    public VideoController getVideoController() {
        return videoController;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public AdListener getAdListener() {
        return listener;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }
}
