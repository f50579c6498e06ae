/* Stand-in for Flurry's native asset types (see ../FlurryAgent.java). */
package com.flurry.android.ads;

public enum FlurryAdNativeAssetType {
    TEXT, IMAGE
}
