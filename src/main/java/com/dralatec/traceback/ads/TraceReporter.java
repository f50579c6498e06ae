/*
 * Polls the Adjust SDK for an attribution and hands it to an AttributionListener. startAttribution
 * stores a retry runnable and posts a first check to the main looper. checkAttribution either
 * queues an AdjustAttributionTask through ThreadHelper and clears the handler and retry, or
 * reposts the retry five seconds later while retryEnabled holds. The access$ helpers give that
 * task the attribution's String fields and the Adjust id.
 */
package com.dralatec.traceback.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.dralatec.traceback.LogUtils;
import com.dralatec.traceback.SafeRunnable;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public final class TraceReporter implements AttributionStarter {
    static int flowIndex = 1;
    static int transformResult;
    private static int keyOffset = 66;
    /**
     * Reposted each time no attribution is ready yet, and set to null once one is delivered.
     */
    Runnable pendingRetry;
    /**
     * Read under the class lock before each repost, so setting it to false stops further polling.
     */
    boolean retryEnabled = true;
    /**
     * Carries the delayed retries, and is set to null after delivery.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    public TraceReporter() {
    }

    static String access$5900() {
        int step = flowIndex + 99;
        transformResult = step % 128;
        int parity = step % 2;
        String adid = fetchAdid();
        int next = transformResult + 83;
        flowIndex = next % 128;
        int nextParity = next % 2;
        return adid;
    }

    static Map access$6000(Object object) {
        int step = flowIndex + 91;
        transformResult = step % 128;
        int parity = step % 2;
        Map<String, String> fields = collectFields(object);
        int next = transformResult + 101;
        flowIndex = next % 128;
        int nextParity = next % 2;
        return fields;
    }

    /**
     * Returns Adjust's device id, or logs the error and returns null if the SDK call throws.
     */
    static String fetchAdid() {
        int step = transformResult + 75;
        flowIndex = step % 128;
        int parity = step % 2;
        String adid;
        try {
            adid = Adjust.getAdid();
        }
        catch (Throwable throwable) {
            LogUtils.LogError(decodeText(22, 159, 22, "", true).intern(),
                    decodeText(24, 162, 14, "", false).intern(), throwable);
            return null;
        }
        int next = transformResult + 65;
        flowIndex = next % 128;
        int nextParity = next % 2;
        return adid;
    }

    @Override
    public final void startAttribution(Context context, AttributionListener listener) {
        TraceReporter self = this;
        // Same check as the immediate post below, kept so checkAttribution can repost it with a
        // delay.
        this.pendingRetry = new SafeRunnable() {

            @Override
            public final void safeRun() {
                checkAttribution(self, listener);
            }
        };
        // The first check runs on the main thread right away. Later checks arrive through
        // pendingRetry.
        new Handler(Looper.getMainLooper()).post(new SafeRunnable() {
            @Override
            public final void safeRun() {
                checkAttribution(TraceReporter.this, listener);
            }
        });
        int step = transformResult + 27;
        flowIndex = step % 128;
        if ((step % 2 == 0 ? 1 : 0) != 1) {
            return;
        }
        try {
            int trap = 0 / 0;
            return;
        }
        catch (Throwable throwable) {
            throw throwable;
        }
    }

    // Copies every non-null String field of the object into a map keyed by field name.
    static Map<String, String> collectFields(Object object) {
        Map<String, String> map = new HashMap<>();
        // Only fields declared on the object's own class are read, not inherited ones.
        // Inaccessible fields, and values that fail the String cast, throw inside the try and are
        // skipped.
        Field[] declaredFields = object.getClass().getDeclaredFields();
        int length = declaredFields.length;
        for (int i = 0; (i < length ? 38 : 68) != 68; i++) {
            int step = flowIndex + 63;
            transformResult = step % 128;
            int parity = step % 2;
            Field field = declaredFields[i];
            try {
                // Null values are left out, so the map never holds a null value.
                if ((field.get(object) != null ? 2 : 48) == 48) {
                    continue;
                }
                map.put(field.getName(), (String) field.get(object));
            }
            catch (Exception e) {
                continue;
            }
            int next = transformResult + 59;
            flowIndex = next % 128;
            int nextParity = next % 2;
        }
        return map;
    }

    // Reports the Adjust attribution once available, otherwise retries after a delay.
    static void checkAttribution(TraceReporter reporter, AttributionListener listener) {
        try {
            AdjustAttribution attribution = Adjust.getDefaultInstance().getAttribution();
            if (attribution != null) {
                if (attribution != null) {
                    ThreadHelper.runOnMainThread(new AdjustAttributionTask(reporter, listener, attribution));
                }
                // Clearing both ends the retry chain once the attribution has been handed off.
                reporter.mainHandler = null;
                reporter.pendingRetry = null;
                return;
            }
            // The class lock ties the retryEnabled check to the repost. Without an attribution the
            // check repeats every 5000 ms until one appears or retries are disabled.
            synchronized (TraceReporter.class) {
                if (reporter.retryEnabled) {
                    reporter.mainHandler.postDelayed(reporter.pendingRetry, 5000L);
                }
            }
            return;
        }
        catch (Throwable throwable) {
            return;
        }
    }

    /**
     * Builds a string of length chars by shifting each source char by offset minus keyOffset,
     * wrapping within the char range. With offset 159 and keyOffset 66, each char rises by 93. The
     * result is then rotated and optionally reversed.
     */
    private static String decodeText(int length, int offset, int rotation, String text, boolean reverse) {
        int step = flowIndex + 23;
        transformResult = step % 128;
        int parity = step % 2;
        int index = 0;
        char[] source = text != null ? text.toCharArray() : null;
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            result[i] = (char) (source[i] + offset);
            result[i] -= keyOffset;
        }
        // Rotates left by rotation: with length 4 and rotation 1, split is 3, so abcd becomes
        // bcda.
        if ((rotation > 0 ? 1 : 0) == 1) {
            char[] copy = new char[length];
            System.arraycopy(result, 0, copy, 0, length);
            int split = length - rotation;
            System.arraycopy(copy, 0, result, split, rotation);
            System.arraycopy(copy, rotation, result, 0, split);
        }
        // The reversal is done on a fresh array, so result is replaced rather than reversed in
        // place.
        if ((reverse ? 25 : 22) != 22) {
            int next = flowIndex + 33;
            transformResult = next % 128;
            int nextParity = next % 2;
            char[] reversed = new char[length];
            while (index < length) {
                reversed[index] = result[length - index - 1];
                index++;
                int loopStep = flowIndex + 73;
                transformResult = loopStep % 128;
                int loopParity = loopStep % 2;
            }
            result = reversed;
        }
        return new String(result);
    }

}
