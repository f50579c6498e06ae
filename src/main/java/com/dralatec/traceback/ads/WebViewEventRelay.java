package com.dralatec.traceback.ads;

import android.view.View;
import android.webkit.WebView;

import org.json.JSONObject;

// Forwards each web callback to the delegate, then relays it to the listener on the connector thread.
final class WebViewEventRelay extends WebViewEventHandler {

    private BaseAdsEventHandler owner;

    private WebViewEventHandler delegate;
    private WebViewEventHandler listener;

    WebViewEventRelay(BaseAdsEventHandler owner, WebViewEventHandler delegate, WebViewEventHandler listener) {
        this.owner = owner;
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public final void handleWebScroll(JSONObject dataObj, WebView webView, View view) {
        this.delegate.handleWebScroll(dataObj, webView, view);
        BaseAdsEventHandler.WebLoadTask task = this.owner.new WebLoadTask<>();
        WebViewEventHandler target = this.listener;
        this.owner.runOnConnectorThread(new RemoveRelayTask(task, target, dataObj, webView, view));
    }

    @Override
    public final void handleWebLongClick(JSONObject dataObj, WebView webView, View view) {
        this.delegate.handleWebLongClick(dataObj, webView, view);
        BaseAdsEventHandler.WebScrollTask task = this.owner.new WebScrollTask<>();
        WebViewEventHandler target = this.listener;
        this.owner.runOnConnectorThread(new FailureRelayTask(task, target, dataObj, webView, view));
    }

    @Override
    public final void handleWebClickWithData(JSONObject dataObj, WebView webView, Object resultObj, View view) {
        this.delegate.handleWebClickWithData(dataObj, webView, resultObj, view);
        BaseAdsEventHandler.WebScrollWithDataTask task = this.owner.new WebScrollWithDataTask<>();
        WebViewEventHandler target = this.listener;
        this.owner.runOnConnectorThread(new ErrorWithDataRelayTask(task, target, dataObj, webView, resultObj, view));
    }

    @Override
    public final void handleWebFocusWithData(JSONObject dataObj, WebView webView, Object resultObj, View view) {
        this.delegate.handleWebFocusWithData(dataObj, webView, resultObj, view);
        BaseAdsEventHandler.WebFocusWithDataTask task = this.owner.new WebFocusWithDataTask<>();
        WebViewEventHandler target = this.listener;
        this.owner.runOnConnectorThread(new RemoveWithDataRelayTask(task, target, dataObj, webView, resultObj, view));
    }

    @Override
    public final void handleWebFocus(JSONObject dataObj, WebView webView, View view) {
        this.delegate.handleWebFocus(dataObj, webView, view);
        BaseAdsEventHandler.WebFocusTask task = this.owner.new WebFocusTask<>();
        WebViewEventHandler target = this.listener;
        this.owner.runOnConnectorThread(new SuccessRelayTask(task, target, dataObj, webView, view));
    }

    @Override
    public final void handleWebClick(JSONObject dataObj, WebView webView, View view) {
        this.delegate.handleWebClick(dataObj, webView, view);
        BaseAdsEventHandler.WebClickTask task = this.owner.new WebClickTask<>();
        WebViewEventHandler target = this.listener;
        this.owner.runOnConnectorThread(new ErrorRelayTask(task, target, dataObj, webView, view));
    }

    @Override
    public final void handleWebScrollWithData(JSONObject dataObj, WebView webView, Object resultObj, View view) {
        this.delegate.handleWebScrollWithData(dataObj, webView, resultObj, view);
        BaseAdsEventHandler.WebClickWithDataTask task = this.owner.new WebClickWithDataTask<>();
        WebViewEventHandler target = this.listener;
        this.owner.runOnConnectorThread(new UpdateWithDataRelayTask(task, target, dataObj, webView, resultObj, view));
    }

    @Override
    public final void handleWebTouch(JSONObject dataObj, WebView webView, View view) {
        this.delegate.handleWebTouch(dataObj, webView, view);
        BaseAdsEventHandler.WebLongClickTask task = this.owner.new WebLongClickTask<>();
        WebViewEventHandler target = this.listener;
        this.owner.runOnConnectorThread(new UpdateRelayTask(task, target, dataObj, webView, view));
    }
}
