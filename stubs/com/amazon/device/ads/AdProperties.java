/* Stand-in for the properties of a loaded Amazon ad (see AdRegistration.java). */
package com.amazon.device.ads;

public class AdProperties {

    private final AdType adType;

    AdProperties(AdType adType) {
        this.adType = adType;
    }

    public AdType getAdType() {
        return adType;
    }

    public enum AdType {
        IMAGE_BANNER, MRAID_1, MRAID_2, INTERSTITIAL, MODELESS_INTERSTITIAL
    }
}
