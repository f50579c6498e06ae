/*
 * Stand-in for the Presage (Ogury) SDK, an ad service that can't be reached here. Its interstitial
 * (interstitial.PresageInterstitial) and opt-in video (interstitial.optinvideo.PresageOptinVideo) load at once on
 * the main thread and show in interstitial.ui.InterstitialActivity, which tells the ad's callback that it was
 * displayed and closed, and rewards an opt-in video. The other classes are the types the SDK's bridge names.
 */
package io.presage;

public class Presage {

    private static Presage instance;

    public static synchronized Presage getInstance() {
        if (instance == null) {
            instance = new Presage();
        }
        return instance;
    }
}
