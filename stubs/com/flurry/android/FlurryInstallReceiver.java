/* Stand-in for a Flurry type that the bridge names (see FlurryAgent.java). */
package com.flurry.android;

public class FlurryInstallReceiver {
}
