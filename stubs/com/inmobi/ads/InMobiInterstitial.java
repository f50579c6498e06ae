/* Stand-in for InMobi's interstitial: the SDK only checks that the app holds its listener interface (newer InMobi releases). */
package com.inmobi.ads;

public final class InMobiInterstitial {

    public interface InterstitialAdListener2 {
    }
}
