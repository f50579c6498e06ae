/*
 * Stand-in for the Flurry SDK, an ad and analytics service that can't be reached here. Its interstitial
 * (ads.FlurryAdInterstitial) fetches at once and shows in FlurryFullscreenTakeoverActivity; its banner
 * (ads.FlurryAdBanner) fetches and shows in the app's view at once, and a click on it opens the same activity as a
 * full-screen takeover. The activity tells the ad's listener that it shows, that it was clicked, and that it closed.
 * The other classes of the package are the types the SDK's bridge names.
 */
package com.flurry.android;

public class FlurryAgent {

    public static String getReleaseVersion() {
        return "Flurry_Android_180_11.6.0";
    }
}
