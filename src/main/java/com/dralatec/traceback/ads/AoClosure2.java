package com.dralatec.traceback.ads;

import android.app.Activity;
import android.webkit.WebView;

import org.json.JSONObject;

// Forwards each web callback to the delegate, then relays it to the listener on the connector thread.
final class AoClosure2 extends WebViewBridge {

    private BaseAdsEventHandler owner;

    private WebViewBridge delegate;
    private WebViewBridge listener;

    AoClosure2(BaseAdsEventHandler owner, WebViewBridge delegate, WebViewBridge listener) {
        this.owner = owner;
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public final void onLoad(JSONObject dataObj, WebView webView, Activity activity) {
        this.delegate.onLoad(dataObj, webView, activity);
        BaseAdsEventHandler.WebLoadTask task = this.owner.new WebLoadTask<>();
        WebViewBridge target = this.listener;
        this.owner.runOnConnectorThread(new AoDClosure5(task, target, dataObj, webView, activity));
    }

    @Override
    public final void onTouch(JSONObject dataObj, WebView webView, Activity activity) {
        this.delegate.onTouch(dataObj, webView, activity);
        BaseAdsEventHandler.WebScrollTask task = this.owner.new WebScrollTask<>();
        WebViewBridge target = this.listener;
        this.owner.runOnConnectorThread(new AoAClosure3(task, target, dataObj, webView, activity));
    }

    @Override
    public final void onShow(JSONObject dataObj, WebView webView, Object resultObj, Activity activity) {
        this.delegate.onShow(dataObj, webView, resultObj, activity);
        BaseAdsEventHandler.WebScrollWithDataTask task = this.owner.new WebScrollWithDataTask<>();
        WebViewBridge target = this.listener;
        this.owner.runOnConnectorThread(new AoCClosure5(task, target, dataObj, webView, resultObj, activity));
    }

    @Override
    public final void onLoad(JSONObject dataObj, WebView webView, Object resultObj, Activity activity) {
        this.delegate.onLoad(dataObj, webView, resultObj, activity);
        BaseAdsEventHandler.WebFocusWithDataTask task = this.owner.new WebFocusWithDataTask<>();
        WebViewBridge target = this.listener;
        this.owner.runOnConnectorThread(new AoEClosure2(task, target, dataObj, webView, resultObj, activity));
    }

    @Override
    public final void onClick(JSONObject dataObj, WebView webView, Activity activity) {
        this.delegate.onClick(dataObj, webView, activity);
        BaseAdsEventHandler.WebFocusTask task = this.owner.new WebFocusTask<>();
        WebViewBridge target = this.listener;
        this.owner.runOnConnectorThread(new AoBClosure5(task, target, dataObj, webView, activity));
    }

    @Override
    public final void onClose(JSONObject dataObj, WebView webView, Activity activity) {
        this.delegate.onClose(dataObj, webView, activity);
        BaseAdsEventHandler.WebClickTask task = this.owner.new WebClickTask<>();
        WebViewBridge target = this.listener;
        this.owner.runOnConnectorThread(new AoIClosure2(task, target, dataObj, webView, activity));
    }

    @Override
    public final void onClick(JSONObject dataObj, WebView webView, Object resultObj, Activity activity) {
        this.delegate.onClick(dataObj, webView, resultObj, activity);
        BaseAdsEventHandler.WebClickWithDataTask task = this.owner.new WebClickWithDataTask<>();
        WebViewBridge target = this.listener;
        this.owner.runOnConnectorThread(new AoFClosure2(task, target, dataObj, webView, resultObj, activity));
    }

    @Override
    public final void onShow(JSONObject dataObj, WebView webView, Activity activity) {
        this.delegate.onShow(dataObj, webView, activity);
        BaseAdsEventHandler.WebLongClickTask task = this.owner.new WebLongClickTask<>();
        WebViewBridge target = this.listener;
        this.owner.runOnConnectorThread(new AoHClosure(task, target, dataObj, webView, activity));
    }
}
