/* Stand-in for Flurry's ad error types (see ../FlurryAgent.java). */
package com.flurry.android.ads;

public enum FlurryAdErrorType {
    FETCH, RENDER, CLICK
}
