/* Stand-in for a Google Mobile Ads native ad view (see NativeAdView.java). */
package com.google.android.gms.ads.formats;

import android.content.Context;

public class NativeContentAdView extends NativeAdView {

    public NativeContentAdView(Context context) {
        super(context);
    }
}
