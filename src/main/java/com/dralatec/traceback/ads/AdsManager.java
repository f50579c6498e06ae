package com.dralatec.traceback.ads;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The host a script runs for: its log tag, the bridge to the ad SDK the script works on, and the callback
 * that the listeners the script installs through that bridge report to. The host of a placement runs the
 * placement's script of each event that reaches it, from the bridge's wrappers or from the UI trackers.
 */
public class AdsManager {

    private String logTag;
    private ScriptBridge bridge;
    private ScriptCallback callback;
    private ItemConfig config;

    public AdsManager(String logTag, ScriptBridge bridge, ScriptCallback callback) {
        this.logTag = logTag;
        this.bridge = bridge;
        this.callback = callback;
    }

    AdsManager(String logTag, ScriptBridge bridge, ItemConfig config) {
        this(logTag, bridge, (ScriptCallback) null);
        this.config = config;
        this.callback = new ScriptCallback() {
            @Override
            public void onEvent(Object source, String event, List<Object> args) {
                triggerAd(event, false, false, args);
            }
        };
    }

    static void access$5900(AdsManager manager, String event, boolean buffered, boolean sticky, List<Object> args) {
        manager.triggerAd(event, buffered, sticky, args);
    }

    // Whether the activity is one of those that a placement names.
    static boolean access$6200(Activity activity, List activities) {
        return activities != null && activities.contains(activity.getClass().getName());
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

    /**
     * Runs the placement's script of that event with the event's arguments, at once, when the placement has one.
     * The two flags are the callers' own; neither changes how the script runs.
     */
    final void triggerAd(String event, boolean buffered, boolean sticky, List<Object> args) {
        Map<String, Script> scripts = config == null ? null : config.getEntries();
        Script script = scripts == null ? null : scripts.get(event);
        if (script != null) {
            script.execute(config.getGroup(), this, new ArrayList<Object>(args));
        }
    }
}
