/* Stand-in for Flurry's ad sizes (see FlurryAgent.java). */
package com.flurry.android;

public enum FlurryAdSize {
    BANNER_TOP, BANNER_BOTTOM, FULLSCREEN
}
