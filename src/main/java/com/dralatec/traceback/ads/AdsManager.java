package com.dralatec.traceback.ads;

/**
 * The host a script runs for: its log tag, the bridge to the ad SDK the script works on, and the callback
 * that the listeners the script installs through that bridge report to.
 */
public class AdsManager {

    private String logTag;
    private ScriptBridge bridge;
    private ScriptCallback callback;

    public AdsManager(String logTag, ScriptBridge bridge, ScriptCallback callback) {
        this.logTag = logTag;
        this.bridge = bridge;
        this.callback = callback;
    }

    public final String getLogTag() {
        return logTag;
    }

    final ScriptBridge getBridge() {
        return bridge;
    }

    final ScriptCallback getCallback() {
        return callback;
    }
}
