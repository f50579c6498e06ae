package com.dralatec.traceback.ads;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * What one spec of a placement's scripts names: the activities of its "activity" class (any when it names none),
 * whose lifecycle it tells its callbacks of, the sinks that hear their pages, and the WebViews found in their layouts.
 */
final class SessionGroup extends ActivityLifecycleAdapter {

    private JSONObject json;
    private final List<WebViewBridge> sinks = new ArrayList<WebViewBridge>();
    private final List<ActivityLifecycleAdapter> lifecycles = new ArrayList<ActivityLifecycleAdapter>();
    private List<WebView> webViews = new ArrayList<WebView>();
    final LayoutTracker layoutTracker = new LayoutTracker();

    SessionGroup(JSONObject json) {
        this.json = json;
        ActivityMonitor.getInstance().addListener(this);
    }

    static void access$6800(SessionGroup group, List<WebView> webViews) {
        group.webViews = webViews;
    }

    void update(JSONObject json) {
        this.json = json;
    }

    void addSink(WebViewBridge sink) {
        if (sink != null) {
            sinks.add(sink);
        }
    }

    void addLifecycle(ActivityLifecycleAdapter callbacks) {
        if (callbacks != null) {
            lifecycles.add(callbacks);
        }
    }

    void flush() {
        ActivityMonitor.getInstance().removeListener(this);
        sinks.clear();
        lifecycles.clear();
        webViews.clear();
    }

    private List<ActivityLifecycleAdapter> of(Activity activity) {
        String named = json.optString("activity");
        boolean accepted = named.isEmpty() || named.equals(activity.getClass().getName());
        return accepted ? new ArrayList<ActivityLifecycleAdapter>(lifecycles) : new ArrayList<ActivityLifecycleAdapter>();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        for (ActivityLifecycleAdapter callbacks : of(activity)) {
            callbacks.onActivityCreated(activity, savedInstanceState);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        for (ActivityLifecycleAdapter callbacks : of(activity)) {
            callbacks.onActivityStarted(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        for (ActivityLifecycleAdapter callbacks : of(activity)) {
            callbacks.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (ActivityLifecycleAdapter callbacks : of(activity)) {
            callbacks.onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        for (ActivityLifecycleAdapter callbacks : of(activity)) {
            callbacks.onActivityStopped(activity);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        for (ActivityLifecycleAdapter callbacks : of(activity)) {
            callbacks.onActivityDestroyed(activity);
        }
    }

    /** Finds the WebViews of a layout for its group. */
    final class LayoutTracker {
        final SessionGroup sessionGroup = SessionGroup.this;

        void trackLayout(View view) {
            List<WebView> found = new ArrayList<WebView>();
            collect(view, found);
            ThreadHelper.runOnMainThread(new ListTaskRunnable(this, found));
        }

        private void collect(View view, List<WebView> found) {
            if (view instanceof WebView) {
                found.add((WebView) view);
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    collect(((ViewGroup) view).getChildAt(i), found);
                }
            }
        }
    }
}
