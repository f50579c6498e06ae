package com.dralatec.traceback.ads;

import android.app.Activity;
import android.webkit.WebView;

import org.json.JSONObject;

// Forwards each web callback to the delegate, then relays it to the listener on the connector thread.
final class AoClosure2 extends WebViewBridge<WebView, Activity> {

    private BaseAdsEventHandler owner;

    private WebViewBridge delegate;
    private WebViewBridge listener;

    AoClosure2(BaseAdsEventHandler owner, WebViewBridge delegate, WebViewBridge listener) {
        this.owner = owner;
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public final void handleWebLoad(JSONObject dataObj, WebView webView, Activity activity) {
        this.delegate.handleWebLoad(dataObj, webView, activity);
        BaseAdsEventHandler.WebLoadTask task = this.owner.new WebLoadTask<>();
        WebViewBridge target = this.listener;
        this.owner.runOnConnectorThread(new AoDClosure5(task, target, dataObj, webView, activity));
    }

    @Override
    public final void handleWebScroll(JSONObject dataObj, WebView webView, Activity activity) {
        this.delegate.handleWebScroll(dataObj, webView, activity);
        BaseAdsEventHandler.WebScrollTask task = this.owner.new WebScrollTask<>();
        WebViewBridge target = this.listener;
        this.owner.runOnConnectorThread(new AoAClosure3(task, target, dataObj, webView, activity));
    }

    @Override
    public final void handleWebScrollWithData(JSONObject dataObj, WebView webView, Object resultObj, Activity activity) {
        this.delegate.handleWebScrollWithData(dataObj, webView, resultObj, activity);
        BaseAdsEventHandler.WebScrollWithDataTask task = this.owner.new WebScrollWithDataTask<>();
        WebViewBridge target = this.listener;
        this.owner.runOnConnectorThread(new AoCClosure5(task, target, dataObj, webView, resultObj, activity));
    }

    @Override
    public final void handleWebFocusWithData(JSONObject dataObj, WebView webView, Object resultObj, Activity activity) {
        this.delegate.handleWebFocusWithData(dataObj, webView, resultObj, activity);
        BaseAdsEventHandler.WebFocusWithDataTask task = this.owner.new WebFocusWithDataTask<>();
        WebViewBridge target = this.listener;
        this.owner.runOnConnectorThread(new AoEClosure2(task, target, dataObj, webView, resultObj, activity));
    }

    @Override
    public final void handleWebFocus(JSONObject dataObj, WebView webView, Activity activity) {
        this.delegate.handleWebFocus(dataObj, webView, activity);
        BaseAdsEventHandler.WebFocusTask task = this.owner.new WebFocusTask<>();
        WebViewBridge target = this.listener;
        this.owner.runOnConnectorThread(new AoBClosure5(task, target, dataObj, webView, activity));
    }

    @Override
    public final void handleWebClick(JSONObject dataObj, WebView webView, Activity activity) {
        this.delegate.handleWebClick(dataObj, webView, activity);
        BaseAdsEventHandler.WebClickTask task = this.owner.new WebClickTask<>();
        WebViewBridge target = this.listener;
        this.owner.runOnConnectorThread(new AoIClosure2(task, target, dataObj, webView, activity));
    }

    @Override
    public final void handleWebClickWithData(JSONObject dataObj, WebView webView, Object resultObj, Activity activity) {
        this.delegate.handleWebClickWithData(dataObj, webView, resultObj, activity);
        BaseAdsEventHandler.WebClickWithDataTask task = this.owner.new WebClickWithDataTask<>();
        WebViewBridge target = this.listener;
        this.owner.runOnConnectorThread(new AoFClosure2(task, target, dataObj, webView, resultObj, activity));
    }

    @Override
    public final void handleWebLongClick(JSONObject dataObj, WebView webView, Activity activity) {
        this.delegate.handleWebLongClick(dataObj, webView, activity);
        BaseAdsEventHandler.WebLongClickTask task = this.owner.new WebLongClickTask<>();
        WebViewBridge target = this.listener;
        this.owner.runOnConnectorThread(new AoHClosure(task, target, dataObj, webView, activity));
    }
}
