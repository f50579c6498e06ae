/*
 * Adapts the untyped callbacks of AsyncKeevaStore.EventListener into typed View and Activity
 * calls, so a subclass overrides only the handle methods it needs and the rest stay empty. The
 * pairing of callbacks to handlers does not follow their names: onSuccess reaches handleTouch,
 * onFailure handleFocus, onUpdate handleClick, onError handleLongClick and onRemove handleScroll.
 * The data variants go to handleScrollWithData, handleLongClickWithData and handleTouchWithData.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;
import android.view.View;

import org.json.JSONObject;

public class ViewEventHandler implements AsyncKeevaStore.EventListener {

    // AsyncKeevaStore.EventListener interface
    @Override
    public void onSuccess(JSONObject object, Object view, Object activity) {
        // The casts throw ClassCastException if the listener is handed anything other than a View
        // and an Activity; null arguments pass through unchanged.
        handleTouch(object, (View) view, (Activity) activity);
    }

    @Override
    public void onFailure(JSONObject object, Object view, Object activity) {
        handleFocus(object, (View) view, (Activity) activity);
    }

    @Override
    public void onUpdate(JSONObject object, Object view, Object activity) {
        handleClick(object, (View) view, (Activity) activity);
    }

    @Override
    public void onUpdateWithData(JSONObject object, Object view, Object data, Object activity) {
        // In the four-argument callbacks the extra data object comes third and is forwarded
        // untouched and uncast, and the Activity stays last.
        handleScrollWithData(object, (View) view, data, (Activity) activity);
    }

    @Override
    public void onError(JSONObject object, Object view, Object activity) {
        handleLongClick(object, (View) view, (Activity) activity);
    }

    @Override
    public void onErrorWithData(JSONObject object, Object view, Object data, Object activity) {
        handleLongClickWithData(object, (View) view, data, (Activity) activity);
    }

    @Override
    public void onRemove(JSONObject object, Object view, Object activity) {
        handleScroll(object, (View) view, (Activity) activity);
    }

    @Override
    public void onRemoveWithData(JSONObject object, Object view, Object data, Object activity) {
         handleTouchWithData(object, (View) view, data, (Activity) activity);
    }



    /**
     * Empty by default, so an event with no override is silently dropped; an override receives the
     * arguments already cast by onUpdate.
     */
    public void handleClick(JSONObject data, View view, Activity activity) {}

    public void handleLongClick(JSONObject data, View view, Activity activity) {}

    public void handleLongClickWithData(JSONObject data, View view, Object motionEvent, Activity activity) {}

    public void handleTouch(JSONObject data, View view, Activity activity) {}

    public void handleTouchWithData(JSONObject data, View view, Object motionEvent, Activity activity) {}

    public void handleScroll(JSONObject data, View view, Activity activity) {}

    public void handleScrollWithData(JSONObject data, View view, Object scrollEvent, Activity activity) {}

    public void handleFocus(JSONObject data, View view, Activity activity) {}
}
