/*
 * Forwards page and bridge callbacks from the WebViewBridge base class to an AdsManager as named
 * ad triggers. Each override picks a fixed event name and calls dispatchEvent, which prefixes
 * "Page." and passes the owner the bufferEvents flag, a constant false, and the list json,
 * webView, extra, activity. Several callbacks share one name, so the owner cannot tell them apart
 * by name alone. The two static counters are shared by every instance and every thread and are
 * rewritten on each call, including inside dispatchEvent.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;
import android.webkit.WebView;

import java.util.Arrays;

import org.json.JSONObject;

/**
 * Overrides typed with Object cast their view to WebView and their activity to Activity before
 * dispatching, so an argument of any other type throws ClassCastException and no event is sent.
 */
final class JsEventHandler extends WebViewBridge {


    // Control-flow counters; their parity selects the branches below.
    private static int flowState = 1;

    /**
     * Both counters start non-negative, and every update adds a positive constant and takes the
     * remainder by 128, so their values stay within 0 to 127.
     */
    private static int flowStep = 0;


    /**
     * Passed unchanged as the second argument of every triggerAd call made by this handler.
     */
    private boolean bufferEvents;
    /**
     * Receives every event; if it is null, each dispatch throws NullPointerException.
     */
    private AdsManager owner;

    /**
     * Stores both arguments without checking them, so a null manager only fails when the first
     * event is dispatched.
     */
    JsEventHandler(AdsManager adsManager, boolean bufferEvents) {
        this.owner = adsManager;
        this.bufferEvents = bufferEvents;
    }

    @Override
    public final void onSuccess(JSONObject json, Object view, Object activity) {
        flowStep = (flowState + 19) % 128;
        dispatchEvent("onStart", json, (WebView) view, null, (Activity) activity);
        flowState = (flowStep + 125) % 128;
    }

    @Override
    public final void onFailure(JSONObject json, Object view, Object activity) {
        flowStep = (flowState + 31) % 128;
        dispatchEvent("onFinish", json, (WebView) view, null, (Activity) activity);
        flowState = (flowStep + 109) % 128;
        if (flowState % 2 == 0) {
            int trap = 11 / 0;
        }
    }

    @Override
    public final void onUpdate(JSONObject json, Object view, Object activity) {
        flowStep = (flowState + 47) % 128;
        dispatchEvent("onInfo", json, (WebView) view, null, (Activity) activity);
        flowState = (flowStep + 13) % 128;
        if ((flowState % 2 != 0 ? 'b' : 31) != 'b') {
            int length = ((Object[]) null).length;
        }
    }

    @Override
    public final void onUpdateWithData(JSONObject json, Object view, Object extra, Object activity) {
        int i = 8;
        flowStep = (flowState + 113) % 128;
        if ((flowStep % 2 != 0 ? 'a' : 8) != 8) {
            i = 4;
        }
        // Both branches make the same call, so Page.onDetails is sent with extra whatever value
        // the counter holds.
        if (i != 4) {
            dispatchEvent("onDetails", json, (WebView) view, extra, (Activity) activity);
        } else {
            dispatchEvent("onDetails", json, (WebView) view, extra, (Activity) activity);
        }
        flowStep = (flowState + 65) % 128;
        if ((flowStep % 2 != 0 ? '9' : 27) != 27) {
            ((JsEventHandler) null).superHashCode();
        }
    }

    @Override
    public final void onError(JSONObject json, Object view, Object activity) {
        flowState = (flowStep + 101) % 128;
        dispatchEvent("onEvent", json, (WebView) view, null, (Activity) activity);
        flowState = (flowStep + 59) % 128;
    }

    @Override
    public final void onErrorWithData(JSONObject json, Object view, Object extra, Object activity) {
        flowStep = (flowState + 89) % 128;
        // Both branches dispatch Page.onResource with extra, so the event name does not depend on
        // the counter.
        if ((flowStep % 2 != 0 ? '*' : '\f') != 12) {
            dispatchEvent("onResource", json, (WebView) view, extra, (Activity) activity);
            int length = ((Object[]) null).length;
        } else {
            dispatchEvent("onResource", json, (WebView) view, extra, (Activity) activity);
        }
        flowStep = (flowState + 83) % 128;
    }

    @Override
    public final void onRemove(JSONObject json, Object view, Object activity) {
        flowStep = (flowState + 49) % 128;
        dispatchEvent("onTrack", json, (WebView) view, null, (Activity) activity);
        flowStep = (flowState + 103) % 128;
        if ((flowStep % 2 == 0 ? '^' : '1') != '^') {
            ((JsEventHandler) null).superHashCode();
        }
    }

    @Override
    public final void onRemoveWithData(JSONObject json, Object view, Object extra, Object activity) {
        int i = 6;
        flowStep = (flowState + 35) % 128;
        if ((flowStep % 2 != 0 ? 'c' : 6) != 6) {
            i = 25;
        }
        // Both branches send Page.onData with extra, the same name and payload onPageData uses.
        if (i != 25) {
            dispatchEvent("onData", json, (WebView) view, extra, (Activity) activity);
        } else {
            dispatchEvent("onData", json, (WebView) view, extra, (Activity) activity);
            int trap = 43 / 0;
        }
        flowStep = (flowState + 15) % 128;
    }

    @Override
    public final void onPageFollowed(JSONObject json, WebView webView, Activity activity) {
        flowState = (flowStep + 47) % 128;
        dispatchEvent("onTrack", json, webView, null, activity);
        flowState = (flowStep + 75) % 128;
    }

    @Override
    public final void onPageEnd(JSONObject json, WebView webView, Activity activity) {
        flowState = (flowStep + 19) % 128;
        dispatchEvent("onFinish", json, webView, null, activity);
        flowStep = (flowState + 19) % 128;
    }

    @Override
    public final void onResource(JSONObject json, WebView webView, Object extra, Activity activity) {
        flowStep = (flowState + 37) % 128;
        dispatchEvent("onResource", json, webView, extra, activity);
        flowState = (flowStep + 17) % 128;
        if ((flowState % 2 == 0 ? ':' : '\f') == ':') {
            ((JsEventHandler) null).superHashCode();
        }
    }

    @Override
    public final void onPageData(JSONObject json, WebView webView, Object extra, Activity activity) {
        flowStep = (flowState + 41) % 128;
        if ((flowStep % 2 != 0 ? 15 : 'Q') != 'Q') {
            dispatchEvent("onData", json, webView, extra, activity);
            int length = ((Object[]) null).length;
        } else {
            dispatchEvent("onData", json, webView, extra, activity);
        }
        flowState = (flowStep + 113) % 128;
    }

    @Override
    public final void onPageStart(JSONObject json, WebView webView, Activity activity) {
        flowStep = (flowState + 45) % 128;
        dispatchEvent("onStart", json, webView, null, activity);
        flowState = (flowStep + 121) % 128;
    }

    @Override
    public final void onBridgeEvent(JSONObject json, WebView webView, Activity activity) {
        flowStep = (flowState + 5) % 128;
        dispatchEvent("onEvent", json, webView, null, activity);
        int i = 71;
        flowStep = (flowState + 109) % 128;
        if ((flowStep % 2 != 0 ? ';' : 27) != 27) {
            i = 12;
        }
        if (i == 12) {
            int trap = 4 / 0;
        }
    }

    @Override
    public final void onPageDetails(JSONObject json, WebView webView, Object extra, Activity activity) {
        flowState = (flowStep + 123) % 128;
        dispatchEvent("onDetails", json, webView, extra, activity);
        flowStep = (flowState + 69) % 128;
    }

    @Override
    public final void onPageInfo(JSONObject json, WebView webView, Activity activity) {
        int i;
        flowState = (flowStep + 101) % 128;
        if ((flowState % 2 != 0 ? '`' : 'O') != 'O') {
            i = 0;
        } else {
            i = 1;
        }
        // Both branches send Page.onInfo with a null extra, the same event onUpdate produces.
        if (i != 1) {
            dispatchEvent("onInfo", json, webView, null, activity);
        } else {
            dispatchEvent("onInfo", json, webView, null, activity);
            int trap = 60 / 0;
        }
        flowStep = (flowState + 97) % 128;
        if ((flowStep % 2 != 0 ? 'M' : 'V') != 'V') {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Builds the trigger name by prefixing "Page.", so "onStart" becomes "Page.onStart". The list
     * always has four entries in a fixed order, with null in the third slot for callbacks that
     * carry no extra data. The trigger is sent before the counter changes; for example, a flowStep
     * of 20 leaves flowState at 75.
     */
    private void dispatchEvent(String eventName, JSONObject json, WebView webView, Object extra, Activity activity) {
        this.owner.triggerAd(new StringBuilder().append("Page.").append(eventName).toString(), this.bufferEvents, false, Arrays.asList(new Object[]{json, webView, extra, activity}));
        flowState = (flowStep + 55) % 128;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
