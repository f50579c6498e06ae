package com.dralatec.traceback.ads;

import android.webkit.WebView;

import com.dralatec.traceback.SafeRunnable;

import java.util.List;

import org.json.JSONObject;

/** Follows the WebViews found for a key, later on the main thread, and reports them. */
final class WebViewTracker$3<T> extends SafeRunnable {

    private final WebViewTracker<T> tracker;
    private final T key;
    private final List<WebView> views;
    private final JSONObject json;

    WebViewTracker$3(WebViewTracker<T> tracker, T key, List<WebView> views, JSONObject json) {
        this.tracker = tracker;
        this.key = key;
        this.views = views;
        this.json = json;
    }

    @Override
    public void safeRun() {
        tracker.collectViews(key, views);
        tracker.onRemove(json, views.get(0), key);
    }
}
