/* Stand-in for Flurry's interstitial listener (see ../FlurryAgent.java). */
package com.flurry.android.ads;

public interface FlurryAdInterstitialListener {

    default void onFetched(FlurryAdInterstitial interstitial) {
    }

    default void onRendered(FlurryAdInterstitial interstitial) {
    }

    default void onDisplay(FlurryAdInterstitial interstitial) {
    }

    default void onClose(FlurryAdInterstitial interstitial) {
    }

    default void onAppExit(FlurryAdInterstitial interstitial) {
    }

    default void onClicked(FlurryAdInterstitial interstitial) {
    }

    default void onVideoCompleted(FlurryAdInterstitial interstitial) {
    }

    default void onError(FlurryAdInterstitial interstitial, FlurryAdErrorType type, int errorCode) {
    }
}
