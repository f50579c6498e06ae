/*
 * Wraps a Keeva table with direct calls on plain, non-encrypted keys, and adds asynchronous
 * versions that run those same calls on one background HandlerThread shared by every instance. The
 * async readers post their work to that thread's looper, then pass the result to
 * ThreadHelper.runOnMainThread, so callbacks run on the main thread. All async work goes through
 * the one looper, so posted reads and writes run in the order they were posted. Timestamped writes
 * store an extra key, the original key plus "_time", which isTimedOut reads back.
 */
package com.dralatec.traceback.ads;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.dralatec.keeva.Keeva;
import com.dralatec.keeva.KeevaConfig;
import com.dralatec.traceback.LogUtils;
import com.dralatec.traceback.SafeRunnable;

import java.util.HashMap;

import org.json.JSONObject;

public final class AsyncKeevaStore {
    /**
     * Created lazily by getHandler and static, so all stores share one worker thread and one
     * message queue.
     */
    private static Handler sHandler;
    private Keeva keeva;
    private static long sKeySalt = 1331559389712733847L;

    /**
     * Synchronized so that concurrent first calls create only one HandlerThread; start must run
     * before getLooper, which returns null for a thread that has not started.
     */
    public static synchronized Handler getHandler() {
        if (sHandler == null) {
            HandlerThread ht = new HandlerThread("KeevaStore");
            ht.start();
            sHandler = new Handler(ht.getLooper());
        }

        return sHandler;
    }

    public AsyncKeevaStore(Context context, String cryptoKey, String tableName) {
        // The OR-assignment can only switch Keeva debug logging on, so a later instance never
        // turns off logging that was already enabled.
        KeevaConfig.logDebug |= LogUtils.logDebug;
        keeva = new Keeva(context, cryptoKey, tableName);
    }

    public final int countNonEncrypted(String partialKey) {
        return keeva.countForNonEncryptedQuery(partialKey);
    }

    public final HashMap<String, String> queryNonEncrypted(String partialKey) {
        return keeva.getForNonEncryptedQuery(partialKey);
    }

    /**
     * The query runs on the worker thread; only the finished map is captured and delivered on the
     * main thread, so the callback does no storage I/O.
     */
    public final void queryNonEncryptedAsync(final String partialKey, final MapCallback callback) {
        getHandler().post(new SafeRunnable() {
            public final void safeRun() {
                final HashMap<String, String> map = queryNonEncrypted(partialKey);
                ThreadHelper.runOnMainThread(new SafeRunnable() {
                    public final void safeRun() {
                        callback.onResult(map);
                    }
                });
            }
        });
    }

    public final HashMap<String, String> queryNonEncryptedLimit(String partialKey, int limit) {
        return keeva.getForNonEncryptedQuery(partialKey, limit);
    }

    public final String getNonEncryptedValue(String key) {
        return keeva.getForNonEncryptedKey(key);
    }

    public final void getNonEncryptedValueAsync(final String key, final StringCallback callback) {
        getHandler().post(new SafeRunnable() {
            public final void safeRun() {
                final String value = getNonEncryptedValue(key);
                ThreadHelper.runOnMainThread(new SafeRunnable() {
                    public final void safeRun() {
                        callback.onResult(value);
                    }
                });
            }
        });
    }

    public final void removeNonEncryptedValue(String key) {
        keeva.removeForNonEncryptedKey(key);
    }

    /**
     * Gives no completion signal, but a read posted afterwards through the same handler runs after
     * this removal.
     */
    public final void removeNonEncryptedValueAsync(final String key) {
        getHandler().post(new SafeRunnable() {
            public final void safeRun() {
                removeNonEncryptedValue(key);
            }
        });
    }

    public final void putNonEncryptedValue(String key, String value) {
        keeva.putForNonEncryptedKey(key, value);
    }

    public final void putNonEncryptedValueAsync(final String key, final String value) {
        getHandler().post(new SafeRunnable() {
            public final void safeRun() {
                putNonEncryptedValue(key, value);
            }
        });
    }

    // Records the value a key was last reported with
    public final void track(String key, String value) {
        // The write happens later on the worker thread, so a direct getNonEncryptedValue right
        // after this call may still return the old value, while getNonEncryptedValueAsync posted
        // afterwards sees the new one.
        putNonEncryptedValueAsync(key, value);
    }

    // Stores the value and records the current time under a derived key
    public final void putTimestampedValue(String key, String value) {
        keeva.putForNonEncryptedKey(key, value);
        // The time is stored as a decimal string of Sessions.getCalendarMillis; the two puts are
        // separate writes, so a reader can briefly see the value before its time.
        keeva.putForNonEncryptedKey(key + "_time",
                Long.toString(Sessions.getCalendarMillis()));
    }

    public final void putTimestampedValueAsync(final String key, final String value) {
        getHandler().post(new SafeRunnable() {
            public final void safeRun() {
                putTimestampedValue(key, value);
            }
        });
    }

    // True when no timestamp is stored or it is at least timeoutMillis old
    public final boolean isTimedOut(String key, long timeoutMillis) {
        String lastModifiedStr = keeva.getForNonEncryptedKey(key + "_time");
        boolean bTimedOut = true;
        if (lastModifiedStr != null) {
            // Long.parseLong throws NumberFormatException if the stored text is not a decimal
            // long.
            long lastModified = Long.parseLong(lastModifiedStr);
            // With a stored time of 1000 and a timeout of 5000, a current time of 6000 gives 5000
            // >= 5000, which is true; a current time of 5999 gives false.
            bTimedOut = (Sessions.getCalendarMillis() - lastModified) >= timeoutMillis;
        }
        return bTimedOut;
    }

    /**
     * The check runs on the worker thread and only the boolean crosses to the main thread.
     */
    public final void isTimedOutAsync(final String key, final long timeoutMillis, final BooleanCallback callback) {
        getHandler().post(new SafeRunnable() {
            public final void safeRun() {
                final boolean res = isTimedOut(key, timeoutMillis);
                ThreadHelper.runOnMainThread(new SafeRunnable() {
                    public final void safeRun() {
                        callback.onResult(res);
                    }
                });
            }
        });
    }

    // Decodes an obfuscated string literal
    private static String decodeString(String text) {
        char[] textChars = text != null ? text.toCharArray() : null;
        textChars = CharShuffler.shuffleChars(sKeySalt, textChars);
        // After shuffling, the first four chars act as a repeating key: each char from index 4 on
        // is XORed with the key char at i % 4 and with (i - 4) times sKeySalt, narrowed to a char.
        for (int i = 4; i < textChars.length; i++) {
            textChars[i] = (char)(textChars[i] ^ textChars[i % 4] ^ ((i - 4) * sKeySalt));
        }

        // The four key chars are dropped, so the result is four chars shorter than the input.
        return new String(textChars, 4, textChars.length - 4);
    }

    public interface BooleanCallback {
        public void onResult(boolean result);
    }

    public interface StringCallback {
        public void onResult(String str);
    }

    public interface MapCallback {
        public void onResult(HashMap<String, String> map);
    }

    /**
     * Groups the callbacks for one event, each with a JSON payload, a key and a value; the
     * WithData variants also pass an untyped extra object.
     */
    public interface EventListener<K, T> {
        public void onSuccess(JSONObject json, K key, T value);

        public void onFailure(JSONObject json, K key, T value);

        public void onUpdate(JSONObject json, K key, T value);

        public void onUpdateWithData(JSONObject json, K key, Object obj, T value);

        public void onError(JSONObject json, K key, T value);

        public void onErrorWithData(JSONObject json, K key, Object obj, T value);

        public void onRemove(JSONObject json, K key, T value);

        public void onRemoveWithData(JSONObject json, K key, Object obj, T value);
    }
}
