/*
 * Adapts AsyncKeevaStore.EventListener callbacks, which pass untyped Object arguments, to typed
 * hooks that take a WebView and an Activity. Each listener method casts its arguments and forwards
 * them unchanged to one hook. Every hook is empty, so a subclass overrides only the events it
 * needs.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;
import android.webkit.WebView;

import org.json.JSONObject;

public class WebViewBridge implements AsyncKeevaStore.EventListener {
    /**
     * Hook names do not mirror listener names: onSuccess goes to onPageStart, onFailure to
     * onPageEnd, onError to onBridgeEvent and onRemove to onPageFollowed, so check this mapping
     * before overriding.
     */
    @Override
    public void onSuccess(JSONObject json, Object webView, Object activity) {
        // An argument of another type makes the cast throw ClassCastException, while null passes
        // through as null.
        onPageStart(json, (WebView) webView, (Activity) activity);
    }

    @Override
    public void onFailure(JSONObject json, Object webView, Object activity) {
        onPageEnd(json, (WebView) webView, (Activity) activity);
    }

    @Override
    public void onUpdate(JSONObject json, Object webView, Object activity) {
        onPageInfo(json, (WebView) webView, (Activity) activity);
    }

    @Override
    public void onUpdateWithData(JSONObject json, Object webView, Object data, Object activity) {
        // The extra data argument stays an Object, is passed on without a cast and keeps its third
        // position.
        onPageDetails(json, (WebView) webView, data, (Activity) activity);
    }

    @Override
    public void onError(JSONObject json, Object webView, Object activity) {
        onBridgeEvent(json, (WebView) webView, (Activity) activity);
    }

    @Override
    public void onErrorWithData(JSONObject json, Object webView, Object data, Object activity) {
        onResource(json, (WebView) webView, data, (Activity) activity);
    }

    @Override
    public void onRemove(JSONObject json, Object webView, Object activity) {
        onPageFollowed(json, (WebView) webView, (Activity) activity);
    }

    @Override
    public void onRemoveWithData(JSONObject json, Object webView, Object data, Object activity) {
        onPageData(json, (WebView) webView, data, (Activity) activity);
    }

    /**
     * These are empty defaults that do nothing, so an overriding subclass need not call super.
     */
    public void onPageFollowed(JSONObject json, WebView webView, Activity activity) {
    }

    public void onPageData(JSONObject json, WebView webView, Object data, Activity activity) {
    }

    public void onPageStart(JSONObject json, WebView webView, Activity activity) {
    }

    public void onPageDetails(JSONObject json, WebView webView, Object data, Activity activity) {
    }

    public void onPageInfo(JSONObject json, WebView webView, Activity activity) {
    }

    public void onResource(JSONObject json, WebView webView, Object data, Activity activity) {
    }

    public void onBridgeEvent(JSONObject json, WebView webView, Activity activity) {
    }

    public void onPageEnd(JSONObject json, WebView webView, Activity activity) {
    }
}
