/* Stand-in for HyprMX's cached offer (see com/hyprmx/android/sdk/HyprMXHelper.java); the project reads its link. */
package com.hyprmx.android.sdk.api.data;

public class OfferCacheEntity {
    public String clickThroughUrl;
}
