/*
 * Wraps an AsyncKeevaStore.EventListener so that every callback first fills in missing state and
 * timestamp fields on the event JSON. It then logs the event at debug level under the runtime
 * class name. Finally it forwards the same JSON, key and value to the listener given to
 * setDelegate, or to an inner listener that does nothing when none is set. The incoming JSONObject
 * is changed in place, and that same instance is what the delegate receives. Subclasses supply
 * keyOf, which turns an event's value into the state field.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An AsyncKeevaStore.EventListener that augments data passed for events with some basic information
 * and logs events at debug level.
 *
 */
public abstract class JsonEventRouter<K, T> implements AsyncKeevaStore.EventListener<K, T> {
    /**
     * Fallback used whenever delegate is null, so forwarding code can always call a listener; each
     * of its methods ignores its arguments.
     */
    private AsyncKeevaStore.EventListener<K, T> noOpDelegate = new AsyncKeevaStore.EventListener<K, T>() {
        @Override
        public final void onRemove(JSONObject json, K s, T t) {
        }

        @Override
        public final void onFailure(JSONObject json, K s, T t) {
        }

        @Override
        public final void onUpdate(JSONObject json, K s, T t) {
        }

        @Override
        public final void onUpdateWithData(JSONObject json, K s, Object data, T t) {
        }

        @Override
        public final void onError(JSONObject json, K s, T t) {
        }

        @Override
        public final void onErrorWithData(JSONObject json, K s, Object data, T t) {
        }

        @Override
        public final void onRemoveWithData(JSONObject json, K s, Object data, T t) {

        }

        @Override
        public final void onSuccess(JSONObject json, K s, T t) {
        }
    };
    /**
     * Null until setDelegate is called and read afresh on every event, so replacing it takes
     * effect from the next event.
     */
    private AsyncKeevaStore.EventListener<K,T> delegate;

    /**
     * Passing null later makes events go to noOpDelegate again, since every callback checks
     * delegate for null before forwarding.
     */
    public final void setDelegate(AsyncKeevaStore.EventListener<K, T> eventListener) {
        int step = seedA + 121;
        seedB = step % 128;
        boolean even = step % 2 == 0;
        delegate = eventListener;
        if (!even) {
            int ratio = 2 / 0;
        }
        step = seedA + 27;
        seedB = step % 128;
        int parity = step % 2;
    }

    /**
     * Both branches enrich, log and pick a listener in the same way and differ only in the label
     * handed to logEvent.
     */
    @Override
    public final void onUpdate(JSONObject json, K key, T value) {
        int step = seedB + 39;
        seedA = step % 128;
        AsyncKeevaStore.EventListener<K, T> del;

        if (step % 2 == 0) {
            json = attachDefaults(json, value);
            logEvent(decodeString(33, 30, '\0').intern(), json);

            if (delegate == null) {
                del = noOpDelegate;
            } else {
                del = delegate;
            }
        } else {
            json = attachDefaults(json, value);
            logEvent("onUpdate", json);

            if (delegate == null) {
                del = noOpDelegate;
            } else {
                del = delegate;
            }
        }

        // The JSON forwarded is the object attachDefaults returned, which is the caller's own
        // object now carrying the state and timestamp fields.
        del.onUpdate(json, key, value);
        step = seedA + 91;
        seedB = step % 128;
        int parity = step % 2;
    }

    @Override
    public final void onUpdateWithData(JSONObject json, K key, Object connection, T value) {
        int step = seedA + 87;
        seedB = step % 128;
        int parity = step % 2;
        json = attachDefaults(json, value);
        logEvent("onUpdateWithData", json);
        AsyncKeevaStore.EventListener<K, T> del;

        if (delegate == null) {
            del = noOpDelegate;
        } else {
            step = seedB + 43;
            seedA = step % 128;
            parity = step % 2;
            del = delegate;
        }

        del.onUpdateWithData(json, key, connection, value);
        step = seedB + 93;
        seedA = step % 128;
        parity = step % 2;
    }

    /**
     * Same enrich, log and forward sequence as the other callbacks, delivered to the delegate's
     * onError.
     */
    @Override
    public final void onError(JSONObject json, K key, T value) {
        int step = seedB + 29;
        seedA = step % 128;
        int parity = step % 2;
        json = attachDefaults(json, value);
        logEvent("onError", json);
        AsyncKeevaStore.EventListener<K, T> del;

        if (delegate == null) {
            del = noOpDelegate;
            step = seedA + 47;
            seedB = step % 128;
            parity = step % 2;
        } else {
            del = delegate;
        }

        del.onError(json, key, value);
        step = seedA + 69;
        seedB = step % 128;
        if (step % 2 != 0) {
            ((JsonEventRouter) null).superHashCode();
        }
    }

    @Override
    public final void onErrorWithData(JSONObject json, K key, Object connection, T value) {
        json = attachDefaults(json, value);
        logEvent("onErrorWithData", json);
        AsyncKeevaStore.EventListener<K, T> del;
        int step;
        int parity;

        if (delegate != null) {
            step = seedA + 7;
            seedB = step % 128;
            parity = step % 2;
            del = delegate;
        } else {
            del = noOpDelegate;
            step = seedB + 81;
            seedA = step % 128;
            parity = step % 2;
        }

        del.onErrorWithData(json, key, connection, value);
        step = seedA + 111;
        seedB = step % 128;
        if (step % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }


    /**
     * The message starts with getClass().getName(), so a subclass's events are logged under the
     * subclass name while the tag stays fixed.
     */
    private void logEvent(String eventType, JSONObject json) {
        LogUtils.LogDebug("DRALATEC JsonEventRouter", getClass().getName() + " : " + eventType, json);
        int step = seedA + 3;
        seedB = step % 128;
        if (step % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Fields already present are kept, and keyOf runs only when the state field is missing. For
     * example, a JSON that already holds a timestamp gets just the state added. A JSONException is
     * logged and swallowed, and the JSON is returned with whatever was added before the failure.
     */
    private JSONObject attachDefaults(JSONObject json, T state) {
        try {
            if (!json.has(ReportKeys.STATE_KEY)) {
                json.put(ReportKeys.STATE_KEY, keyOf(state));
            }
            if (!json.has(ReportKeys.TIMESTAMP)) {
                int step = seedA + 65;
                seedB = step % 128;
                int parity = step % 2;
                json.put(ReportKeys.TIMESTAMP, Sessions.getCalendarMillis());
            }
        } catch (JSONException e) {
            LogUtils.LogError("DRALATEC JsonEventRouter", "Failed to add the state and time", e);
        }

        int step = seedA + 51;
        seedB = step % 128;
        int parity = step % 2;
        return json;
    }

    @Override
    public final void onRemoveWithData(JSONObject json, K key, Object connection, T value) {
        int step = seedB + 57;
        seedA = step % 128;
        int parity = step % 2;
        json = attachDefaults(json, value);
        logEvent("onRemoveWithData", json);
        AsyncKeevaStore.EventListener<K, T> del;

        if (delegate == null) {
            del = noOpDelegate;
        } else {
            step = seedB + 47;
            seedA = step % 128;
            parity = step % 2;
            del = delegate;
        }

        del.onRemoveWithData(json, key, connection, value);
    }

    @Override
    public final void onSuccess(JSONObject json, K key, T value) {
        int step = seedA + 101;
        seedB = step % 128;
        int parity = step % 2;
        json = attachDefaults(json, value);
        logEvent("onSuccess", json);
        AsyncKeevaStore.EventListener<K, T> del;

        if (delegate != null) {
            step = seedA + 81;
            seedB = step % 128;
            parity = step % 2;
            del = delegate;
        } else {
            del = noOpDelegate;
        }

        del.onSuccess(json, key, value);
    }

    /**
     * Not final, unlike most callbacks here, so subclasses may override it; WebViewTracker does.
     */
    @Override
    public void onRemove(JSONObject json, K key, T value) {
        json = attachDefaults(json, value);
        logEvent("onRemove", json);
        AsyncKeevaStore.EventListener<K, T> del;

        if (delegate != null) {
            int step = seedB + 11;
            seedA = step % 128;
            del = delegate;
            if (step % 2 == 0) {
                int length = ((Object[]) null).length;
            }
        } else {
            del = noOpDelegate;
        }

        del.onRemove(json, key, value);
        int step = seedB + 109;
        seedA = step % 128;
        if (step % 2 == 0) {
            ((JsonEventRouter) null).superHashCode();
        }
    }

    /**
     * Also overridable; it enriches, logs and then forwards to the delegate's onFailure.
     */
    @Override
    public void onFailure(JSONObject json, K key, T value) {
        json = attachDefaults(json, value);
        logEvent("onFailure", json);
        AsyncKeevaStore.EventListener<K, T> del;

        if (delegate == null) {
            del = noOpDelegate;
        } else {
            int step = seedB + 61;
            seedA = step % 128;
            int parity = step % 2;
            del = delegate;
        }

        del.onFailure(json, key, value);
        int step = seedB + 21;
        seedA = step % 128;
        if (step % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Hook called by attachDefaults to produce the value stored under the state field when the
     * event JSON lacks one.
     */
    protected abstract String keyOf(T state);

    // Rolling counters updated on every call.
    private static int seedA = 1;
    private static int seedB = 0;
    private static long mask = 1713008782734276165L;
    private static char table[] = {
    };

    // Rebuilds a string from a slice of the character table.
    private static String decodeString(int start, int length, char xori) {
        int step = seedB + 121;
        seedA = step % 128;
        int parity = step % 2;
        char[] res = new char[length];
        int i = 0;
        while (i < length) {
            int round = seedA + 103;
            seedB = round % 128;
            if (round % 2 != 0) {
                res[i] = (char) (int) (table[start + i] / (i & mask) & xori);
                i += 37;
                continue;
            }
            res[i] = (char) (int) (table[start + i] ^ i * mask ^ xori);
            i++;
        }
        return new String(res);
    }

    /**
     * Calls Object's hashCode directly, skipping any override in subclasses.
     */
    private int superHashCode() {
        return super.hashCode();
    }

}
