package com.dralatec.traceback.ads;

import android.app.Activity;
import android.view.View;

import java.util.Arrays;

import org.json.JSONObject;

/**
 * Listener class used by the {@link AdsManager} to track {@link android.view.View} events.
 * <p>Subscribes to the following {@link ViewEventHandler} events:</p>
 * <ul>
 * <li>{@link ViewEventHandler#handleClick(org.json.JSONObject, android.view.View, android.app.Activity)}</li>
 * <li>{@link ViewEventHandler#handleLongClick(org.json.JSONObject, android.view.View, android.app.Activity)}</li>
 * <li>{@link ViewEventHandler#handleTouch(org.json.JSONObject, android.view.View, android.app.Activity)}</li>
 * <li>{@link ViewEventHandler#handleScroll(org.json.JSONObject, android.view.View, android.app.Activity)}</li>
 * <li>{@link ViewEventHandler#handleFocus(org.json.JSONObject, android.view.View, android.app.Activity)}</li>
 * <li>{@link ViewEventHandler#handleClickEvent(org.json.JSONObject, Object, Object)}</li>
 * <li>{@link ViewEventHandler#handleLongClickEvent(org.json.JSONObject, Object, Object)}</li>
 * <li>{@link ViewEventHandler#handleFocusEvent(org.json.JSONObject, Object, Object)}</li>
 * <li>{@link ViewEventHandler#handleFocusEventWithTarget(org.json.JSONObject, Object, Object, Object)}</li>
 * <li>{@link ViewEventHandler#handleTextEvent(org.json.JSONObject, Object, Object)}</li>
 * <li>{@link ViewEventHandler#handleTextEventWithTarget(org.json.JSONObject, Object, Object, Object)}</li>
 * <li>{@link ViewEventHandler#handleScrollEvent(org.json.JSONObject, Object, Object)}</li>
 * <li>{@link ViewEventHandler#handleScrollEventWithTarget(org.json.JSONObject, Object, Object, Object)}</li>
 * <li>{@link ViewEventHandler#handleLongClickWithData(org.json.JSONObject, android.view.View, Object, android.app.Activity)}</li>
 * <li>{@link ViewEventHandler#handleTouchWithData(org.json.JSONObject, android.view.View, Object, android.app.Activity)}</li>
 * <li>{@link ViewEventHandler#handleScrollWithData(org.json.JSONObject, android.view.View, Object, android.app.Activity)}</li>
 * </ul>
 */
final class ViewEventTracker extends ViewEventHandler {

    private boolean buffered;

    private AdsManager owner;

    ViewEventTracker(AdsManager owner, boolean buffered) {
        this.owner = owner;
        this.buffered = buffered;
    }

    public final void handleClickEvent(final JSONObject data, Object target, Object activity) {
        String handleClick = decryptString(8, 51, '\u0000').intern();
        sendViewEvent(handleClick, data, (View) target, null, (Activity) activity);
    }

    public final void handleLongClickEvent(final JSONObject data, Object target, Object activity) {
        String handleLongClick = decryptString(16, 11, '\u0000').intern();
        sendViewEvent(handleLongClick, data, (View) target, null, (Activity) activity);
    }

    public final void handleFocusEvent(final JSONObject data, Object target, Object activity) {
        final String handleFocus = decryptString(11, 91, '\u0000').intern();
        sendViewEvent(handleFocus, data, (View) target, null, (Activity) activity);
    }

    public final void handleFocusEventWithTarget(final JSONObject data, Object target, Object property, Object activity) {
        String handleFocus = decryptString(20, 71, '\ub885').intern();
        sendViewEvent(handleFocus, data, (View) target, property, (Activity) activity);
    }

    public final void handleTextEvent(final JSONObject data, Object target, Object activity) {
        final String handleText = decryptString(12, 59, '\u0000').intern();
        sendViewEvent(handleText, data, (View) target, null, (Activity) activity);
    }

    public final void handleTextEventWithTarget(final JSONObject data, Object target, Object property, Object activity) {
        String handleText = decryptString(9, 27, '\u0000').intern();
        sendViewEvent(handleText, data, (View) target, property, (Activity) activity);
    }

    public final void handleScrollEvent(final JSONObject data, Object target, Object activity) {
        String handleScroll = decryptString(11, 0, '\u0000').intern();
        sendViewEvent(handleScroll, data, (View) target, null, (Activity) activity);
    }

    public final void handleScrollEventWithTarget(final JSONObject data, Object target, Object property, Object activity) {
        String handleScroll = decryptString(15, 36, '\u5401').intern();
        sendViewEvent(handleScroll, data, (View) target, property, (Activity) activity);
    }

    @Override
    public final void handleScroll(final JSONObject data, final View view, final Activity activity) {
        sendViewEvent("onScroll", data, view, null, activity);
    }

    @Override
    public final void handleFocus(final JSONObject data, final View view, final Activity activity) {
        sendViewEvent("onFocus", data, view, null, activity);
    }

    @Override
    public final void handleLongClickWithData(final JSONObject data, final View view, final Object eventDetail, final Activity activity) {
        sendViewEvent("onLongClickWithData", data, view, eventDetail, activity);
    }

    @Override
    public final void handleTouchWithData(final JSONObject data, final View view, final Object eventDetail, final Activity activity) {
        sendViewEvent("onTouchWithData", data, view, eventDetail, activity);
    }

    @Override
    public final void handleTouch(final JSONObject data, final View view, final Activity activity) {
        sendViewEvent("onTouch", data, view, null, activity);
    }

    @Override
    public final void handleLongClick(final JSONObject data, final View view, final Activity activity) {
        sendViewEvent("onLongClick", data, view, null, activity);
    }

    @Override
    public final void handleScrollWithData(final JSONObject data, final View view, final Object eventDetail, final Activity activity) {
        sendViewEvent("onScrollWithData", data, view, eventDetail, activity);
    }

    @Override
    public final void handleClick(final JSONObject data, final View view, final Activity activity) {
        sendViewEvent("onClick", data, view, null, activity);
    }

    private void sendViewEvent(final String eventId, final JSONObject trackingData, final View view, final Object eventDetail, final Activity activity) {
        final String id = new StringBuilder().append("View.").append(eventId).toString();
        AdsManager.access$5900(owner, id, buffered, false, Arrays.asList(trackingData, view, eventDetail, activity));
    }

    // Decodes an obfuscated string from the key table.
    private static String decryptString(final int size, final int startIndex, final char key) {
        final char[] buffer = new char[size];
        for (int i = 0; i < size; ++i) {
            buffer[i] = (char) (keyChars[startIndex + i] ^ (keySeed * i) ^ key);
        }

        return new String(buffer);
    }

    private static char[] keyChars = {};

    private static long keySeed = 1001822586593151833L;
}
