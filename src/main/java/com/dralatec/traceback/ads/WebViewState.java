package com.dralatec.traceback.ads;

import android.net.Uri;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.graphics.Bitmap;

import com.dralatec.traceback.LogUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The pages that a tracker follows under one key: its tag, the URL prefixes of the resources to report, the WebViews
 * it found (whose clients it wraps, so that their pages and bridge messages reach it through TraceWebViewClient),
 * and the listener that hears their page events: start, end, info, details, bridge events and resources.
 */
abstract class WebViewState {

    boolean resourceTrackingEnabled;
    Collection<String> resourcePrefixes;
    private String tag;
    private boolean debugOnly;
    private boolean visibleOnly;
    private String currentUrl;
    private final List<WebView> views = new ArrayList<WebView>();
    private AsyncKeevaStore.EventListener listener;

    /** What the events of a WebView carry beside it: its activity or view. */
    abstract Object containerOf(WebView view);

    final void init(String tag, List<String> resourcePrefixes, boolean tagEnabled, boolean debugOnly, boolean visibleOnly) {
        this.tag = tag;
        this.resourcePrefixes = resourcePrefixes;
        this.resourceTrackingEnabled = tagEnabled;
        this.debugOnly = debugOnly;
        this.visibleOnly = visibleOnly;
    }

    final String urlFor(Object key) {
        return currentUrl;
    }

    final void setCurrentUrl(String url) {
        currentUrl = url;
    }

    final void setListener(AsyncKeevaStore.EventListener listener) {
        this.listener = listener;
    }

    final synchronized void clearViews() {
        views.clear();
    }

    final synchronized WebView getWebView() {
        return views.isEmpty() ? null : views.get(0);
    }

    /** Follows the WebViews: their clients are wrapped, and the host's own clients still run. */
    final synchronized void attachViews(List<WebView> found) {
        for (WebView view : found) {
            if (views.contains(view) || visibleOnly && !view.isShown()) {
                continue;
            }
            views.add(view);
            final TraceWebViewClient page = new TraceWebViewClient(this);
            WebViewHolder holder = new WebViewHolder(view);
            holder.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                    page.onPageStart(webView, url);
                }

                @Override
                public void onPageFinished(WebView webView, String url) {
                    page.onPageEnd(webView);
                }

                @Override
                public void onLoadResource(WebView webView, String url) {
                    page.onLoadResource(webView, url, true);
                }
            });
            holder.setWebChromeClient(new WebChromeClient() {
                // The page's script sends its bridge messages, "<route>?<query>", through prompt().
                @Override
                public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult result) {
                    page.onReceivedError(webView, url, message);
                    result.confirm();
                    return true;
                }
            });
        }
    }

    /** The current page's use, by which its details and resources are told apart. */
    final String getPageUseId() {
        return currentUrl;
    }

    final void sendPageStart(JSONObject message, WebView view, WebViewListener pageListener, Object session) {
        deliver(0, message, view, null, session);
    }

    final void sendPageEnd(WebView view) {
        deliver(1, new JSONObject(), view, null, containerOf(view));
    }

    final void sendPageInfo(JSONObject info, WebView view, Object session) {
        deliver(2, info, view, null, session);
    }

    final void sendPageDetails(JSONObject details, WebView view, Object pageUseId, Object session) {
        deliver(3, details, view, pageUseId, session);
    }

    final void sendEvent(JSONObject event, WebView view, Object session) {
        deliver(4, event, view, null, session);
    }

    final void sendResource(JSONObject resource, WebView view, Object pageUseId, Object session) {
        deliver(5, resource, view, pageUseId, session);
    }

    // Start, end, info, details, bridge event and resource are the listener's success, failure, update (with data),
    // error (with data).
    private void deliver(int kind, JSONObject json, WebView view, Object data, Object session) {
        if (listener == null || debugOnly && !LogUtils.logDebug) {
            return;
        }
        try {
            if (tag != null) {
                json.put("tag", tag);
            }
        } catch (JSONException e) {
            Logger.logError("DRALATEC WebViewState", "Failed to tag the page event", e, false);
        }
        switch (kind) {
            case 0:
                listener.onSuccess(json, view, session);
                break;
            case 1:
                listener.onFailure(json, view, session);
                break;
            case 2:
                listener.onUpdate(json, view, session);
                break;
            case 3:
                listener.onUpdateWithData(json, view, data, session);
                break;
            case 4:
                listener.onError(json, view, session);
                break;
            default:
                listener.onErrorWithData(json, view, data, session);
                break;
        }
    }

    /** The parameters of a bridge message's query, "a=1&b=2". */
    static JSONObject extractQueryParams(String query) {
        JSONObject params = new JSONObject();
        Uri uri = Uri.parse("bridge://page?" + query);
        try {
            for (String name : uri.getQueryParameterNames()) {
                params.put(name, uri.getQueryParameter(name));
            }
        } catch (JSONException e) {
            Logger.logError("DRALATEC WebViewState", "Failed to read the bridge message " + query, e, false);
        }
        return params;
    }
}
