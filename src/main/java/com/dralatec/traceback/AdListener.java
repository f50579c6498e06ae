package com.dralatec.traceback;

/** Hears, for the host app, when an ad of one of its ad SDKs is displayed and when it is closed. */
public interface AdListener {
    void adDisplayed(String adId, Advertising.AdType type);

    void adClosed(String adId, Advertising.AdType type);
}
