package com.dralatec.traceback.ads;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/** The handlers of the WebView events of one spec of a placement's scripts. */
final class TaskGroup {

    private JSONObject json;
    private final List<WebViewEventHandler> callbacks = new ArrayList<WebViewEventHandler>();

    TaskGroup(JSONObject json) {
        this.json = json;
    }

    void update(JSONObject json) {
        this.json = json;
    }

    /** Adds a handler; null drops them all. */
    void addCallback(WebViewEventHandler callback) {
        if (callback == null) {
            callbacks.clear();
        } else {
            callbacks.add(callback);
        }
    }
}
