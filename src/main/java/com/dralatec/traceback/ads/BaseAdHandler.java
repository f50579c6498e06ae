package com.dralatec.traceback.ads;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns what the SDK logs into events: {@link Logger} hands it errors and
 * forwarded log lines, and it sends them through the session tracker.
 */
public class BaseAdHandler {

    private final SessionTracker tracker;

    public BaseAdHandler(SessionTracker tracker) {
        this.tracker = tracker;
    }

    public void log(String tag, String code, String line, String stack, JSONObject data, boolean errorTag) {
        try {
            dispatchEvent("error", new JSONObject().put("tag", tag).put("code", code).put("line", line)
                    .put("stack", stack).put("data", data).put("errorTag", errorTag));
        } catch (JSONException e) {
            // nothing to report it through
        }
    }

    public void forward(String tag, String prefix, String line, String stack) {
        try {
            dispatchEvent("log", new JSONObject().put("tag", tag).put("prefix", prefix).put("line", line)
                    .put("stack", stack));
        } catch (JSONException e) {
            // nothing to report it through
        }
    }

    protected void dispatchEvent(String name, JSONObject data) {
        tracker.sendEvent(name, data);
    }
}
