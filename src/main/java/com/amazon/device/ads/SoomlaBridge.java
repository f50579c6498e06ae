package com.amazon.device.ads;

/** The SDK's own accessor inside Amazon's package: what the package keeps to itself. */
public final class SoomlaBridge {

    /** The app key the app registered. */
    public static String getAppKey() {
        return AdRegistration.appKey;
    }
}
