package com.dralatec.traceback.ads;

import android.app.Activity;
import android.webkit.WebView;

import org.json.JSONObject;

// Forwards each web callback to the delegate, then relays it to the listener on the connector thread.
final class PageEventRelay extends WebViewBridge {

    private BaseAdsEventHandler owner;

    private WebViewBridge delegate;
    private WebViewBridge listener;

    PageEventRelay(BaseAdsEventHandler owner, WebViewBridge delegate, WebViewBridge listener) {
        this.owner = owner;
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public final void onPageFollowed(JSONObject dataObj, WebView webView, Activity activity) {
        this.delegate.onPageFollowed(dataObj, webView, activity);
        BaseAdsEventHandler.WebLoadTask task = this.owner.new WebLoadTask<>();
        WebViewBridge target = this.listener;
        this.owner.runOnConnectorThread(new RemoveRelayTask(task, target, dataObj, webView, activity));
    }

    @Override
    public final void onPageEnd(JSONObject dataObj, WebView webView, Activity activity) {
        this.delegate.onPageEnd(dataObj, webView, activity);
        BaseAdsEventHandler.WebScrollTask task = this.owner.new WebScrollTask<>();
        WebViewBridge target = this.listener;
        this.owner.runOnConnectorThread(new FailureRelayTask(task, target, dataObj, webView, activity));
    }

    @Override
    public final void onResource(JSONObject dataObj, WebView webView, Object resultObj, Activity activity) {
        this.delegate.onResource(dataObj, webView, resultObj, activity);
        BaseAdsEventHandler.WebScrollWithDataTask task = this.owner.new WebScrollWithDataTask<>();
        WebViewBridge target = this.listener;
        this.owner.runOnConnectorThread(new ErrorWithDataRelayTask(task, target, dataObj, webView, resultObj, activity));
    }

    @Override
    public final void onPageData(JSONObject dataObj, WebView webView, Object resultObj, Activity activity) {
        this.delegate.onPageData(dataObj, webView, resultObj, activity);
        BaseAdsEventHandler.WebFocusWithDataTask task = this.owner.new WebFocusWithDataTask<>();
        WebViewBridge target = this.listener;
        this.owner.runOnConnectorThread(new RemoveWithDataRelayTask(task, target, dataObj, webView, resultObj, activity));
    }

    @Override
    public final void onPageStart(JSONObject dataObj, WebView webView, Activity activity) {
        this.delegate.onPageStart(dataObj, webView, activity);
        BaseAdsEventHandler.WebFocusTask task = this.owner.new WebFocusTask<>();
        WebViewBridge target = this.listener;
        this.owner.runOnConnectorThread(new SuccessRelayTask(task, target, dataObj, webView, activity));
    }

    @Override
    public final void onBridgeEvent(JSONObject dataObj, WebView webView, Activity activity) {
        this.delegate.onBridgeEvent(dataObj, webView, activity);
        BaseAdsEventHandler.WebClickTask task = this.owner.new WebClickTask<>();
        WebViewBridge target = this.listener;
        this.owner.runOnConnectorThread(new ErrorRelayTask(task, target, dataObj, webView, activity));
    }

    @Override
    public final void onPageDetails(JSONObject dataObj, WebView webView, Object resultObj, Activity activity) {
        this.delegate.onPageDetails(dataObj, webView, resultObj, activity);
        BaseAdsEventHandler.WebClickWithDataTask task = this.owner.new WebClickWithDataTask<>();
        WebViewBridge target = this.listener;
        this.owner.runOnConnectorThread(new UpdateWithDataRelayTask(task, target, dataObj, webView, resultObj, activity));
    }

    @Override
    public final void onPageInfo(JSONObject dataObj, WebView webView, Activity activity) {
        this.delegate.onPageInfo(dataObj, webView, activity);
        BaseAdsEventHandler.WebLongClickTask task = this.owner.new WebLongClickTask<>();
        WebViewBridge target = this.listener;
        this.owner.runOnConnectorThread(new UpdateRelayTask(task, target, dataObj, webView, activity));
    }
}
