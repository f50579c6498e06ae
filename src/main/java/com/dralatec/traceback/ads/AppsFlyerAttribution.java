/*
 * Connects the AppsFlyer SDK's conversion callbacks to an AttributionListener so attribution
 * parameters reach it once per instance. startAttribution posts two main-looper tasks. The first
 * swaps the SDK's registered conversion listener, found by reflection, for an AppsFlyerListener
 * that wraps it. The second polls five seconds later for attribution taken from the stored install
 * referrer or a saved JSON string, and reposts itself while data is missing and the retry count is
 * under 20. Both routes end in DeliverAttributionTask, which hands the params and AppsFlyer UID to
 * the listener and sets installSent; polling reads that flag, listenerRegistered and retryCount
 * through the static access methods.
 */
package com.dralatec.traceback.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.AppsFlyerProperties;
import com.dralatec.traceback.LogUtils;

import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import com.dralatec.traceback.SafeRunnable;
import java.io.UnsupportedEncodingException;

public final class AppsFlyerAttribution
    implements AttributionStarter {

    /**
     * Set only by access$6200 after DeliverAttributionTask has called onAttribution;
     * PollAttributionTask does nothing once it is true, so the polling path delivers at most once.
     */
    boolean installSent = false;
    /**
     * Set at the end of access$6500 only when the wrapper was registered or one was already in
     * place; if reflection or registration throws it stays false, and polling then never acts for
     * this instance.
     */
    boolean listenerRegistered = false;
    /**
     * Bumped through access$6300 before each poll attempt and compared with 20 in
     * PollAttributionTask to stop reposting.
     */
    int retryCount = 0;
    /**
     * Supplies the FieldFinder that access$6500 uses to locate the SDK's conversion-listener
     * field.
     */
    TraceState reflectionHelper = new TraceState();

    /**
     * Reads installSent for the nested PollAttributionTask, which cannot reach the package-private
     * field through this accessor-style entry otherwise; also advances the shared static counters
     * mod 128.
     */
    static boolean access$5900(AppsFlyerAttribution attribution) {
        int counter = opIndex + 55;
        opCounter = counter % 128;
        int odd = counter % 2 != 0 ? 1 : 0;
        boolean sent = attribution.installSent;
        if (odd == 1) {
            try {
                int trap = 49 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return sent;
    }

    /**
     * Reads listenerRegistered for PollAttributionTask; the counters opIndex and opCounter are
     * rewritten mod 128 as a side effect.
     */
    static boolean access$6000(AppsFlyerAttribution attribution) {
        int counter = opCounter + 21;
        opIndex = counter % 128;
        int parity = counter % 2;
        boolean registered = attribution.listenerRegistered;
        int next = opCounter + 85;
        opIndex = next % 128;
        if ((next % 2 == 0 ? 95 : 60) != 95) {
            return registered;
        }
        try {
            int length = ((Object[]) null).length;
            return registered;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Reads retryCount so PollAttributionTask can compare it with its limit of 20.
     */
    static int access$6100(AppsFlyerAttribution attribution) {
        int counter = opCounter + 67;
        opIndex = counter % 128;
        int parity = counter % 2;
        int retries = attribution.retryCount;
        int next = opCounter + 79;
        opIndex = next % 128;
        if ((next % 2 == 0 ? 1 : 0) != 1) {
            return retries;
        }
        try {
            int trap = 54 / 0;
            return retries;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Marks attribution as delivered; called by DeliverAttributionTask right after onAttribution
     * returns, and the returned true is ignored there.
     */
    static boolean access$6200(AppsFlyerAttribution attribution) {
        int counter = opCounter + 65;
        opIndex = counter % 128;
        int parity = counter % 2;
        attribution.installSent = true;
        int next = opIndex + 9;
        opCounter = next % 128;
        if ((next % 2 != 0 ? 0 : 1) != 1) {
            try {
                int length = ((Object[]) null).length;
                return true;
            } catch (Throwable e) {
                throw e;
            }
        }
        return true;
    }

    /**
     * Returns the count before the update. On an odd counter it stores previous + 1 (retryCount 3
     * becomes 4, 3 is returned); on an even counter previous / 1 leaves the stored value
     * unchanged.
     */
    static int access$6300(AppsFlyerAttribution attribution) {
        int counter = opCounter + 25;
        opIndex = counter % 128;
        int previous;
        int updated;
        if ((counter % 2 == 0 ? 0 : 1) != 0) {
            previous = attribution.retryCount;
            updated = previous + 1;
        } else {
            previous = attribution.retryCount;
            updated = previous / 1;
        }
        attribution.retryCount = updated;
        return previous;
    }

    /**
     * Gives DeliverAttributionTask the UID it passes as the third argument of onAttribution; the
     * value may be null.
     */
    static String access$6400(Context context) {
        int counter = opCounter + 23;
        opIndex = counter % 128;
        int parity = counter % 2;
        String uid = getAppsFlyerUid(context);
        int next = opCounter + 125;
        opIndex = next % 128;
        int nextParity = next % 2;
        return uid;
    }

    /**
     * Writes the UID under "appsFlyerUid" into the caller's JSON object. A JSONException is logged
     * and swallowed, so the caller's object is simply left without the key.
     */
    public static void putAppsFlyerUid(Context context, JSONObject target) {
        int counter = opCounter + 99;
        opIndex = counter % 128;
        int parity = counter % 2;
        try {
            target.put("appsFlyerUid", getAppsFlyerUid(context));
        } catch (JSONException e) {
            LogUtils.LogError(decodeString(25, 3, '\uBD0E').intern(), decodeString(27, 28, '\0').intern(), e);
            return;
        }
        int next = opCounter + 99;
        opIndex = next % 128;
        if ((next % 2 == 0 ? 48 : 94) != 48) {
            return;
        }
        try {
            ((AppsFlyerAttribution) null).super$hashCode();
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Asks the AppsFlyerLib singleton for the UID. Any Throwable from the SDK is logged and turned
     * into a null return, so every caller must accept a null UID.
     */
    static String getAppsFlyerUid(Context context) {
        int counter = opCounter + 123;
        opIndex = counter % 128;
        int parity = counter % 2;
        String uid;
        try {
            uid = AppsFlyerLib.getInstance().getAppsFlyerUID(context);
        } catch (Throwable localThrowable1) {
            Logger.logDebugWithData(decodeString(25, 3, '\uBD0E').intern(), decodeString(27, 55, '\uA038').intern(), decodeString(9, 82, '\u1237').intern(), localThrowable1, null);
            return null;
        }
        int next = opIndex + 63;
        opCounter = next % 128;
        if ((next % 2 != 0 ? 0 : 1) != 1) {
            try {
                int length = ((Object[]) null).length;
                return uid;
            } catch (Throwable e) {
                throw e;
            }
        }
        return uid;
    }

    /**
     * Turns an install-referrer query string into an ordered map of attribution params. Each "&"
     * part is split at its first separator into key and value, a few short keys are renamed, and
     * install_time and af_status are filled in when absent. Example on the literal branches:
     * "pid=abc&c=spring" gives {media_source=abc, campaign=spring, install_time=...,
     * af_status=Non-organic}.
     */
    static Map<String, String> parseReferrer(Context context, String rawReferrer) {
        Map<String, String> params = new LinkedHashMap<>();
        int flag = 1;
        // String.split drops trailing empty parts; an inner empty part such as in "a=1&&b=2"
        // becomes the key "" with a null value.
        String[] parts = rawReferrer.split("&");
        int count = parts.length;
        int index = 0;
        // Becomes 1 once an af_prt key is seen; at the end it makes the method remove media_source
        // from the result.
        int dropRenamed = 0;
        while (index < count) {
            int counter = opCounter + 109;
            opIndex = counter % 128;
            String key;
            int separator;
            String part;
            String prefix;
            if (counter % 2 == 0) {
                key = parts[index];
                separator = key.indexOf(decodeString(1, 13358, '\0').intern());
                // Only a separator after position 0 splits the part; "=x" or "abc" keep the whole
                // part as the key.
                if ((separator > 0 ? 1 : 0) == 1) {
                    prefix = key.substring(0, separator);
                    part = key;
                    key = prefix;
                } else {
                    part = key;
                }
            } else {
                key = parts[index];
                separator = key.indexOf("=");
                if ((separator > 0 ? 0 : 1) == 0) {
                    prefix = key.substring(0, separator);
                    part = key;
                    key = prefix;
                } else {
                    part = key;
                }
            }
            // Renaming happens only when the raw key is not yet a map key; the empty placeholder
            // put here is overwritten by the value put below, and LinkedHashMap keeps the position
            // of this first insertion.
            if (!params.containsKey(key)) {
                if ((key.equals("c") ? 49 : 4) != 49) {
                    if ((key.equals("pid") ? 1 : 0) != 1) {
                        // af_prt is renamed (to "agency" when the literal is chosen) and flags
                        // media_source for removal, so the agency value replaces the media source
                        // in the result.
                        if (key.equals("af_prt")) {
                            int next = opIndex + 39;
                            opCounter = next % 128;
                            key = (next % 2 != 0 ? decodeString(99, 6211, '\0') : "agency").intern();
                            dropRenamed = 1;
                        }
                    } else {
                        int next = opCounter + 119;
                        opIndex = next % 128;
                        key = ((next % 2 == 0 ? 0 : 1) != 0 ? "media_source" : decodeString(47, 12448, '\0')).intern();
                    }
                } else {
                    key = "campaign";
                }
                params.put(key, new String());
            }
            String value;
            // Pre-increment moves separator to where the value starts. "pid=abc": separator 3
            // becomes 4, length 7 > 4, value "abc". "pid=": length 4 is not > 4, so the value is
            // null.
            if (separator > 0 && part.length() > ++separator) {
                int next = opIndex + 117;
                opCounter = next % 128;
                int parity = next % 2;
                value = part.substring(separator);
            } else {
                value = null;
            }
            // Overwrites any earlier value for the same final key, so with repeated keys the last
            // part wins.
            params.put(key, value);
            index++;
            int next = opIndex + 69;
            opCounter = next % 128;
            int parity = next % 2;
        }
        try {
            if (!params.containsKey("install_time")) {
                // Uses the package's first install time, formatted as "yyyy-MM-dd HH:mm:ss" in the
                // device's default time zone; any exception from PackageManager leaves
                // install_time out instead of failing the parse.
                long firstInstallTime = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
                DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                params.put("install_time", format.format(new Date(firstInstallTime)));
            }
        } catch (Exception ex) {
        }
        // A referrer was found, so a missing status is taken to be non-organic.
        if (!params.containsKey("af_status")) {
            params.put("af_status", "Non-organic");
        }
        // flag is always 1, so media_source is removed exactly when af_prt was seen.
        if ((dropRenamed == 0 ? 0 : flag) != 0) {
            params.remove("media_source");
        }
        return params;
    }

    /**
     * Copies a flat JSON object into a String map, skipping the "is_cache" key. Invalid JSON, or a
     * JSONException while reading any value, returns null instead of a partial map.
     */
    static Map<String, String> parseJsonMap(String json) {
        Map<String, String> result = new HashMap<>();
        JSONObject object;
        Iterator<String> keys;
        try {
            object = new JSONObject(json);
            keys = object.keys();
        } catch (JSONException __unused) {
            return null;
        }
        int counter = opIndex + 29;
        opCounter = counter % 128;
        while (true) {
            int parity = counter % 2;
            try {
                int skip;
                String key;
                // Loops past every "is_cache" key and returns the collected map when the iterator
                // runs out.
                do {
                    boolean hasNext = keys.hasNext();
                    skip = 0;
                    if ((hasNext ? 0 : 1) != 0) {
                        return result;
                    }
                    key = keys.next();
                    if (Arrays.asList(new String[]{"is_cache"}).contains(key)) {
                        skip = 1;
                    }
                } while (skip == 1);
                // getString coerces non-string values to their string form.
                result.put(key, object.getString(key));
            } catch (JSONException e) {
                break;
            }
            counter = opIndex + 21;
            opCounter = counter % 128;
        }
        return null;
    }

    @Override
    public final void startAttribution(Context context2, AttributionListener properties) {
        new Handler(Looper.getMainLooper()).post(new WrapConversionListenerTask(this, context2, properties));
        new Handler(Looper.getMainLooper()).postDelayed(new PollAttributionTask(this, context2, properties), 5000L);
        int counter = opCounter + 67;
        opIndex = counter % 128;
        if ((counter % 2 == 0 ? 86 : 56) != 56) {
            try {
                int trap = 15 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Replaces the SDK's conversion listener with an AppsFlyerListener that wraps it. The field is
     * found by type on the AppsFlyerLib instance's class and read reflectively; the two branches
     * differ only in the findFieldOfType arguments. If the current listener is already an
     * AppsFlyerListener, registration is skipped, so repeated starts do not stack wrappers. The
     * existing listener may be null, in which case the wrapper forwards nothing.
     */
    static void access$6500(AppsFlyerAttribution attribution, Context context, AttributionListener listener) {
        int counter = opCounter + 73;
        opIndex = counter % 128;
        int parity = counter % 2;
        alreadyWrapped: {
            try {
                AppsFlyerConversionListener existing;
                if ((parity == 0 ? 1 : 0) != 1) {
                    FieldFinder locator = attribution.reflectionHelper.getFieldFinder();
                    AppsFlyerLib instance = AppsFlyerLib.getInstance();
                    Class<AppsFlyerConversionListener> listenerType = AppsFlyerConversionListener.class;
                    Field field = locator.findFieldOfType(((Object) instance).getClass(), listenerType, 0, true, 0, 0, false, 0);
                    field.setAccessible(true);
                    existing = (AppsFlyerConversionListener) field.get(AppsFlyerLib.getInstance());
                    if (existing instanceof AppsFlyerListener) {
                        break alreadyWrapped;
                    }
                } else {
                    FieldFinder locator = attribution.reflectionHelper.getFieldFinder();
                    AppsFlyerLib instance = AppsFlyerLib.getInstance();
                    Class<AppsFlyerConversionListener> listenerType = AppsFlyerConversionListener.class;
                    Field field = locator.findFieldOfType(((Object) instance).getClass(), listenerType, 0, true, 1, 0, true, 0);
                    field.setAccessible(true);
                    existing = (AppsFlyerConversionListener) field.get(AppsFlyerLib.getInstance());
                    if (existing instanceof AppsFlyerListener) {
                        break alreadyWrapped;
                    }
                }
                // Wrap the listener already set on AppsFlyer so it keeps receiving callbacks
                AppsFlyerLib.getInstance().registerConversionListener(context, attribution.new AppsFlyerListener(context, existing, listener));
            } catch (Throwable e) {
                // A failure anywhere in lookup or registration is logged and returns before
                // listenerRegistered is set, which permanently disables polling for this instance.
                Logger.logDebugWithData(decodeString(25, 3, '\uBD0E').intern(), decodeString(28, 224, '\uD393').intern(), decodeString(9, 82, '\u1237').intern(), e, null);
                return;
            }
            int next = opIndex + 67;
            opCounter = next % 128;
            int nextParity = next % 2;
        }
        // Reached both after a new registration and after finding an existing wrapper.
        try {
            attribution.listenerRegistered = true;
        } catch (Throwable e) {
            Logger.logDebugWithData(decodeString(25, 3, '\uBD0E').intern(), decodeString(28, 224, '\uD393').intern(), decodeString(9, 82, '\u1237').intern(), e, null);
        }
    }

    /**
     * Fetches attribution data for polling. A non-empty referrer that passes the substring check
     * ("af_tranid" on the literal branch) is parsed with parseReferrer. Otherwise the
     * "attributionId" JSON string stored in the "appsflyer-data" preferences is parsed.
     */
    static Map access$6600(Context context) throws RuntimeException {
        int counter = opCounter + 63;
        opIndex = counter % 128;
        int parity = counter % 2;
        SharedPreferences preferences = context.getSharedPreferences("appsflyer-data", Context.MODE_PRIVATE);
        String referrer = AppsFlyerProperties.getInstance().getReferrer(context);
        if (referrer != null && (referrer.length() > 0 ? 51 : 15) == 51) {
            int next = opCounter + 47;
            opIndex = next % 128;
            if (next % 2 == 0 ? (referrer.contains(decodeString(23, 119, '\0').intern()) ? 65 : 62) == 65
                    : (referrer.contains("af_tranid") ? 36 : 70) != 70) {
                return parseReferrer(context, referrer);
            }
        }
        String stored = preferences.getString("attributionId", null);
        // No stored string, or an empty one, means data is not ready yet: the RuntimeException
        // tells PollAttributionTask to try again later.
        if ((stored != null ? 43 : 67) != 43 || stored.length() <= 0) {
            throw new RuntimeException();
        }
        int next = opCounter + 19;
        opIndex = next % 128;
        int nextParity = next % 2;
        // A stored string that is not valid JSON yields null, and that null is delivered as the
        // params.
        return parseJsonMap(stored);
    }

    static void access$6700(AppsFlyerAttribution attribution, Context context, Map map, AttributionListener listener) {
        // Passes the map on unchanged, including a null map, to be delivered on the main thread.
        ThreadHelper.runOnMainThread(new DeliverAttributionTask(attribution, listener, map, context));
        int counter = opCounter + 125;
        opIndex = counter % 128;
        if ((counter % 2 == 0 ? 15 : 53) != 53) {
            try {
                ((AppsFlyerAttribution) null).super$hashCode();
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Converts SDK conversion data from Object values to strings before delivery, dropping null
     * values. Example: {af_status="Organic", is_first_launch=true, x=null} becomes
     * {af_status="Organic", is_first_launch="true"}.
     */
    static void access$6800(AppsFlyerAttribution attribution, Context context, Map map, AttributionListener listener) {
        Map localMap = new HashMap<>();
        Iterator localIterator = map.keySet().iterator();
        int counter = opIndex + 45;
        opCounter = counter % 128;
        while (true) {
            int parity = counter % 2;
            if ((localIterator.hasNext() ? 21 : 91) != 21) {
                ThreadHelper.runOnMainThread(new DeliverAttributionTask(attribution, listener, localMap, context));
                return;
            }
            String str = (String) localIterator.next();
            Object localObject = map.get(str);
            if ((localObject != null ? 7 : 75) != 75) {
                localMap.put(str, localObject.toString());
            }
            counter = opCounter + 63;
            opIndex = counter % 128;
        }
    }

    /**
     * Registered with AppsFlyer in place of the app's previous conversion listener. Success
     * callbacks are delivered to the AttributionListener first, and every callback is then passed
     * to the previous listener when there is one.
     */
    final class AppsFlyerListener
        implements AppsFlyerConversionListener {

        /**
         * The outer instance; its installSent, listenerRegistered and retryCount are shared with
         * the polling path.
         */
        private AppsFlyerAttribution owner;
        /**
         * Application context taken in the constructor, so the wrapper does not hold on to an
         * Activity passed by the caller.
         */
        private Context appContext;
        private AttributionListener callback;
        /**
         * The listener that was registered before this one; may be null, and every forwarding call
         * checks it first.
         */
        private AppsFlyerConversionListener delegate;
        private static int opCounter = 1;
        private static int opIndex;
        private static long cipherSalt = -1398114161617463769L;

        AppsFlyerListener(Context context1, AppsFlyerConversionListener maskTags, AttributionListener maskReferrer) {
            appContext = context1.getApplicationContext();
            delegate = maskTags;
            callback = maskReferrer;
            owner = AppsFlyerAttribution.this;
        }

        @Override
        public final void onConversionDataSuccess(Map<String, Object> conversionData) {
            int counter = opIndex + 39;
            opCounter = counter % 128;
            int even = counter % 2 == 0 ? 1 : 0;
            forwarded: {
                try {
                    if (even != 0) {
                        AppsFlyerAttribution.access$6800(owner, appContext, conversionData, callback);
                        int length = ((Object[]) null).length;
                    } else {
                        AppsFlyerAttribution.access$6800(owner, appContext, conversionData, callback);
                    }
                } catch (Throwable throwable) {
                    Logger.logError(decodeString("").intern(), decodeString("").intern(), throwable, false);
                    break forwarded;
                }
                int next = opCounter + 71;
                opIndex = next % 128;
                int nextParity = next % 2;
            }
            if ((delegate != null ? 53 : 31) == 53) {
                int next = opIndex + 83;
                opCounter = next % 128;
                if (next % 2 == 0) {
                    delegate.onConversionDataSuccess(conversionData);
                    try {
                        ((AppsFlyerListener) null).super$hashCode();
                    } catch (Throwable e) {
                        throw e;
                    }
                } else {
                    delegate.onConversionDataSuccess(conversionData);
                }
            }
            int next = opIndex + 19;
            opCounter = next % 128;
            if ((next % 2 == 0 ? 54 : 51) != 54) {
                return;
            }
            try {
                ((AppsFlyerListener) null).super$hashCode();
                return;
            } catch (Throwable e) {
                throw e;
            }
        }

        @Override
        public final void onConversionDataFail(String failureMessage) {
            if ((delegate != null ? 95 : 64) != 64) {
                int counter = opCounter + 109;
                opIndex = counter % 128;
                if ((counter % 2 != 0 ? 1 : 0) != 0) {
                    delegate.onConversionDataFail(failureMessage);
                    try {
                        int length = ((Object[]) null).length;
                    } catch (Throwable e) {
                        throw e;
                    }
                } else {
                    delegate.onConversionDataFail(failureMessage);
                }
                int next = opCounter + 19;
                opIndex = next % 128;
                int nextParity = next % 2;
            }
        }

        @Override
        public final void onInstallConversionDataLoaded(Map<String, String> conversionData) {
            int zero = 0;
            forwarded: {
                try {
                    AppsFlyerAttribution.access$6700(owner, appContext, conversionData, callback);
                } catch (Throwable throwable) {
                    Logger.logError(decodeString("").intern(), decodeString("").intern(), throwable, false);
                    break forwarded;
                }
                int next = opIndex + 33;
                opCounter = next % 128;
                int nextParity = next % 2;
            }
            // zero is 0, so this test passes exactly when delegate is non-null.
            if ((delegate == null ? 82 : zero) == 0) {
                int next = opCounter + 45;
                opIndex = next % 128;
                int nextParity = next % 2;
                delegate.onInstallConversionDataLoaded(conversionData);
                int after = opCounter + 125;
                opIndex = after % 128;
                int afterParity = after % 2;
            }
        }

        @Override
        public final void onInstallConversionFailure(String failureMessage) {
            AppsFlyerConversionListener current = this.delegate;
            int zero = 0;
            if ((current != null ? 0 : 1) == 0) {
                int next = opCounter + 39;
                opIndex = next % 128;
                int even = next % 2 == 0 ? 1 : zero;
                this.delegate.onInstallConversionFailure(failureMessage);
                if (even == 0) {
                    try {
                        int length = ((Object[]) null).length;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                int after = opIndex + 31;
                opCounter = after % 128;
                int afterParity = after % 2;
            }
        }

        @Override
        public final void onAppOpenAttribution(Map<String, String> conversionData) {
            int counter = opIndex + 81;
            opCounter = counter % 128;
            int parity = counter % 2;
            int zero = 0;
            if ((parity == 0 ? 0 : 1) != 0) {
                if ((this.delegate == null ? 1 : zero) != 1) {
                    this.delegate.onAppOpenAttribution(conversionData);
                }
            } else {
                AppsFlyerConversionListener current = this.delegate;
                int present;
                try {
                    int length = ((Object[]) null).length;
                    present = current != null ? 48 : 47;
                } catch (Throwable e) {
                    throw e;
                }
                if (present != 47) {
                    this.delegate.onAppOpenAttribution(conversionData);
                }
            }
            int next = opIndex + 89;
            opCounter = next % 128;
            int nextParity = next % 2;
        }

        @Override
        public final void onAttributionFailure(String code) {
            int counter = opIndex + 117;
            opCounter = counter % 128;
            if ((counter % 2 == 0 ? 77 : 56) != 77) {
                if ((this.delegate != null ? 0 : 1) != 0) {
                    return;
                }
            } else {
                AppsFlyerConversionListener current = this.delegate;
                try {
                    ((AppsFlyerListener) null).super$hashCode();
                } catch (Throwable e) {
                    throw e;
                }
                if (current == null) {
                    return;
                }
            }
            int next = opCounter + 117;
            opIndex = next % 128;
            int nextParity = next % 2;
            this.delegate.onAttributionFailure(code);
        }

        /**
         * Converts the input to chars and shuffles them with CharShuffler keyed by cipherSalt.
         * Each char from index 4 onward is then mixed with an earlier char and an index-based
         * multiple of the salt, and the text after the first four chars is returned.
         */
        private static String decodeString(String source) {
            Object data = source;
            int counter = opCounter + 47;
            opIndex = counter % 128;
            if ((counter % 2 != 0 ? 1 : 0) != 0) {
                int present;
                try {
                    ((AppsFlyerListener) null).super$hashCode();
                    present = source != null ? 1 : 0;
                } catch (Throwable e) {
                    throw e;
                }
                if (present != 0) {
                    data = source.toCharArray();
                }
            } else if (source != null) {
                data = source.toCharArray();
            }
            char[] arrayOfChar = (char[]) data;
            char[] decoded = CharShuffler.shuffleChars(cipherSalt, arrayOfChar);
            int i = 4;
            while (i < decoded.length) {
                int next = opIndex + 59;
                opCounter = next % 128;
                if ((next % 2 == 0 ? 0 : 1) != 1) {
                    decoded[i] = (char) (int) (decoded[i] & decoded[i >> 4] & (i << 5) * cipherSalt);
                    i += 79;
                    continue;
                }
                decoded[i] = (char) (int) (decoded[i] ^ decoded[i % 4] ^ (i - 4) * cipherSalt);
                i++;
            }
            return new String(decoded, 4, decoded.length - 4);
        }

        private int super$hashCode() {
            return super.hashCode();
        }
    }

    // Counters driving the opaque branch predicates
    static int opCounter = 0;

    /**
     * Source table read by decodeString(int, int, char); set in the static initializer together
     * with cipherSalt.
     */
    private static char[] cipherKey;
    private static long cipherSalt;

    /**
     * Builds a string of i chars. Char i3 is cipherKey[i2 + i3] XORed with i3 * cipherSalt and
     * with c, then cut to its low 16 bits, so i2 + i - 1 must be a valid index into cipherKey.
     */
    static String decodeString(int i, int i2, char c) {
        int counter = opCounter + 115;
        opIndex = counter % 128;
        int parity = counter % 2;
        char[] cArr = new char[i];
        int i3 = 0;
        while ((i3 < i ? 1 : 0) == 1) {
            cArr[i3] = (char) (int) (cipherKey[i2 + i3] ^ i3 * cipherSalt ^ c);
            i3++;
            int next = opCounter + 103;
            opIndex = next % 128;
            int nextParity = next % 2;
        }
        return new String(cArr);
    }

    static {
        cipherKey = new char[0];
        cipherSalt = 6751791558203028448L;
    }

    /**
     * Starts at 1. Together with opCounter it is rewritten mod 128 by most methods, and its parity
     * picks between the paired branches seen throughout.
     */
    static int opIndex = 1;

    private int super$hashCode() {
        return super.hashCode();
    }

    /**
     * Runs access$6500 on the main looper at the start of attribution.
     */
    final class WrapConversionListenerTask extends SafeRunnable {
        private AppsFlyerAttribution owner;
        private Context context;
        private AttributionListener listener;

        WrapConversionListenerTask(AppsFlyerAttribution caller, Context context, AttributionListener listener) {
            this.owner = caller;
            this.context = context;
            this.listener = listener;
        }

        @Override
        public final void safeRun() {
            AppsFlyerAttribution.access$6500(this.owner, this.context, this.listener);
        }
    }

    /**
     * Fetches attribution when the SDK callbacks have not delivered it. The task acts only if the
     * wrapper was registered and nothing has been delivered yet; otherwise it ends without
     * rescheduling.
     */
    final class PollAttributionTask extends SafeRunnable {
        private AppsFlyerAttribution owner;
        private Context context;
        private AttributionListener listener;

        PollAttributionTask(AppsFlyerAttribution caller, Context context, AttributionListener listener) {
            this.owner = caller;
            this.context = context;
            this.listener = listener;
        }

        @Override
        public final void safeRun() {
            if (AppsFlyerAttribution.access$6000(this.owner) && !AppsFlyerAttribution.access$5900(this.owner)) {
                try {
                    // The count is advanced before fetching, so a failing attempt is counted
                    // toward the limit checked below.
                    AppsFlyerAttribution.access$6300(this.owner);
                    AppsFlyerAttribution.access$6700(this.owner, this.context, AppsFlyerAttribution.access$6600(this.context), this.listener);
                    return;
                }
                catch (Exception e) {
                    // A RuntimeException from access$6600 means no data yet. new Handler() binds
                    // to the current thread's looper, here the main looper, and the task reposts
                    // itself every 5000 ms until the count reaches 20.
                    if (e instanceof RuntimeException && AppsFlyerAttribution.access$6100(this.owner) < 20) {
                        new Handler().postDelayed(this, 5000L);
                    }
                    return;
                }
            }
        }
    }

    /**
     * Hands attribution params to the listener on the main thread and then marks the outer
     * instance as delivered.
     */
    static final class DeliverAttributionTask extends SafeRunnable {
        private static int flowIndex;
        private static int counter = 1;
        /**
         * Table from which this class's decodeString copies its chars, starting at the spec's
         * start index.
         */
        private static char[] chars = {'\u00b7', '\u00b2'};

        private AppsFlyerAttribution owner;
        private AttributionListener listener;
        private Map params;
        private Context context;

        DeliverAttributionTask(AppsFlyerAttribution caller, AttributionListener listener, Map params, Context context) {
            this.owner = caller;
            this.listener = listener;
            this.params = params;
            this.context = context;
        }

        @Override
        public final void safeRun() throws Exception {
            int step = counter + 3;
            flowIndex = step % 128;
            AttributionListener target;
            String name;
            if ((step % 2 != 0 ? 0 : 1) != 0) {
                target = this.listener;
                name = "af";
            } else {
                target = this.listener;
                name = decodeString(null, new int[]{}, false);
            }
            // The UID may be null if the SDK lookup failed. installSent is set only after
            // onAttribution returns, so an exception from the listener leaves it false.
            target.onAttribution(name.intern(), this.params, AppsFlyerAttribution.access$6400(this.context));
            AppsFlyerAttribution.access$6200(this.owner);
        }

        // Decodes an obfuscated string from the char table using the given spec {start, length, shift, rotation}.
        private static String decodeString(String text, int[] spec, boolean reverse) throws UnsupportedEncodingException {
            int step = flowIndex + 95;
            counter = step % 128;
            int parity = step % 2;
            int index = 0;
            boolean hasText;
            if (parity != 0) {
                hasText = text != null;
            } else {
                try {
                    int trap = 76 / 0;
                } catch (Throwable e) {
                    throw e;
                }
                hasText = text != null;
            }
            byte[] bytes = null;
            if (hasText) {
                int next = flowIndex + 49;
                counter = next % 128;
                int nextParity = next % 2;
                // ISO-8859-1 gives one byte per char, so byte i lines up with char i of the slice;
                // text must have at least length chars.
                bytes = text.getBytes("ISO-8859-1");
            }
            int start = spec[0];
            int length = spec[1];
            int shift = spec[2];
            int rotation = spec[3];
            char[] table = chars;
            char[] result = new char[length];
            // start + length must fit within the chars table, or arraycopy throws.
            System.arraycopy(table, start, result, 0, length);
            if (bytes != null) {
                int next = flowIndex + 81;
                counter = next % 128;
                int nextParity = next % 2;
                char[] decoded = new char[length];
                char previous = '\0';
                // Each char is doubled, plus 1 when its byte is 1, minus the previously produced
                // char, so every output depends on all earlier ones.
                for (int i = 0; i < length; i++) {
                    if (bytes[i] == 1) {
                        decoded[i] = (char) ((result[i] << 1) + 1 - previous);
                    } else {
                        decoded[i] = (char) ((result[i] << 1) - previous);
                    }
                    previous = decoded[i];
                }
                result = decoded;
            }
            // Rotates left by rotation places. Length 5, rotation 2: "abcde" is copied as
            // copy[0..2) to result[3..5) and copy[2..5) to result[0..3), giving "cdeab".
            if ((rotation > 0 ? 57 : 0) == 57) {
                char[] copy = new char[length];
                System.arraycopy(result, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, result, split, rotation);
                System.arraycopy(copy, rotation, result, 0, split);
            }
            // Reverses the chars, e.g. "cdeab" becomes "baedc".
            if (reverse) {
                char[] reversed = new char[length];
                for (int i = 0; (i < length ? 0 : 1) != 1; i++) {
                    reversed[i] = result[length - i - 1];
                }
                result = reversed;
            }
            // Subtracts the shift from every char last, after any rotation and reversal.
            if (shift > 0) {
                for (; index < length; index++) {
                    result[index] -= spec[2];
                }
            }
            return new String(result);
        }
    }
}
