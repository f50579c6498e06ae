/* Stand-in for Flurry's native ad (see ../FlurryAgent.java): the bridge reads it; the example shows none. */
package com.flurry.android.ads;

import java.util.ArrayList;
import java.util.List;

public class FlurryAdNative {

    private String adSpace;
    private final List<FlurryAdNativeAsset> assets = new ArrayList<>();
    private FlurryAdNativeListener listener;

    public String getAdSpace() {
        return adSpace;
    }

    /** Whether an asset is a video; this stand-in's asset types hold none. */
    public boolean isVideoAd() {
        return false;
    }

    public void setListener(FlurryAdNativeListener listener) {
        this.listener = listener;
    }

    public List<FlurryAdNativeAsset> getAssetList() {
        return assets;
    }
}
