/*
 * Starts page loads. load wraps a JSON POST to a URL in a PageSource, and runLoad hands it with
 * the listener to a PageLoadTask through Sessions, unless destroy has been called. The
 * ConnectivityReceiver built here is shared with the tasks and LoadRetry, which park loads while
 * offline and resume them later.
 */
package com.dralatec.traceback.ads;

import android.content.Context;
import android.text.TextUtils;

import com.dralatec.traceback.LogUtils;

import org.json.JSONObject;

public final class PageLoader {

    static int callCount = 1;
    static int callIndex;
    private static char[] decodeTable;
    private static char decodeKey;

    static String logTag;
    private Context appContext;
    private boolean destroyed = false;
    ConnectivityReceiver connectivityReceiver;

    static {
        initTables();
        logTag = "DRALATEC PageLoader";
        int n = callCount + 99;
        callIndex = n % 128;
    }

    public PageLoader(Context context) {
        // Only the application context is kept, so the loader does not hold on to an Activity that
        // was passed in.
        this.appContext = context.getApplicationContext();
        this.connectivityReceiver = new ConnectivityReceiver(context.getApplicationContext());
    }

    /**
     * Returns the shared connectivity receiver, the same instance that load tasks register offline
     * retries on.
     */
    public final ConnectivityReceiver getPageCache() {
        return connectivityReceiver;
    }

    public final void destroy() {
        connectivityReceiver.unregister();
        // Once this flag is set, runLoad only logs an error, so a LoadRetry that still fires
        // afterwards starts no task.
        destroyed = true;
    }

    public final void load(String str, final JSONObject params, ResultListener result) {
        // A null or empty URL is logged and dropped without calling the listener, so the caller
        // gets no failure callback.
        if (TextUtils.isEmpty(str)) {
            LogUtils.LogError(logTag, "No URL to load");
            return;
        }
        // The POST is not sent here: postJson runs later on the task's background thread, using
        // the params and str captured by this anonymous source.
        runLoad(result, new PageSource() {
            @Override
            public final TraceRecord fetch() {
                return HttpUtils.postJson(params, str);
            }
        });
    }

    final void runLoad(ResultListener l, PageSource fetcher) {
        // a destroyed loader refuses any further page loads
        if (destroyed) {
            // The listener is not called here either, so a load on a destroyed loader ends with
            // only this log line.
            LogUtils.LogError(logTag, "The loader is destroyed");
        } else {
            // Passed in the order that PageLoadTask.doInBackground casts them: listener first,
            // then source.
            Sessions.executeTask(new PageLoadTask(this), l, fetcher);
        }
    }

    /**
     * Supplies one page when called on the background thread; a null return is reported as a
     * failure with code -1, and a thrown exception as a failed load.
     */
    interface PageSource {
        TraceRecord fetch();
    }

    // Decodes an obfuscated string constant, two characters at a time.
    private static String decode(int len, String inp, byte offset) {
        char[] data = null;
        if (inp != null) {
            int n = callIndex + 21;
            callCount = n % 128;
            data = inp.toCharArray();
        }

        char[] decTable = decodeTable;
        char decKey = decodeKey;
        char[] output = new char[len];
        if (len % 2 != 0) {
            len--;
            output[len] = (char) (data[len] - offset);
        }
        if (len > 1) {
            int i = 0;
            while (i < len) {
                char c = data[i];
                char d = data[i + 1];
                if (c == d) {
                    output[i] = (char) (c - offset);
                    output[i + 1] = (char) (d - offset);
                } else {
                    int cX = IntMath.divide(c, decKey);
                    int cM = IntMath.modulo(c, decKey);
                    int dX = IntMath.divide(d, decKey);
                    int dM = IntMath.modulo(d, decKey);
                    if (cM == dM) {
                        int cShifted = IntMath.wrapAround(cX, decKey);
                        int dShifted = IntMath.wrapAround(dX, decKey);
                        output[i] = decTable[IntMath.multiplyAdd(cShifted, cM, decKey)];
                        output[i + 1] = decTable[IntMath.multiplyAdd(dShifted, dM, decKey)];
                    } else if (cX == dX) {
                        int cShifted = IntMath.wrapAround(cM, decKey);
                        int dShifted = IntMath.wrapAround(dM, decKey);
                        output[i] = decTable[IntMath.multiplyAdd(cX, cShifted, decKey)];
                        output[i + 1] = decTable[IntMath.multiplyAdd(dX, dShifted, decKey)];
                    } else {
                        output[i] = decTable[IntMath.multiplyAdd(cX, dM, decKey)];
                        output[i + 1] = decTable[IntMath.multiplyAdd(dX, cM, decKey)];
                    }
                }
                i += 2;
                int value = callIndex + 75;
                callCount = value % 128;
            }
        }
        return new String(output);
    }

    static void initTables() {
        decodeKey = 6;

        decodeTable = new char[]{};
    }
}
