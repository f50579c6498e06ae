package com.dralatec.traceback.ads;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import java.util.List;

/** Follows the WebViews of each activity it is given: their pages' events, and its own, go to the listener. */
final class ActivityWebViewTracker extends WebViewTracker<Activity> {

    private final AsyncKeevaStore.EventListener<WebView, Activity> listener;

    ActivityWebViewTracker(AsyncKeevaStore.EventListener<WebView, Activity> listener) {
        this.listener = listener;
        setDelegate(listener);
        options.setIncludeViews(true).setPerView(true);
    }

    @Override
    void findWebViews(Activity activity, List<WebView> list) {
        WebViews.collect(activity.getWindow().getDecorView(), list);
    }

    @Override
    WebViewState createState() {
        return new WebViewDataSource();
    }

    @Override
    View findView(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    @Override
    AsyncKeevaStore.EventListener<WebView, Activity> getWebListener() {
        return listener;
    }
}
