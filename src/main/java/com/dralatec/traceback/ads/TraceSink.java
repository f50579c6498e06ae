package com.dralatec.traceback.ads;

public interface TraceSink {

    String getUserId();

    String getSessionId();

    String getDeviceId();

    String getAdvertisingId();

    String getAppVersion();

    String getSdkVersion();

    void flush();

    void shutdown();
}
