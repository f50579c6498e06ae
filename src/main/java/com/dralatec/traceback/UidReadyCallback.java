package com.dralatec.traceback;

/** Receives the user id, on the main thread. */
public interface UidReadyCallback {
    void onUidReady(String uid);
}
