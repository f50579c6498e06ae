/* Stand-in for Google Mobile Ads' publisher banner view (see ../MobileAds.java). */
package com.google.android.gms.ads.doubleclick;

import android.content.Context;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class PublisherAdView extends AdView {

    public PublisherAdView(Context context, AdSize adSize, String adUnitId) {
        super(context, adSize, adUnitId);
    }
}
