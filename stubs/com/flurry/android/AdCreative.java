/* Stand-in for Flurry's ad creative (see FlurryAgent.java). */
package com.flurry.android;

public class AdCreative {

    private String format;

    public String getFormat() {
        return format;
    }
}
