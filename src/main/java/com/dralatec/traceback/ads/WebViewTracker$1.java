package com.dralatec.traceback.ads;

import android.view.View;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

/** Looks again for a key's WebViews each time its layout changes, until it finds some. */
final class WebViewTracker$1<T> implements View.OnLayoutChangeListener {

    private final WebViewTracker<T> tracker;
    private final T key;

    WebViewTracker$1(WebViewTracker<T> tracker, T key) {
        this.tracker = tracker;
        this.key = key;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
            int oldBottom) {
        List<WebView> found = new ArrayList<WebView>();
        tracker.findWebViews(key, found);
        if (!found.isEmpty()) {
            view.removeOnLayoutChangeListener(this);
            tracker.trackPage(key, tracker.keyOf(key));
        }
    }
}
