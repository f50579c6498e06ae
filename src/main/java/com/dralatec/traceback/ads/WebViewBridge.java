package com.dralatec.traceback.ads;

import android.app.Activity;
import android.webkit.WebView;

import org.json.JSONObject;

public class WebViewBridge implements AsyncKeevaStore.EventListener {
    @Override
    public void onSuccess(JSONObject json, Object webView, Object activity) {
        onClick(json, (WebView) webView, (Activity) activity);
    }

    @Override
    public void onFailure(JSONObject json, Object webView, Object activity) {
        onTouch(json, (WebView) webView, (Activity) activity);
    }

    @Override
    public void onUpdate(JSONObject json, Object webView, Object activity) {
        onShow(json, (WebView) webView, (Activity) activity);
    }

    @Override
    public void onUpdateWithData(JSONObject json, Object webView, Object data, Object activity) {
        onClick(json, (WebView) webView, data, (Activity) activity);
    }

    @Override
    public void onError(JSONObject json, Object webView, Object activity) {
        onClose(json, (WebView) webView, (Activity) activity);
    }

    @Override
    public void onErrorWithData(JSONObject json, Object webView, Object data, Object activity) {
        onShow(json, (WebView) webView, data, (Activity) activity);
    }

    @Override
    public void onRemove(JSONObject json, Object webView, Object activity) {
        onLoad(json, (WebView) webView, (Activity) activity);
    }

    @Override
    public void onRemoveWithData(JSONObject json, Object webView, Object data, Object activity) {
        onLoad(json, (WebView) webView, data, (Activity) activity);
    }

    public void onLoad(JSONObject json, WebView webView, Activity activity) {
    }

    public void onLoad(JSONObject json, WebView webView, Object data, Activity activity) {
    }

    public void onClick(JSONObject json, WebView webView, Activity activity) {
    }

    public void onClick(JSONObject json, WebView webView, Object data, Activity activity) {
    }

    public void onShow(JSONObject json, WebView webView, Activity activity) {
    }

    public void onShow(JSONObject json, WebView webView, Object data, Activity activity) {
    }

    public void onClose(JSONObject json, WebView webView, Activity activity) {
    }

    public void onTouch(JSONObject json, WebView webView, Activity activity) {
    }
}
