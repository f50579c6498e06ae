/*
 * Detects which attribution SDKs are present in the app, registers a starter for each one whose
 * probe passes, adds a session restorer, and starts them all with listeners bound to this hub.
 * Attribution callbacks flow from each listener into access$6200, which hashes the parameters and
 * asynchronously reads the value previously saved for that key from the reporter store, then hands
 * everything to a ResultHandler. SDK presence is decided by the abstract class-lookup methods:
 * ReflectiveLookup resolves classes by name at runtime, while LinkedLookup returns class literals
 * directly. The static counters callCounter and callIndex are stepped on most calls and kept
 * within 0 to 127, and their parity selects between branches.
 */
package com.dralatec.traceback.ads;

import android.content.Context;

import com.adjust.sdk.Adjust;
import com.appsflyer.AppsFlyerLib;
import com.kochava.base.Tracker;
import com.dralatec.traceback.LogUtils;
import com.tenjin.android.TenjinSDK;
import com.yandex.metrica.YandexMetrica;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.singular.sdk.Singular;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply one way to resolve each SDK class; the has-probes here only care whether that
 * resolution returns or throws.
 */
public abstract class AnalyticsHub {

    /**
     * Starters in registration order, which is also the order they are started; startTracking
     * appends to this list and never clears it, so each call adds and starts a further set.
     */
    private List<AttributionStarter> trackers = new ArrayList<>();
    /**
     * Store opened in the constructor; access$6200 reads previously saved values from it under
     * keys prefixed with attribution_.
     */
    AsyncKeevaStore reporter;
    /**
     * Session tracker given at construction; in this class it is only handed out through
     * access$6000.
     */
    SessionTracker config;

    // Key material for decodeString
    private static long keySeed = 7628137877993359549L;
    /**
     * Read by decodeString from position offset through offset+length-1.
     */
    private static char[] keyChars = {};
    // Counters driving the control-flow checks
    static int callCounter = 1;
    static int callIndex;

    /**
     * Static accessor that returns the hub's reporter store and steps both counters; for example
     * callIndex 0 gives next 15, so callCounter becomes 15 and the parity is odd.
     */
    static AsyncKeevaStore access$5900(AnalyticsHub hub) {
        int next = callIndex + 15;
        callCounter = next % 128;
        int parity = next % 2;
        int fallback = 0;
        int branch = parity == 0 ? 0 : 1;
        AsyncKeevaStore store = hub.reporter;
        if (branch != 1) {
            try {
                int trap = 32 / 0;
            } catch (Throwable t) {
                throw t;
            }
        }
        int after = callCounter + 121;
        callIndex = after % 128;
        if ((after % 2 != 0 ? 1 : fallback) != 0) {
            try {
                ((AnalyticsHub) null).superHashCode();
                return store;
            } catch (Throwable t) {
                throw t;
            }
        }
        return store;
    }

    /**
     * Static accessor for the config field, stepping the counters in the same way as access$5900.
     */
    static SessionTracker access$6000(AnalyticsHub hub) {
        int next = callIndex + 47;
        callCounter = next % 128;
        int parity = next % 2;
        SessionTracker tracker = hub.config;
        int after = callCounter + 15;
        callIndex = after % 128;
        if ((after % 2 != 0 ? 1 : 0) != 0) {
            try {
                int trap = 50 / 0;
                return tracker;
            } catch (Throwable t) {
                throw t;
            }
        }
        return tracker;
    }

    /**
     * Static accessor that forwards to buildPayload; the counter arithmetic around the call does
     * not change the returned object.
     */
    static JSONObject access$6100(String key, Map params, String source) {
        int next = callCounter + 125;
        callIndex = next % 128;
        int parity = next % 2;
        JSONObject payload = buildPayload(key, params, source);
        int after = callCounter + 121;
        callIndex = after % 128;
        int afterParity = after % 2;
        return payload;
    }

    /**
     * Opens the reporter store for the given context under two fixed names and keeps config; no
     * trackers exist until startTracking runs.
     */
    public AnalyticsHub(Context context, SessionTracker config) {
        reporter = new AsyncKeevaStore(context, "traceback", "dralatec_attribution");
        this.config = config;
    }

    /**
     * Initialize the integrated network trackers and attribution providers, then start them
     * to receive parameters and attribution data
     *
     * @param note Context of the application
     */
    public final void startTracking(Context note) {
        Throwable error;
        // Labeled block: breaking out of it skips only the AttributionProvider registration, not
        // the starters added before it or the ones added after it.
        registration: {
            try {
                if (hasAppsFlyer()) {
                    trackers.add(new AppsFlyerAttribution());
                }
                if (hasAdjust()) {
                    trackers.add(new TraceReporter());
                }
                // A passing Kochava probe yields 28 and falls through to the provider
                // registration; a failing one yields 16 and breaks out, so AttributionProvider is
                // registered only when the Kochava probe returns true.
                if ((hasKochava() ? 28 : 16) == 16) {
                    break registration;
                }
            } catch (Throwable t) {
                // Any failure while registering is logged with decoded tag and message, and
                // startTracking returns before any starter has been started.
                error = t;
                Logger.logDebugWithData(decodeString(25, 53, '\u5a58').intern(), decodeString(30, 78, '\u841f').intern(), decodeString(11, 108, '\0').intern(), error,
                        null);
                return;
            }
            int next = callIndex + 7;
            callCounter = next % 128;
            int parity = next % 2;
            try {
                trackers.add(AttributionProvider.getInstance());
            } catch (Throwable t) {
                error = t;
                Logger.logDebugWithData(decodeString(25, 53, '\u5a58').intern(), decodeString(30, 78, '\u841f').intern(), decodeString(11, 108, '\0').intern(), error,
                        null);
                return;
            }
            int after = callIndex + 115;
            callCounter = after % 128;
            int afterParity = after % 2;
        }
        Iterator<AttributionStarter> iterator;
        try {
            // These probes run whether or not the labeled block above was left early.
            if (hasSingular()) {
                trackers.add(new SingularAttribution());
            }
            if (hasTenjin()) {
                trackers.add(new TenjinTracker());
            }
            if (hasYandex()) {
                trackers.add(new ConnectorHub());
            }
            // The session restorer is appended unconditionally, so the list always holds at least
            // one starter when iteration begins.
            trackers.add(new SessionRestorer());
            iterator = trackers.iterator();
        } catch (Throwable t) {
            error = t;
            Logger.logDebugWithData(decodeString(25, 53, '\u5a58').intern(), decodeString(30, 78, '\u841f').intern(), decodeString(11, 108, '\0').intern(), error,
                    null);
            return;
        }
        // Starts each starter in list order; the loop returns when hasNext is false, so the log
        // call after the loop runs only after a starter threw.
        while (true) {
            try {
                if (!iterator.hasNext()) {
                    return;
                }
                AnalyticsHub hub = this;
                // Each starter gets its own listener bound to this hub, and every callback it
                // delivers is routed through access$6200 with the key, params and source
                // unchanged.
                iterator.next().startAttribution(note, new AttributionListener() {
                    @Override
                    public final void onAttribution(String key, Map<String, String> params, String source) {
                        AnalyticsHub.access$6200(hub, key, params, source);
                    }
                });
            } catch (Throwable t) {
                error = t;
                // A throwing starter ends the loop, so starters later in the list are never
                // started.
                break;
            }
            int next = callCounter + 49;
            callIndex = next % 128;
            int parity = next % 2;
        }
        Logger.logDebugWithData(decodeString(25, 53, '\u5a58').intern(), decodeString(30, 78, '\u841f').intern(), decodeString(11, 108, '\0').intern(), error, null);
    }

    /**
     * Adds the AppsFlyer data to the given object when AppsFlyer is integrated in the app
     */
    public final void addAppsFlyerUid(Context note, JSONObject jsonobject) {
        // Adds the uid only when the AppsFlyer probe returns true; a throw from the probe or from
        // putAppsFlyerUid is logged and the method returns without rethrowing.
        int next = callIndex + 59;
        callCounter = next % 128;
        int parity = next % 2;
        Throwable error;
        try {
            if ((parity == 0 ? 36 : 60) != 60) {
                boolean found = hasAppsFlyer();
                ((AnalyticsHub) null).superHashCode();
                if ((found ? 4 : 18) != 4) {
                    return;
                }
            } else if (!hasAppsFlyer()) {
                return;
            }
        } catch (Throwable t) {
            error = t;
            Logger.logDebugWithData(decodeString(25, 53, '\u5a58').intern(), decodeString(26, 133, '\ue745').intern(), decodeString(9, 159, '\0').intern(), error,
                    null);
            return;
        }
        int after = callIndex + 71;
        callCounter = after % 128;
        int afterParity = after % 2;
        try {
            // Reached only after the probe passed; writes the AppsFlyer uid into the caller's
            // object.
            AppsFlyerAttribution.putAppsFlyerUid(note, jsonobject);
        } catch (Throwable t) {
            error = t;
            Logger.logDebugWithData(decodeString(25, 53, '\u5a58').intern(), decodeString(26, 133, '\ue745').intern(), decodeString(9, 159, '\0').intern(), error,
                    null);
            return;
        }
        int last = callIndex + 85;
        callCounter = last % 128;
        int lastParity = last % 2;
    }

    /**
     * Wraps attribution values in a JSON object
     *
     * @param key Attribution key
     * @param params Attribution parameters
     * @param source The attribution provider these params came from
     * @return Wrapper object holding the given values
     */
    static JSONObject buildPayload(String key, Map<String, String> params, String source) {
        // Produces an object with the fields key, params and id, where params becomes a nested
        // JSONObject; for example key install, params {a=1} and source x give
        // {"key":"install","params":{"a":"1"},"id":"x"}.
        JSONObject jsonobject = new JSONObject();
        try {
            jsonobject.put("key", key);
            jsonobject.put("params", new JSONObject(params));
            jsonobject.put("id", source);
        } catch (JSONException jsonexception) {
            LogUtils.LogError(decodeString(25, 53, '\u5a58').intern(), decodeString(30, 178, '\u1403').intern(), jsonexception);
            // On a JSONException the error is logged and the object is returned holding only the
            // fields put before the failure.
            return jsonobject;
        }
        int next = callCounter + 41;
        callIndex = next % 128;
        int parity = next % 2;
        return jsonobject;
    }

    /**
     * Probes through appsFlyerClass; any Throwable, including ClassNotFoundException or a linkage
     * error for a missing class, gives false. When the lookup returns, the result follows the
     * parity of callCounter+41: an even value logs the found message and returns true, an odd one
     * logs a decoded message and returns false.
     */
    private boolean hasAppsFlyer() {
        int next = callCounter + 41;
        callIndex = next % 128;
        int parity = next % 2;
        boolean result = true;
        int branch = parity != 0 ? 1 : 0;
        try {
            if (branch != 1) {
                appsFlyerClass();
                LogUtils.LogDebug("DRALATEC AnalyticsHub", "AppsFlyer SDK found");
            } else {
                appsFlyerClass();
                LogUtils.LogDebug(decodeString(9, 113, '\u5a58').intern(), decodeString(79, 22672, '\u3fed').intern());
                result = false;
            }
            return result;
        } catch (Throwable t) {
            LogUtils.LogDebug("DRALATEC AnalyticsHub", "AppsFlyer SDK not found");
            return false;
        }
    }

    /**
     * Returns false only when adjustClass throws; otherwise the parity of callIndex+19 chooses
     * which tag and message are logged, and the probe reports true.
     */
    private boolean hasAdjust() {
        int next = callIndex + 19;
        callCounter = next % 128;
        int branch = next % 2 == 0 ? 0 : 1;
        try {
            String tag;
            String message;
            if (branch != 0) {
                adjustClass();
                tag = "DRALATEC AnalyticsHub";
                message = "Adjust SDK found";
            } else {
                adjustClass();
                tag = decodeString(112, 2, '\u5a58').intern();
                message = decodeString(116, 31058, '\u512c');
            }
            LogUtils.LogDebug(tag, message.intern());
        } catch (Throwable t) {
            LogUtils.LogDebug("DRALATEC AnalyticsHub", "Adjust SDK not found");
            return false;
        }
        int after = callIndex + 95;
        callCounter = after % 128;
        if ((after % 2 == 0 ? 1 : 0) != 1) {
            return true;
        }
        try {
            int trap = 42 / 0;
            return true;
        } catch (Throwable t) {
            throw t;
        }
    }

    /**
     * Works like hasAppsFlyer: a successful lookup returns true only when callCounter+49 is even,
     * an odd value logs a decoded message and yields false, and a throwing lookup also yields
     * false.
     */
    private boolean hasKochava() {
        int next = callCounter + 49;
        callIndex = next % 128;
        int parity = next % 2;
        int fallback = 1;
        int branch = parity != 0 ? 1 : 0;
        boolean result;
        try {
            if (branch != 0) {
                kochavaClass();
                LogUtils.LogDebug(decodeString(54, 57, '\u5a58').intern(), decodeString(33, 14886, '\0').intern());
                result = false;
            } else {
                kochavaClass();
                LogUtils.LogDebug("DRALATEC AnalyticsHub", "Kochava SDK found");
                result = true;
            }
        } catch (Throwable t) {
            LogUtils.LogDebug("DRALATEC AnalyticsHub", "Kochava SDK not found");
            return false;
        }
        int after = callIndex + 79;
        callCounter = after % 128;
        if ((after % 2 != 0 ? 0 : fallback) != 0) {
            try {
                int trap = 10 / 0;
                return result;
            } catch (Throwable t) {
                throw t;
            }
        }
        return result;
    }

    /**
     * Reports true when singularClass returns and false when it throws.
     */
    private boolean hasSingular() {
        int next = callIndex + 123;
        callCounter = next % 128;
        int parity = next % 2;
        int fallback = 0;
        try {
            singularClass();
            LogUtils.LogDebug("DRALATEC AnalyticsHub", "Singular SDK found");
        } catch (Throwable t) {
            LogUtils.LogDebug("DRALATEC AnalyticsHub", "Singular SDK not found");
            return false;
        }
        int after = callCounter + 33;
        callIndex = after % 128;
        if ((after % 2 != 0 ? 1 : fallback) != 1) {
            return true;
        }
        try {
            ((AnalyticsHub) null).superHashCode();
            return true;
        } catch (Throwable t) {
            throw t;
        }
    }

    /**
     * Reports true when tenjinClass returns and false when it throws.
     */
    private boolean hasTenjin() {
        int next = callCounter + 9;
        callIndex = next % 128;
        int parity = next % 2;
        try {
            tenjinClass();
            LogUtils.LogDebug("DRALATEC AnalyticsHub", "Tenjin SDK found");
        } catch (Throwable t) {
            LogUtils.LogDebug("DRALATEC AnalyticsHub", "Tenjin SDK not found");
            return false;
        }
        int after = callIndex + 113;
        callCounter = after % 128;
        if ((after % 2 == 0 ? 26 : 74) != 74) {
            try {
                int length = ((Object[]) null).length;
                return true;
            } catch (Throwable t) {
                throw t;
            }
        }
        return true;
    }

    /**
     * Both branches call yandexClass first, so a throw from either reaches the catch and returns
     * false; the branches differ only in the tag and message logged.
     */
    private boolean hasYandex() {
        int next = callIndex + 11;
        callCounter = next % 128;
        int branch = next % 2 == 0 ? 1 : 0;
        try {
            String tag;
            String message;
            if (branch != 0) {
                yandexClass();
                tag = decodeString(42, 82, '\u5a58').intern();
                message = decodeString(6, 1138, '\0');
            } else {
                yandexClass();
                tag = "DRALATEC AnalyticsHub";
                message = "AppMetrica SDK found";
            }
            LogUtils.LogDebug(tag, message.intern());
            return true;
        } catch (Throwable t) {
            LogUtils.LogDebug("DRALATEC AnalyticsHub", "AppMetrica SDK not found");
            return false;
        }
    }

    /**
     * Handles one attribution callback. A null params map is ignored; otherwise the stored value
     * under attribution_ plus key (key install reads attribution_install) is fetched
     * asynchronously, and ResultHandler receives the hub, the hex hash of params, the key, params
     * and source.
     */
    static void access$6200(AnalyticsHub hub, String key, Map params, String source) {
        int next = callCounter + 83;
        callIndex = next % 128;
        lookup: {
            if ((next % 2 != 0 ? 11 : 65) != 11) {
                if (params == null) {
                    break lookup;
                }
            } else {
                try {
                    ((AnalyticsHub) null).superHashCode();
                } catch (Throwable t) {
                    throw t;
                }
                if (params == null) {
                    break lookup;
                }
            }
            // Map.hashCode sums the entry hashes, so equal maps give the same string whatever
            // their insertion order; Integer.toHexString prints lowercase hex, so 255 becomes ff
            // and negative codes become eight digits.
            String hash = Integer.toHexString(params.hashCode());
            hub.reporter.getNonEncryptedValueAsync(new StringBuilder().append("attribution_").append(key).toString(),
                    new ResultHandler(hub, hash, key, params, source));
        }
        int after = callCounter + 83;
        callIndex = after % 128;
        if ((after % 2 != 0 ? 99 : 24) != 99) {
            return;
        }
        try {
            int trap = 20 / 0;
            return;
        } catch (Throwable t) {
            throw t;
        }
    }

    // Decodes an obfuscated string from keyChars
    private static String decodeString(int length, int offset, char key) {
        // Builds a string of length characters taken from keyChars starting at offset, each one
        // XORed with index*keySeed and with key; for example decodeString(25, 53, c) reads
        // keyChars[53] through keyChars[77].
        int next = callCounter + 31;
        callIndex = next % 128;
        int parity = next % 2;
        char[] chars = new char[length];
        int after = callCounter + 25;
        callIndex = after % 128;
        int afterParity = after % 2;
        for (int index = 0; (index < length ? 0 : 1) == 0; index++) {
            // The XOR is done in long arithmetic because keySeed is a long, and the cast keeps
            // only the low 16 bits as the output char.
            chars[index] = (char) (int) (keyChars[offset + index] ^ index * keySeed ^ key);
        }
        return new String(chars);
    }

    /**
     * Each lookup must return the SDK's class or throw; the has-probes treat any throw as the SDK
     * being absent.
     */
    protected abstract Class yandexClass() throws ClassNotFoundException;

    protected abstract Class singularClass() throws ClassNotFoundException;

    protected abstract Class tenjinClass() throws ClassNotFoundException;

    protected abstract Class appsFlyerClass() throws ClassNotFoundException;

    protected abstract Class kochavaClass() throws ClassNotFoundException;

    protected abstract Class adjustClass() throws ClassNotFoundException;

    // Looks the SDK classes up by name
    static class ReflectiveLookup extends AnalyticsHub {
        /**
         * Counters private to this subclass, stepped modulo 128 like the outer ones but
         * independent of them.
         */
        private static int lookupCounter = 1;
        private static int lookupIndex;

        public ReflectiveLookup(Context context, SessionTracker config) {
            super(context, config);
        }

        @Override
        protected Class appsFlyerClass() throws ClassNotFoundException {
            int next = lookupCounter + 67;
            lookupIndex = next % 128;
            int parity = next % 2;
            // Class.forName loads and initializes the named class and throws
            // ClassNotFoundException when it is absent, which hasAppsFlyer turns into false.
            Class cls = Class.forName("com.appsflyer.AppsFlyerLib");
            int after = lookupIndex + 77;
            lookupCounter = after % 128;
            int afterParity = after % 2;
            return cls;
        }

        @Override
        protected Class adjustClass() throws ClassNotFoundException {
            int next = lookupCounter + 123;
            lookupIndex = next % 128;
            int parity = next % 2;
            // Resolved by name at runtime, so a missing Adjust SDK surfaces as
            // ClassNotFoundException in hasAdjust rather than as a linkage error.
            Class cls = Class.forName("com.adjust.sdk.Adjust");
            int after = lookupIndex + 85;
            lookupCounter = after % 128;
            if ((after % 2 == 0 ? 93 : 39) != 93) {
                return cls;
            }
            try {
                ((ReflectiveLookup) null).superHashCode();
                return cls;
            } catch (Throwable t) {
                throw t;
            }
        }

        @Override
        protected Class kochavaClass() throws ClassNotFoundException {
            int next = lookupIndex + 53;
            lookupCounter = next % 128;
            int parity = next % 2;
            // Name lookup for the Kochava class; its outcome decides whether AttributionProvider
            // is registered in startTracking.
            Class cls = Class.forName("com.kochava.base.Tracker");
            int after = lookupCounter + 109;
            lookupIndex = after % 128;
            int afterParity = after % 2;
            return cls;
        }

        @Override
        protected Class singularClass() throws ClassNotFoundException {
            int next = lookupCounter + 87;
            lookupIndex = next % 128;
            int parity = next % 2;
            Class cls = Class.forName("net.singular.sdk.Singular");
            int after = lookupIndex + 33;
            lookupCounter = after % 128;
            int afterParity = after % 2;
            return cls;
        }

        @Override
        protected Class tenjinClass() throws ClassNotFoundException {
            int next = lookupIndex + 37;
            lookupCounter = next % 128;
            int parity = next % 2;
            // Name lookup for the Tenjin class; a ClassNotFoundException propagates to hasTenjin,
            // which reports false.
            Class cls = Class.forName("com.tenjin.android.TenjinSDK");
            int after = lookupCounter + 67;
            lookupIndex = after % 128;
            if ((after % 2 != 0 ? 1 : 0) != 0) {
                try {
                    int trap = 87 / 0;
                    return cls;
                } catch (Throwable t) {
                    throw t;
                }
            }
            return cls;
        }

        @Override
        protected Class yandexClass() throws ClassNotFoundException {
            int next = lookupCounter + 47;
            lookupIndex = next % 128;
            // Both sides of the parity test pick the same class name, so the lookup does not
            // depend on the counter.
            Class cls = Class.forName(((next % 2 != 0 ? 5 : 51) != 51
                    ? "com.yandex.metrica.YandexMetrica"
                    : "com.yandex.metrica.YandexMetrica"));
            int after = lookupCounter + 95;
            lookupIndex = after % 128;
            int afterParity = after % 2;
            return cls;
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    // Refers to the SDK classes directly
    static final class LinkedLookup extends AnalyticsHub.ReflectiveLookup {
        /**
         * Shares the ReflectiveLookup constructor chain, so the reporter store and config are set
         * up exactly as for the name-based variant.
         */
        public LinkedLookup(Context context, SessionTracker config) {
            super(context, config);
        }

        @Override
        protected final Class appsFlyerClass() throws ClassNotFoundException {
            // A class literal needs the SDK at runtime; if it is missing, resolving the literal
            // throws NoClassDefFoundError, which the has-probes catch as Throwable and report as
            // absent.
            return AppsFlyerLib.class;
        }

        @Override
        protected final Class adjustClass() throws ClassNotFoundException {
            return Adjust.class;
        }

        @Override
        protected final Class kochavaClass() throws ClassNotFoundException {
            return Tracker.class;
        }

        @Override
        protected final Class singularClass() throws ClassNotFoundException {
            return Singular.class;
        }

        @Override
        protected final Class tenjinClass() throws ClassNotFoundException {
            return TenjinSDK.class;
        }

        @Override
        protected final Class yandexClass() throws ClassNotFoundException {
            // Same linkage rule as the other literals here: hasYandex catches the error and
            // returns false.
            return YandexMetrica.class;
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
