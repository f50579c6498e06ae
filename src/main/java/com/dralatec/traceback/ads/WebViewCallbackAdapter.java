/*
 * Routes each of the eight event callbacks it receives to a differently named SessionGroup
 * handler, so a callback's name does not tell which handler runs: onFailure reaches onPageEnd and
 * onError reaches onBridgeEvent. The second argument is cast to WebView and the last to Activity,
 * so an argument of another type throws ClassCastException here, before SessionGroup is called.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * [EventListener] implementation.
 *
 * Forwards each callback to the [SessionGroup], casting the view argument to [WebView] and the
 * last argument to [Activity].
 */
final class WebViewCallbackAdapter implements AsyncKeevaStore.EventListener {

    /**
     * The [SessionGroup] that receives the callbacks.
     */
    private SessionGroup sessionGroup;

    /**
     * Constructor.
     * @param sessionGroup The outer [SessionGroup].
     */
    WebViewCallbackAdapter(SessionGroup sessionGroup) {
        super();
        // A null group here makes every later callback throw NullPointerException.
        this.sessionGroup = sessionGroup;
    }

    @Override
    public void onSuccess(JSONObject eventData, Object arg1, Object arg2) {
        sessionGroup.onPageStart(eventData, (WebView)arg1, (Activity)arg2);
    }

    @Override
    public void onFailure(JSONObject eventData, Object arg1, Object arg2) {
        sessionGroup.onPageEnd(eventData, (WebView)arg1, (Activity)arg2);
    }

    @Override
    public void onUpdate(JSONObject eventData, Object arg1, Object arg2) {
        sessionGroup.onPageInfo(eventData, (WebView)arg1, (Activity)arg2);
    }

    @Override
    public void onUpdateWithData(JSONObject eventData, Object arg1, Object arg2, Object arg3) {
        // In the four-argument callbacks the third argument is passed on uncast, so SessionGroup
        // receives it as a plain Object.
        sessionGroup.onPageDetails(eventData, (WebView)arg1, arg2, (Activity) arg3);
    }

    @Override
    public void onError(JSONObject eventData, Object arg1, Object arg2) {
        sessionGroup.onBridgeEvent(eventData, (WebView)arg1, (Activity)arg2);
    }

    @Override
    public void onErrorWithData(JSONObject eventData, Object arg1, Object arg2, Object arg3) {
        sessionGroup.onResource(eventData, (WebView)arg1, arg2, (Activity) arg3);
    }

    @Override
    public void onRemove(JSONObject eventData, Object arg1, Object arg2) {
        // Removal events reach the page-followed handler.
        sessionGroup.onPageFollowed(eventData, (WebView)arg1, (Activity)arg2);
    }

    @Override
    public void onRemoveWithData(JSONObject eventData, Object arg1, Object arg2, Object arg3) {
        sessionGroup.onPageData(eventData, (WebView)arg1, arg2, (Activity) arg3);
    }
}
