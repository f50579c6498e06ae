/* Stand-in for Flurry's banner listener (see ../FlurryAgent.java). */
package com.flurry.android.ads;

public interface FlurryAdBannerListener {

    default void onFetched(FlurryAdBanner banner) {
    }

    default void onRendered(FlurryAdBanner banner) {
    }

    default void onShowFullscreen(FlurryAdBanner banner) {
    }

    default void onCloseFullscreen(FlurryAdBanner banner) {
    }

    default void onAppExit(FlurryAdBanner banner) {
    }

    default void onClicked(FlurryAdBanner banner) {
    }

    default void onVideoCompleted(FlurryAdBanner banner) {
    }

    default void onError(FlurryAdBanner banner, FlurryAdErrorType type, int errorCode) {
    }
}
