package com.dralatec.traceback.ads;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * What one spec of a placement's scripts names: the activities of its "activity" class (any when it names none),
 * whose lifecycle it tells its callbacks of, and whose WebViews it follows from their resume on: their page events
 * (start, end, info, details, bridge events, resources, the page followed) go to its sinks.
 */
final class SessionGroup extends ActivityLifecycleAdapter {

    private JSONObject json;
    private final List<WebViewBridge> sinks = new ArrayList<WebViewBridge>();
    private final List<ActivityLifecycleAdapter> lifecycles = new ArrayList<ActivityLifecycleAdapter>();
    private List<WebView> webViews = new ArrayList<WebView>();
    final LayoutTracker layoutTracker = new LayoutTracker();
    private final ActivityWebViewTracker pages = new ActivityWebViewTracker(new WebViewCallbackAdapter(this));

    SessionGroup(JSONObject json) {
        update(json);
        ActivityMonitor.getInstance().addListener(this);
    }

    static void access$6800(SessionGroup group, List<WebView> webViews) {
        group.webViews = webViews;
    }

    // The spec's tag goes on its pages' events; a tagged spec that names prefixes ([] for any) reports those resources.
    void update(JSONObject json) {
        this.json = json;
        pages.options.setTag(json.optString("tag", null)).setResourcePrefixes(JsonUtils.getStringList(json, "prefixes", null))
                .setEnabled(json.has("prefixes"));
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

    private boolean accepts(Activity activity) {
        String named = json.optString("activity");
        return named.isEmpty() || named.equals(activity.getClass().getName());
    }

    private List<ActivityLifecycleAdapter> of(Activity activity) {
        return accepts(activity) ? new ArrayList<ActivityLifecycleAdapter>(lifecycles) : new ArrayList<ActivityLifecycleAdapter>();
    }

    void onPageStart(JSONObject data, WebView view, Activity activity) {
        for (WebViewBridge sink : new ArrayList<WebViewBridge>(sinks)) {
            sink.onSuccess(data, view, activity);
        }
    }

    void onPageEnd(JSONObject data, WebView view, Activity activity) {
        for (WebViewBridge sink : new ArrayList<WebViewBridge>(sinks)) {
            sink.onFailure(data, view, activity);
        }
    }

    void onPageInfo(JSONObject data, WebView view, Activity activity) {
        for (WebViewBridge sink : new ArrayList<WebViewBridge>(sinks)) {
            sink.onUpdate(data, view, activity);
        }
    }

    void onPageDetails(JSONObject data, WebView view, Object extra, Activity activity) {
        for (WebViewBridge sink : new ArrayList<WebViewBridge>(sinks)) {
            sink.onUpdateWithData(data, view, extra, activity);
        }
    }

    void onBridgeEvent(JSONObject data, WebView view, Activity activity) {
        for (WebViewBridge sink : new ArrayList<WebViewBridge>(sinks)) {
            sink.onError(data, view, activity);
        }
    }

    void onResource(JSONObject data, WebView view, Object extra, Activity activity) {
        for (WebViewBridge sink : new ArrayList<WebViewBridge>(sinks)) {
            sink.onErrorWithData(data, view, extra, activity);
        }
    }

    void onPageFollowed(JSONObject data, WebView view, Activity activity) {
        for (WebViewBridge sink : new ArrayList<WebViewBridge>(sinks)) {
            sink.onRemove(data, view, activity);
        }
    }

    void onPageData(JSONObject data, WebView view, Object extra, Activity activity) {
        for (WebViewBridge sink : new ArrayList<WebViewBridge>(sinks)) {
            sink.onRemoveWithData(data, view, extra, activity);
        }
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
        if (accepts(activity)) {
            pages.trackPage(activity, json.optString("name"));
        }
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
            WebViews.collect(view, found);
            ThreadHelper.runOnMainThread(new ListTaskRunnable(this, found));
        }
    }
}
