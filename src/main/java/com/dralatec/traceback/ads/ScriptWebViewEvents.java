package com.dralatec.traceback.ads;

import android.view.View;
import android.webkit.WebView;

import org.json.JSONObject;

final class ScriptWebViewEvents extends WebViewEventHandler {
    private BaseAdsEventHandler handler;
    private String eventName;

    ScriptWebViewEvents(BaseAdsEventHandler handler, String eventName) {
        this.handler = handler;
        this.eventName = eventName;
    }

    @Override
    public void onSuccess(JSONObject publisherData, Object webViewObject, Object containerObject) {
        WebView webView = (WebView) webViewObject;
        View webViewContainer = (View) containerObject;
        BaseAdsEventHandler.access$6000(this.handler, ReportKeys.successEvent, this.eventName, publisherData, webView, webViewContainer);
    }

    @Override
    public void onFailure(JSONObject publisherData, Object webViewObject, Object containerObject) {
        WebView webView = (WebView) webViewObject;
        View webViewContainer = (View) containerObject;
        BaseAdsEventHandler.access$6000(this.handler, ReportKeys.failureEvent, this.eventName, publisherData, webView, webViewContainer);
    }

    @Override
    public void onUpdate(JSONObject publisherData, Object webViewObject, Object containerObject) {
        WebView webView = (WebView) webViewObject;
        View webViewContainer = (View) containerObject;
        BaseAdsEventHandler.access$6000(this.handler, ReportKeys.updateEvent, this.eventName, publisherData, webView, webViewContainer);
    }

    @Override
    public void onUpdateWithData(JSONObject publisherData, Object webViewObject, Object data, Object containerObject) {
        WebView webView = (WebView) webViewObject;
        View webViewContainer = (View) containerObject;
        BaseAdsEventHandler.access$6100(this.handler, ReportKeys.updateWithDataEvent, this.eventName, publisherData, webView, data, webViewContainer);
    }

    @Override
    public void onError(JSONObject publisherData, Object webViewObject, Object containerObject) {
        WebView webView = (WebView) webViewObject;
        View webViewContainer = (View) containerObject;
        BaseAdsEventHandler.access$6000(this.handler, ReportKeys.errorEvent, this.eventName, publisherData, webView, webViewContainer);
    }

    @Override
    public void onErrorWithData(JSONObject publisherData, Object webViewObject, Object data, Object containerObject) {
        WebView webView = (WebView) webViewObject;
        View webViewContainer = (View) containerObject;
        BaseAdsEventHandler.access$6100(this.handler, ReportKeys.dataEvent, this.eventName, publisherData, webView, data, webViewContainer);
    }

    @Override
    public void onRemove(JSONObject publisherData, Object webViewObject, Object containerObject) {
        WebView webView = (WebView) webViewObject;
        View webViewContainer = (View) containerObject;
        BaseAdsEventHandler.access$6000(this.handler, ReportKeys.removeEvent, this.eventName, publisherData, webView, webViewContainer);
    }

    @Override
    public void onRemoveWithData(JSONObject publisherData, Object webViewObject, Object data, Object containerObject) {
        WebView webView = (WebView) webViewObject;
        View webViewContainer = (View) containerObject;
        BaseAdsEventHandler.access$6100(this.handler, ReportKeys.dataEvent, this.eventName, publisherData, webView, data, webViewContainer);
    }

    public void handleRemove(JSONObject publisherData, WebView webView, View webViewContainer) {
        BaseAdsEventHandler.access$6000(this.handler, ReportKeys.removeEvent, this.eventName, publisherData, webView, webViewContainer);
    }

    public void handleFailure(JSONObject publisherData, WebView webView, View webViewContainer) {
        BaseAdsEventHandler.access$6000(this.handler, ReportKeys.failureEvent, this.eventName, publisherData, webView, webViewContainer);
    }

    public void handleErrorWithData(JSONObject publisherData, WebView webView, Object data, View webViewContainer) {
        BaseAdsEventHandler.access$6100(this.handler, ReportKeys.dataEvent, this.eventName, publisherData, webView, data, webViewContainer);
    }

    public void handleRemoveWithData(JSONObject publisherData, WebView webView, Object data, View webViewContainer) {
        BaseAdsEventHandler.access$6100(this.handler, ReportKeys.dataEvent, this.eventName, publisherData, webView, data, webViewContainer);
    }

    public void handleSuccess(JSONObject publisherData, WebView webView, View webViewContainer) {
        BaseAdsEventHandler.access$6000(this.handler, ReportKeys.successEvent, this.eventName, publisherData, webView, webViewContainer);
    }

    public void handleError(JSONObject publisherData, WebView webView, View webViewContainer) {
        BaseAdsEventHandler.access$6000(this.handler, ReportKeys.errorEvent, this.eventName, publisherData, webView, webViewContainer);
    }

    public void handleUpdateWithData(JSONObject publisherData, WebView webView, Object data, View webViewContainer) {
        BaseAdsEventHandler.access$6100(this.handler, ReportKeys.updateWithDataEvent, this.eventName, publisherData, webView, data, webViewContainer);
    }

    public void handleUpdate(JSONObject publisherData, WebView webView, View webViewContainer) {
        BaseAdsEventHandler.access$6000(this.handler, ReportKeys.updateEvent, this.eventName, publisherData, webView, webViewContainer);
    }
}
