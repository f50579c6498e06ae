/* Stand-in for Amazon's ModelessInterstitialAd (see com/amazon/device/ads/AdRegistration.java); the project names only the class. */
package com.amazon.device.ads;

public class ModelessInterstitialAd {
}
