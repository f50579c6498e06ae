/* Stand-in for Presage's interstitial callback (see ../Presage.java). */
package io.presage.interstitial;

public interface PresageInterstitialCallback {

    default void onAdAvailable() {
    }

    default void onAdNotAvailable() {
    }

    default void onAdLoaded() {
    }

    default void onAdNotLoaded() {
    }

    default void onAdDisplayed() {
    }

    default void onAdClosed() {
    }

    default void onAdError(int code) {
    }
}
