/* Stand-in for HyprMX's placement types (see com/hyprmx/android/sdk/HyprMXHelper.java). */
package com.hyprmx.android.sdk.placement;

public enum PlacementType {
    REWARDED, INTERSTITIAL, INVALID, NOT_INITIALIZED
}
