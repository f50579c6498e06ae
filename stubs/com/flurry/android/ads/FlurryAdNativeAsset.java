/* Stand-in for Flurry's native ad asset (see ../FlurryAgent.java). */
package com.flurry.android.ads;

public class FlurryAdNativeAsset {

    private String name;
    private String value;
    private FlurryAdNativeAssetType type;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public FlurryAdNativeAssetType getType() {
        return type;
    }
}
