/* Stand-in for Flurry's agent listener (see FlurryAgent.java). */
package com.flurry.android;

public interface FlurryAgentListener {

    void onSessionStarted();
}
