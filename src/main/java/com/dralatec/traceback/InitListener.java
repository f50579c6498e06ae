package com.dralatec.traceback;

/** Told on the main thread when the SDK's start has finished. */
public interface InitListener {
    void onInitFinished(boolean success);
}
