/* Stand-in for a Google Mobile Ads native ad view (see NativeAdView.java). */
package com.google.android.gms.ads.formats;

import android.content.Context;

public class UnifiedNativeAdView extends NativeAdView {

    public UnifiedNativeAdView(Context context) {
        super(context);
    }
}
