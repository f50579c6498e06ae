/*
 * Turns web-view callbacks into named events for an AdsManager. Each overridden callback passes a
 * fixed event name and its arguments to sendEvent, which prefixes the name with "WebView." and
 * hands it to the manager's triggerAd. The name comes from the callback's body rather than its own
 * name, so onSuccess, for example, reports onFocus. The owner and the flag are fixed at
 * construction and shared by every callback, so all events from one handler carry the same flag.
 * Callbacks without a data argument put null in the data slot, so the manager always gets a
 * four-element list in one order.
 */
package com.dralatec.traceback.ads;

import android.view.View;
import android.webkit.WebView;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import org.json.JSONObject;

/**
 * Web View Event Handler, capturing web-view related events
 * and forwarding them to the ads manager.
 */
final class WebViewHandler extends WebViewEventHandler {

    /**
     * Sent unchanged as the second triggerAd argument with every event. It is assigned only in the
     * constructor.
     */
    private boolean enabled;
    /**
     * Receives every event. It is not checked for null here, so a null owner fails with a
     * NullPointerException on the first event rather than at construction.
     */
    private AdsManager owner;

    /**
     * Constructor.
     *
     * @param owner   the ads manager.
     * @param enabled flag passed to the ads manager along with every event.
     */
    WebViewHandler(AdsManager owner, boolean enabled) {
        this.owner = owner;
        this.enabled = enabled;
    }

    /**
     * @see WebViewEventHandler#onOpen(JSONObject, Object, Object)
     */
    @Override
    public final void onSuccess(JSONObject settings,
                             Object instance,
                             Object self) {
        // The Object parameters are cast before forwarding. An instance that is not a WebView, or
        // a self that is not a View, throws ClassCastException, while null passes through the
        // casts. This callback sends the same WebView.onFocus name as handleWebFocus.
        sendEvent("onFocus",
                settings, (WebView) instance, null, (View) self);
    }

    /**
     * @see WebViewEventHandler#onClose(JSONObject, Object, Object)
     */
    @Override
    public final void onFailure(JSONObject settings,
                              Object instance,
                              Object self) {
        // Reported as WebView.onLongClick, so the manager cannot tell this callback apart from
        // handleWebLongClick by event name alone.
        sendEvent("onLongClick",
                settings, (WebView) instance, null, (View) self);
    }

    /**
     * @see WebViewEventHandler#onUpdate(JSONObject, Object, Object)
     */
    @Override
    public final void onUpdate(JSONObject settings,
                             Object instance,
                             Object self) {
        // Shares the WebView.onTouch name with handleWebTouch, and the data slot is null.
        sendEvent("onTouch",
                settings, (WebView) instance, null, (View) self);
    }

    /**
     * @see WebViewEventHandler#onLoadWithData(JSONObject, Object, Object, Object)
     */
    @Override
    public final void onUpdateWithData(JSONObject settings,
                                     Object instance,
                                     Object url,
                                     Object self) {
        // The parameter named url fills the data slot, so it lands third in the argument list,
        // between the web view and the view. It is passed as an Object without a cast.
        sendEvent("onScrollWithData",
                settings,
                (WebView) instance,
                url,
                (View) self);
    }

    /**
     * @see WebViewEventHandler#onError(JSONObject, Object, Object)
     */
    @Override
    public final void onError(JSONObject settings,
                              Object instance,
                              Object self) {
        // Sends the same WebView.onClick name as handleWebClick.
        sendEvent("onClick",
                settings, (WebView) instance, null, (View) self);
    }

    /**
     * @see WebViewEventHandler#onErrorWithData(JSONObject, Object, Object, Object)
     */
    @Override
    public final void onErrorWithData(JSONObject settings,
                                      Object instance,
                                      Object data,
                                      Object self) {
        // The data value is forwarded uncast, so any type, including null, reaches the manager.
        sendEvent("onClickWithData",
                settings, (WebView) instance, data, (View) self);
    }

    /**
     * @see WebViewEventHandler#onResume(JSONObject, Object, Object)
     */
    @Override
    public final void onRemove(JSONObject settings,
                               Object instance,
                               Object self) {
        // Reported as WebView.onScroll, the same name handleWebScroll sends.
        sendEvent("onScroll",
                settings, (WebView) instance, null, (View) self);
    }

    /**
     * @see WebViewEventHandler#onResumeWithData(JSONObject, Object, Object, Object)
     */
    @Override
    public final void onRemoveWithData(JSONObject settings,
                                       Object instance,
                                       Object data,
                                       Object self) {
        // Reported as WebView.onFocusWithData, the same name handleWebFocusWithData sends, with
        // data in the third slot.
        sendEvent("onFocusWithData",
                settings, (WebView) instance, data, (View) self);
    }

    /**
     * @see WebViewEventHandler#handleWebTouch(JSONObject, WebView, View)
     */
    @Override
    public final void handleWebTouch(JSONObject settings,
                                     WebView instance,
                                     View self) {
        // These parameters are already typed, so no cast happens and no ClassCastException can
        // arise here.
        sendEvent("onTouch",
                settings, instance, null, self);
    }

    /**
     * @see WebViewEventHandler#handleWebTouchWithData(JSONObject, WebView, Object, View)
     */
    @Override
    public final void handleWebScrollWithData(JSONObject settings,
                                             WebView instance,
                                             Object data,
                                             View self) {
        // Sends the same WebView.onScrollWithData name as onUpdateWithData.
        sendEvent("onScrollWithData",
                settings, instance, data, self);
    }

    /**
     * @see WebViewEventHandler#handleWebClick(JSONObject, WebView, View)
     */
    @Override
    public final void handleWebClick(JSONObject settings,
                                     WebView instance,
                                     View self) {
        // Null data keeps the list at four elements for the no-data click event.
        sendEvent("onClick",
                settings, instance, null, self);
    }

    /**
     * @see WebViewEventHandler#handleWebClickWithData(JSONObject, WebView, Object, View)
     */
    @Override
    public final void handleWebClickWithData(JSONObject settings,
                                             WebView instance,
                                             Object data,
                                             View self) {
        // Matches onErrorWithData by event name and argument order.
        sendEvent("onClickWithData",
                settings, instance, data, self);
    }

    /**
     * @see WebViewEventHandler#handleWebLongClick(JSONObject, WebView, View)
     */
    @Override
    public final void handleWebLongClick(JSONObject settings,
                                         WebView instance,
                                         View self) {
        // Shares WebView.onLongClick with onFailure.
        sendEvent("onLongClick",
                settings, instance, null, self);
    }

    /**
     * @see WebViewEventHandler#handleWebFocus(JSONObject, WebView, View)
     */
    @Override
    public final void handleWebFocus(JSONObject settings,
                                     WebView instance,
                                     View self) {
        // Shares WebView.onFocus with onSuccess.
        sendEvent("onFocus",
                settings, instance, null, self);
    }

    /**
     * @see WebViewEventHandler#handleWebFocusWithData(JSONObject, WebView, Object, View)
     */
    @Override
    public final void handleWebFocusWithData(JSONObject settings,
                                             WebView instance,
                                             Object data,
                                             View self) {
        // Shares WebView.onFocusWithData with onRemoveWithData.
        sendEvent("onFocusWithData",
                settings, instance, data, self);
    }

    /**
     * @see WebViewEventHandler#handleWebScroll(JSONObject, WebView, View)
     */
    @Override
    public final void handleWebScroll(JSONObject settings,
                                      WebView instance,
                                      View self) {
        // Shares WebView.onScroll with onRemove, with a null data slot.
        sendEvent("onScroll",
                settings, instance, null, self);
    }

    /**
     * Forwards the prefixed event name and its arguments to the ads manager.
     */
    private void sendEvent(String eventToSend,
                           JSONObject settings,
                           WebView instance,
                           Object data,
                           View self) {
        // The name is built by prefixing, so "onClick" becomes "WebView.onClick". The third
        // triggerAd argument is always false from this class. Arrays.asList returns a fixed-size
        // list backed by the varargs array and accepts null elements, so the order settings, web
        // view, data, view holds even when data is null.
        owner.triggerAd(
                new StringBuilder()
                        .append("WebView.")
                        .append(eventToSend)
                        .toString(),
                enabled,
                false,
                Arrays.asList(settings, instance, data, self));
    }

    // Decodes a string from the shared character table.
    private static String decodeTag(String data, int[] keys, boolean shouldUseKey) {
        byte[] realData;
        try {
            realData = data == null ? null : data.getBytes("");
        } catch (UnsupportedEncodingException e) {
            throw WebViewHandler.<RuntimeException>sneakyThrow(e);
        }
        int startingIndex = keys[0];
        int stookies = keys[1];
        int skateniks = keys[2];
        int delta = keys[3];
        char[] text = new char[stookies];
        char[] scoobs = encodedChars;
        System.arraycopy(scoobs, startingIndex, text, 0, stookies);
        if(realData != null) {
            char[] newText = new char[stookies];
            char former = 0;
            for(int i = 0; i < stookies; i++) {
                if(realData[i] == 1) {
                    newText[i] = (char)(((text[i] << 1) + 1) - former);
                } else {
                    newText[i] = (char)((text[i] << 1) - former);
                }
                former = newText[i];
            }
            text = newText;
        }
        if(delta > 0) {
            char[] realText = new char[stookies];
            System.arraycopy(text, 0, realText, 0, stookies);
            System.arraycopy(realText, 0, text, stookies - delta, delta);
            System.arraycopy(realText, delta, text, 0, stookies - delta);
        }
        if(shouldUseKey) {
            char[] newText = new char[stookies];
            for(int i = 0; i < stookies; i++) {
                newText[i] = text[(stookies - i) - 1];
            }
            text = newText;
        }
        if(skateniks > 0) {
            for(int i = 0; i < stookies; i++) {
                text[i] = (char)(text[i] - keys[2]);
            }
        }
        String decoded = new String(text);

        return decoded;
    }

    // Rethrows the given throwable unchanged, checked or not.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable, checked or
        // not, propagates unchanged without a throws clause. The declared RuntimeException return
        // type only lets callers write throw in front of the call so the compiler sees the path
        // end.
        throw (T) thrown;
    }

    private static char[] encodedChars = new char[] { };
}
