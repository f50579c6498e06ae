/* Stand-in for a Google Mobile Ads type that the bridge names (see ../MobileAds.java). */
package com.google.android.gms.ads.formats;

public class NativeAdOptions {
}
