/*
 * Finds the WebViews that belong to a key of type T and reports them through the JsonEventRouter
 * callbacks. trackPage starts with an empty JSON and calls trackPageWith. That method reuses or
 * creates a WebViewState, resets it from Options and looks for WebViews using the subclass hooks.
 * Found views are attached and reported either at once or from a task posted to the main thread.
 * When none are found, a layout listener on the key's view retries the search on later layout
 * passes.
 */
package com.dralatec.traceback.ads;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONObject;
import com.dralatec.traceback.SafeRunnable;

public abstract class WebViewTracker<T> extends JsonEventRouter {
    /**
     * Settings read on each call to trackPageWith, keyOf and collectViews; every setter returns
     * this so calls chain, and unset flags are false while tag and labels stay null.
     */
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

        public final Options setResourcePrefixes(List<String> labels) {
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

    /**
     * Read on every call, so switching perView after states exist changes which state later
     * lookups find.
     */
    Options options;
    /**
     * Weak keys let a key's state be dropped once nothing else refers to the key.
     */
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

    /**
     * Remove events arriving here are handed to JsonEventRouter's onFailure, with the key cast to
     * WebView and the value to T.
     */
    @Override
    public final void onRemove(JSONObject json, Object key, Object value) {
        super.onFailure(json, (WebView) key, (T) value);
    }

    /**
     * Uses the same state lookup as trackPageWith and asks that state for the URL of this key.
     */
    @Override
    protected final String keyOf(Object state) {
        return (options.perView ? statesByKey.get(state) : defaultState).urlFor(state);
    }

    final void setOptions(Options opt) {
        options = opt;
    }

    final void trackPageWith(JSONObject json, T state, String url) {
        // True only when enabled is set and the tag is non-empty; enabled with tag "" gives false.
        boolean tagEnabled = options.enabled && !TextUtils.isEmpty(options.tag);
        WebViewState webViewState;

        webViewState = options.perView ? statesByKey.get(state) : defaultState;

        // A state is created on first use for its key (or once overall without perView), and its
        // web listener is set only at creation.
        if (webViewState == null) {
            webViewState = createState();

            if (options.perView) {
                statesByKey.put(state, webViewState);
            } else {
                defaultState = webViewState;
            }

            webViewState.setListener(getWebListener());
        }

        // Clearing before init means a repeated call for the same key starts with no views left
        // from the earlier call.
        webViewState.clearViews();
        webViewState.init(options.tag, options.labels, tagEnabled, options.debugOnly, options.visibleOnly);
        webViewState.setCurrentUrl(url);

        // Without includeViews no search is made, and the page is reported with a null key
        // straight away.
        if (!options.includeViews) {
            super.onRemove(json, null, state);
            return;
        }

        List<WebView> views = new ArrayList<>();
        findWebViews(state, views);

        // The retry listener is added when no views were found or reuseViews is set, so with
        // reuseViews a new listener is attached on every call even when views exist.
        if ((views.size() == 0) | (options.reuseViews)) {
            View top = findView(state);

            if (top != null) {
                top.addOnLayoutChangeListener(new LayoutRetryListener(this, state));
            }


            // With nothing found, the page is still reported with a null key; later layout passes
            // may find views and call trackPage again.
            if (views.size() == 0) {
                super.onRemove(json, null, state);
                return;
            }
        }

        // Views are known to be non-empty here, so the first one serves as the reported key.
        if (!options.postAsync) {
            collectViews(state, views);
            super.onRemove(json, views.get(0), state);
            return;
        }

        // Attaching and reporting then happen later on the main thread through FoundWebViewsTask,
        // using the same JSON object.
        ThreadHelper.getMainHandler().post(new FoundWebViewsTask(this, state, views, json));

    }

    /**
     * Requires trackPageWith to have already made a state for this key, or any key when perView is
     * off; it reports onSuccess with a fresh JSON and that state's WebView as key.
     */
    void reportPage(T state) {
        WebViewState tracker = options.perView ? statesByKey.get(state) : defaultState;
        onSuccess(new JSONObject(), tracker.getWebView(), state);
    }

    /**
     * With tagWithHash set, the current URL becomes the hex hashCode of the first view, e.g. hash
     * 255 gives "ff", so data must not be empty then.
     */
    final void collectViews(T state, List<WebView> data) {
        WebViewState webViewState = options.perView ? statesByKey.get(state) : defaultState;
        webViewState.attachViews(data);

        if (options.tagWithHash) {
            webViewState = options.perView ? statesByKey.get(state) : defaultState;
            webViewState.setCurrentUrl(Integer.toHexString(data.get(0).hashCode()));
        }

    }

    void trackPage(T state, String url) {
        JSONObject json = new JSONObject();
        trackPageWith(json, state, url);
    }

    /** Looks again for a key's WebViews each time its layout changes, until it finds some. */
    static final class LayoutRetryListener<T> implements View.OnLayoutChangeListener {

        private final WebViewTracker<T> tracker;
        private final T key;

        LayoutRetryListener(WebViewTracker<T> tracker, T key) {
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
                // The listener removes itself after the first successful search, so it triggers at
                // most one trackPage, using keyOf(key) as the URL.
                tracker.trackPage(key, tracker.keyOf(key));
            }
        }
    }

    /** Follows the WebViews found for a key, later on the main thread, and reports them. */
    static final class FoundWebViewsTask<T> extends SafeRunnable {

        private final WebViewTracker<T> tracker;
        private final T key;
        private final List<WebView> views;
        private final JSONObject json;

        FoundWebViewsTask(WebViewTracker<T> tracker, T key, List<WebView> views, JSONObject json) {
            this.tracker = tracker;
            this.key = key;
            this.views = views;
            this.json = json;
        }

        @Override
        public void safeRun() {
            // This goes through the overriding onRemove above, so the delegate receives this
            // report as onFailure, while the synchronous branch reaches JsonEventRouter's
            // onRemove.
            tracker.collectViews(key, views);
            tracker.onRemove(json, views.get(0), key);
        }
    }
}
