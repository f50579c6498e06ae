package com.hyprmx.android.sdk.api.data;

/** The SDK's own accessor inside HyprMX's package: what an ad keeps to its package. */
public final class DralatecBridge {

    /** The ad's id. */
    public static int getId(Ad ad) {
        return ad.id;
    }

    /** The ad's title. */
    public static String getTitle(Ad ad) {
        return ad.title;
    }
}
