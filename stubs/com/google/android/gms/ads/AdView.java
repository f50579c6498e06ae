/* Stand-in for Google Mobile Ads' banner view (see MobileAds.java). */
package com.google.android.gms.ads;

import android.content.Context;

public class AdView extends BaseAdView {

    public AdView(Context context, AdSize adSize, String adUnitId) {
        super(context, adSize, adUnitId);
    }
}
