/*
 * Adapts AsyncKeevaStore.EventListener callbacks into typed WebView calls: the second argument is
 * cast to WebView and the last to View, and every handler is an empty default for a subclass to
 * override. The pairing does not follow the names: onSuccess reaches handleWebFocus, onFailure
 * handleWebLongClick, onUpdate handleWebTouch, onError handleWebClick and onRemove
 * handleWebScroll. The data variants go to handleWebScrollWithData, handleWebClickWithData and
 * handleWebFocusWithData.
 */
package com.dralatec.traceback.ads;

import android.view.View;
import android.webkit.WebView;

import org.json.JSONObject;

public class WebViewEventHandler implements AsyncKeevaStore.EventListener {

    // AsyncKeevaStore.EventListener interface
    @Override
    public void onSuccess(JSONObject object, Object webView, Object view) {
        // A mismatched argument type throws ClassCastException here, before any handler runs.
        handleWebFocus(object, (WebView) webView, (View) view);
    }

    @Override
    public void onFailure(JSONObject object, Object webView, Object view) {
        handleWebLongClick(object, (WebView) webView, (View) view);
    }

    @Override
    public void onUpdate(JSONObject object, Object webView, Object view) {
        handleWebTouch(object, (WebView) webView, (View) view);
    }

    @Override
    public void onUpdateWithData(JSONObject object, Object webView, Object data, Object view) {
         // The untyped data object is passed through in third position without a cast, and the
         // View moves to the handler's last parameter.
         handleWebScrollWithData(object, (WebView) webView, data, (View) view);
    }

    @Override
    public void onError(JSONObject object, Object webView, Object view) {
        handleWebClick(object, (WebView) webView, (View) view);
    }

    @Override
    public void onErrorWithData(JSONObject object, Object webView, Object data, Object view) {
        handleWebClickWithData(object, (WebView) webView, data, (View) view);
    }

    @Override
    public void onRemove(JSONObject object, Object webView, Object view) {
        handleWebScroll(object, (WebView) webView, (View) view);
    }

    @Override
    public void onRemoveWithData(JSONObject object, Object webView, Object data, Object view) {
         handleWebFocusWithData(object, (WebView) webView, data, (View) view);
    }


    /**
     * The parameter named motionEvent receives the View cast from the callback's last argument,
     * not an input event.
     */
    public void handleWebClick(JSONObject data, WebView view, View motionEvent) {}

    /**
     * Here motionEvent carries the callback's untyped data object, and view2 carries the View.
     */
    public void handleWebClickWithData(JSONObject data, WebView view, Object motionEvent, View view2) {}

    public void handleWebLongClick(JSONObject data, WebView view, View motionEvent) {}

    public void handleWebTouch(JSONObject data, WebView view, View motionEvent) {}

    public void handleWebScroll(JSONObject data, WebView view, View motionEvent) {}

    public void handleWebScrollWithData(JSONObject data, WebView view, Object motionEvent, View view2) {}

    public void handleWebFocus(JSONObject data, WebView view, View motionEvent) {}

    public void handleWebFocusWithData(JSONObject data, WebView view, Object motionEvent, View view2) {}
}
