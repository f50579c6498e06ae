package com.google.android.gms.ads;

/** The SDK's own accessor inside Google Mobile Ads' package: the base of its ad views, which the package keeps to itself. */
public final class SoomlaBridge {

    public static Class getBaseAdViewClass() {
        return BaseAdView.class;
    }
}
