package com.dralatec.traceback;

/** Told once on the main thread when a config from the backend is in force. */
public interface SdkConfiguredListener {
    void onSdkConfigured();
}
