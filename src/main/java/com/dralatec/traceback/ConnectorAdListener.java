package com.dralatec.traceback;

/** An ad listener that a connector keeps and releases on shutdown. */
public interface ConnectorAdListener {
    void unregisterFromAllEvents();

    void release();

    void onWebViewJsLoaded();
}
