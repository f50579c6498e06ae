/*
 * Contract for a trace backend: identity and SDK getters, plus flush and shutdown.
 */
package com.dralatec.traceback.ads;

public interface TraceSink {

    String getUserId();

    String getSessionId();

    String getFullSdkVersion();

    String getAdvertisingId();

    String getSdkLabel();

    String getSdkKey();

    void flush();

    void shutdown();
}
