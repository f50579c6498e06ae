package com.dralatec.traceback.ads;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONObject;

public abstract class WebViewTracker<T> extends JsonEventRouter {
    public class Options {
        private boolean perView;
        private WebViewTracker owner;
        private boolean postAsync;
        private boolean includeViews;
        private boolean visibleOnly;
        boolean reuseViews;
        private boolean tagWithHash;
        private String tag;
        private boolean enabled;
        private List<String> labels;
        private boolean debugOnly;

        public Options() {}

        public Options(WebViewTracker webViewTracker) {
            owner = webViewTracker;
        }

        public final Options setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public final Options setLabels(List<String> labels) {
            this.labels = labels;
            return this;
        }

        public final Options setTagWithHash(boolean tagWithHash) {
            this.tagWithHash = tagWithHash;
            return this;
        }

        public final Options setDebugOnly(boolean debugOnly) {
            this.debugOnly = debugOnly;
            return this;
        }

        public final Options setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public final Options setReuseViews(boolean reuseViews) {
            this.reuseViews = reuseViews;
            return this;
        }

        public final Options setIncludeViews(boolean flag) {
            includeViews = flag;
            return this;
        }

        public final Options setVisibleOnly(boolean flag) {
            visibleOnly = flag;
            return this;
        }

        public final Options setPerView(boolean flag) {
            perView = flag;
            return this;
        }

        public final Options setPostAsync(boolean postAsync) {
            this.postAsync = postAsync;
            return this;
        }
    }

    Options options;
    private Map<T, WebViewState> statesByKey;
    private WebViewState defaultState;

    abstract void findWebViews(T t, List<WebView> list);

    abstract WebViewState createState();

    abstract View findView(T t);

    abstract AsyncKeevaStore.EventListener<WebView, T> getWebListener();

    public WebViewTracker() {
        statesByKey = new WeakHashMap<>();
        options = new Options();
    }

    @Override
    public final void onRemove(JSONObject json, Object key, Object value) {
        super.onFailure(json, (WebView) key, (T) value);
    }

    @Override
    protected final String keyOf(Object state) {
        return (options.perView ? statesByKey.get(state) : defaultState).urlFor(state);
    }

    final void setOptions(Options opt) {
        options = opt;
    }

    final void trackPageWith(JSONObject json, T state, String url) {
        boolean tagEnabled = options.enabled && !TextUtils.isEmpty(options.tag);
        WebViewState wt;

        wt = options.perView ? statesByKey.get(state) : defaultState;

        if (wt == null) {
            wt = createState();

            if (options.perView) {
                statesByKey.put(state, wt);
            } else {
                defaultState = wt;
            }

            wt.setListener(getWebListener());
        }

        wt.clearViews();
        wt.init(options.tag, options.labels, tagEnabled, options.debugOnly, options.visibleOnly);
        wt.setCurrentUrl(url);

        if (!options.includeViews) {
            super.onRemove(json, null, state);
            return;
        }

        List<WebView> views = new ArrayList<>();
        findWebViews(state, views);

        if ((views.size() == 0) | (options.reuseViews)) {
            View top = findView(state);

            if (top != null) {
                top.addOnLayoutChangeListener(new WebViewTracker$1(this, state));
            }


            if (views.size() == 0) {
                super.onRemove(json, null, state);
                return;
            }
        }

        if (!options.postAsync) {
            collectViews(state, views);
            super.onRemove(json, views.get(0), state);
            return;
        }

        ThreadHelper.getMainHandler().post(new WebViewTracker$3(this, state, views, json));

    }

    void reportPage(T state) {
        WebViewState tracker = options.perView ? statesByKey.get(state) : defaultState;
        onSuccess(new JSONObject(), tracker.getWebView(), state);
    }

    final void collectViews(T state, List<WebView> data) {
        WebViewState state1 = options.perView ? statesByKey.get(state) : defaultState;
        state1.attachViews(data);

        if (options.tagWithHash) {
            state1 = options.perView ? statesByKey.get(state) : defaultState;
            state1.setCurrentUrl(Integer.toHexString(data.get(0).hashCode()));
        }

    }

    void trackPage(T state, String url) {
        JSONObject json = new JSONObject();
        trackPageWith(json, state, url);
    }
}
