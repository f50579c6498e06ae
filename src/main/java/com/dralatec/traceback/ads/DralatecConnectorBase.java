/*
 * Holds the shared state of an ad connector: the application context, an agent, a list of ad
 * listeners, a remote JSON config and a cached web-view script. The config and the script each
 * arrive in two steps. A string passed in directly is applied first, then the value returned by
 * the agent's getConfig or getWebViewJs call is applied, and a consumer handed to that call
 * applies any value delivered later. For the script, a later delivery also notifies every
 * listener. getMergedConfig combines the agent's common config with the remote config, shutdown
 * unregisters and releases each listener before scheduling the list to be cleared, and subclasses
 * supply the SDK version string.
 */
package com.dralatec.traceback.ads;

import android.content.Context;
import android.text.TextUtils;

import com.dralatec.traceback.ConnectorAdListener;
import com.dralatec.traceback.IAgent;
import com.dralatec.traceback.SafeRunnable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class DralatecConnectorBase implements TraceSink {
    /**
     * Log tag passed to Logger.logError when remote config text cannot be parsed as JSON.
     */
    public static final String TAG = "DRALATEC DralatecConnectorInternal";
    // Branch state used by the flattened control flow.
    private static int branchState = 1;
    /**
     * Subtracted from every char looked up in decodeTable to produce each output char of decode.
     */
    private static int charBase = 235;
    private static int branchCounter;
    /**
     * Lookup table read by decode; the index comes from an input byte or char adjusted by the
     * offset argument.
     */
    private static char[] decodeTable = {};
    /**
     * decode tests useBytes before useChars, so when both are set the bytes argument is the one
     * decoded and the chars argument only gets converted.
     */
    private static boolean useChars = true;
    private static boolean useBytes = true;
    /**
     * Created empty in the constructor; addAdListener appends to it, access$6200 notifies it,
     * shutdown releases its entries, and the task scheduled by shutdown clears it through
     * access$6000.
     */
    private List<ConnectorAdListener> adListeners;
    private Context context;
    private IAgent agent;
    /**
     * Starts as an empty JSONObject so getMergedConfig has something to combine before any config
     * arrives; parseRemoteConfig replaces the whole object rather than merging into it.
     */
    private JSONObject remoteConfig;
    /**
     * Stays null until a non-empty script is set, because setWebViewJs ignores null and empty
     * strings.
     */
    private String webViewJs;

    /**
     * Static bridge that lets the config consumer created in loadRemoteConfig reach the private
     * parseRemoteConfig.
     */
    static void access$5900(DralatecConnectorBase connector, String config) {
        int next = branchCounter + 13;
        branchState = next % 128;
        int parity = next % 2;
        connector.parseRemoteConfig(config);
        int after = branchState + 5;
        branchCounter = after % 128;
        if ((after % 2 != 0 ? 0 : 1) != 0) {
            return;
        }
        try {
            int trap = 89 / 0;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns the listener field itself, so clearing the result empties this connector's own list;
     * shutdown's scheduled task relies on that.
     */
    static List access$6000(DralatecConnectorBase connector) {
        int next = branchCounter + 105;
        branchState = next % 128;
        int parity = next % 2;
        List<ConnectorAdListener> listeners = connector.adListeners;
        int after = branchCounter + 15;
        branchState = after % 128;
        int afterParity = after % 2;
        return listeners;
    }

    /**
     * Static bridge that lets the script consumer in loadWebViewJs(String, String, String) reach
     * the private setWebViewJs; that consumer calls access$6200 right after it.
     */
    static void access$6100(DralatecConnectorBase connector, String js) {
        int next = branchCounter + 47;
        branchState = next % 128;
        int odd = next % 2 == 0 ? 0 : 1;
        connector.setWebViewJs(js);
        if (odd == 0) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Only the application context is kept, not the context passed in; a null context makes this
     * constructor throw NullPointerException.
     */
    protected DralatecConnectorBase(Context context, IAgent agent) {
        this.context = context.getApplicationContext();
        this.agent = agent;
        this.adListeners = new ArrayList<>();
        this.remoteConfig = new JSONObject();
    }

    public Context getContext() {
        int next = branchState + 57;
        branchCounter = next % 128;
        int parity = next % 2;
        Context context = this.context;
        int after = branchState + 27;
        branchCounter = after % 128;
        if ((after % 2 != 0 ? 1 : 0) != 0) {
            try {
                int length = ((Object[]) null).length;
                return context;
            } catch (Throwable e) {
                throw e;
            }
        }
        return context;
    }

    public IAgent getAgent() {
        int next = branchState + 97;
        branchCounter = next % 128;
        int parity = next % 2;
        IAgent iAgent = this.agent;
        int after = branchState + 93;
        branchCounter = after % 128;
        int afterParity = after % 2;
        return iAgent;
    }

    /**
     * No duplicate check: a listener added twice is notified twice by access$6200 and released
     * twice by shutdown.
     */
    public void addAdListener(ConnectorAdListener connectorAdListener) {
        int next = branchState + 79;
        branchCounter = next % 128;
        if ((next % 2 != 0 ? 5 : 87) != 5) {
            this.adListeners.add(connectorAdListener);
        } else {
            this.adListeners.add(connectorAdListener);
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Only updates the cached script, and only when str is non-empty; listeners are not notified
     * on this path.
     */
    public void loadWebViewJs(String str) {
        int next = branchState + 23;
        branchCounter = next % 128;
        int parity = next % 2;
        setWebViewJs(str);
        int after = branchState + 61;
        branchCounter = after % 128;
        int afterParity = after % 2;
    }

    /**
     * str is applied first as an immediate value, then the agent's returned script; if that return
     * is null or empty, str stays cached. Listeners are notified only when the consumer receives a
     * later script, not for the value returned here.
     */
    public void loadWebViewJs(String str, String str2, String str3) {
        setWebViewJs(str);
        DralatecConnectorBase connector = this;
        // The consumer holds a reference to this connector, so a late delivery can still update
        // the script and notify listeners after the call has returned.
        setWebViewJs(getAgent().getWebViewJs(str2, str3, new StringConsumer() {
            @Override
            public final void consume(String freshJs) {
                DralatecConnectorBase.access$6100(connector, freshJs);
                DralatecConnectorBase.access$6200(connector);
            }
        }));
        int next = branchState + 87;
        branchCounter = next % 128;
        if ((next % 2 != 0 ? 53 : 85) != 53) {
            return;
        }
        try {
            int length = ((Object[]) null).length;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Synchronized like setWebViewJs, so a reader sees the value either before or after a write.
     * Returns null if no non-empty script has been set yet.
     */
    protected final synchronized String getCachedWebViewJs() {
        int next = branchState + 73;
        branchCounter = next % 128;
        int parity = next % 2;
        String str2 = this.webViewJs;
        int after = branchCounter + 95;
        branchState = after % 128;
        int afterParity = after % 2;
        return str2;
    }

    /**
     * Same two-step order as the script loader: str is parsed first, then the agent's returned
     * config. A null, empty or malformed return keeps str's config. A later value delivered to the
     * consumer replaces the config but notifies no listeners.
     */
    public void loadRemoteConfig(String str, String str2, String str3) {
        parseRemoteConfig(str);
        DralatecConnectorBase connector = this;
        parseRemoteConfig(getAgent().getConfig(str2, str3, new StringConsumer() {
            @Override
            public final void consume(String freshConfig) {
                DralatecConnectorBase.access$5900(connector, freshConfig);
            }
        }));
        int next = branchCounter + 31;
        branchState = next % 128;
        if ((next % 2 == 0 ? 1 : 0) != 0) {
            try {
                int trap = 5 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * copyJSONObject is applied to the common config, and copyJSONEntries then uses that result as
     * the target with remoteConfig as the source. The remoteConfig field itself is not handed out
     * by this method.
     */
    protected final synchronized JSONObject getMergedConfig() {
        int next = branchState + 125;
        branchCounter = next % 128;
        JSONObject jSONObject;
        if ((next % 2 != 0 ? 43 : 17) != 43) {
            jSONObject = getAgent().copyJSONObject(getAgent().getCommonConfig());
            getAgent().copyJSONEntries(jSONObject, this.remoteConfig);
        } else {
            jSONObject = getAgent().copyJSONObject(getAgent().getCommonConfig());
            getAgent().copyJSONEntries(jSONObject, this.remoteConfig);
            try {
                ((DralatecConnectorBase) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        int after = branchCounter + 21;
        branchState = after % 128;
        if ((after % 2 == 0 ? 1 : 0) != 1) {
            return jSONObject;
        }
        try {
            int length = ((Object[]) null).length;
            return jSONObject;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Listeners are unregistered before they are released. Clearing the list is deferred to
     * WorkScheduler.startWorkWhenStarted, so until that task runs the list still holds the
     * released listeners, and any listener added in the meantime is cleared with them.
     */
    @Override
    public void shutdown() {
        int next = branchState + 1;
        branchCounter = next % 128;
        Iterator<ConnectorAdListener> iterator;
        if ((next % 2 != 0 ? 14 : 70) != 70) {
            iterator = this.adListeners.iterator();
            try {
                ((DralatecConnectorBase) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        } else {
            iterator = this.adListeners.iterator();
        }
        while (true) {
            // The loop exits only when the iterator is exhausted. An empty list therefore skips
            // straight to scheduling the clear.
            if ((iterator.hasNext() ? 3 : 26) != 3) {
                DralatecConnectorBase connector = this;
                WorkScheduler.startWorkWhenStarted(new SafeRunnable() {
                    @Override
                    public final void safeRun() {
                        DralatecConnectorBase.access$6000(connector).clear();
                    }
                });
                return;
            }
            int step = branchState + 121;
            branchCounter = step % 128;
            int parity = step % 2;
            ConnectorAdListener listener = iterator.next();
            listener.unregisterFromAllEvents();
            listener.release();
        }
    }

    /**
     * Delegates to the subclass's buildSdkVersion on each call; nothing is cached here.
     */
    public String getFullSdkVersion() {
        int next = branchCounter + 19;
        branchState = next % 128;
        int parity = next % 2;
        String buildSdkVersion = buildSdkVersion();
        int after = branchCounter + 111;
        branchState = after % 128;
        int afterParity = after % 2;
        return buildSdkVersion;
    }

    protected abstract String buildSdkVersion();

    /**
     * Returns a new empty list on each call, created with capacity zero; subclasses can override
     * it to report fields.
     */
    public List<String> getAdFields() {
        ArrayList<String> fields = new ArrayList<>(0);
        int next = branchState + 27;
        branchCounter = next % 128;
        if ((next % 2 != 0 ? 65 : 5) != 5) {
            try {
                int length = ((Object[]) null).length;
                return fields;
            } catch (Throwable e) {
                throw e;
            }
        }
        return fields;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so neither one overwrites a script that is
     * already cached.
     */
    private synchronized void setWebViewJs(String str) {
        boolean empty = TextUtils.isEmpty(str);
        int zero = 0;
        if ((!empty ? 0 : 92) != 92) {
            int next = branchState + 1;
            branchCounter = next % 128;
            int parity = next % 2;
            this.webViewJs = str;
            int after = branchCounter + 15;
            branchState = after % 128;
            int afterParity = after % 2;
        }
        int next = branchCounter + 85;
        branchState = next % 128;
        if ((next % 2 != 0 ? 1 : zero) != 0) {
            return;
        }
        try {
            int length = ((Object[]) null).length;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * A null or empty string returns early and keeps the current config. Invalid JSON is logged
     * and also keeps it. Only a successful parse replaces it.
     */
    private synchronized void parseRemoteConfig(String str) {
        int next = branchCounter + 75;
        branchState = next % 128;
        int parity = next % 2;
        int one = 1;
        if ((parity == 0 ? 1 : 0) != 1) {
            if (TextUtils.isEmpty(str)) {
                return;
            }
        } else {
            boolean empty = TextUtils.isEmpty(str);
            try {
                ((DralatecConnectorBase) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
            if (empty) {
                return;
            }
        }
        try {
            // The JSONObject constructor throws JSONException before the assignment happens, so a
            // failed parse never leaves a partial object in the field.
            this.remoteConfig = new JSONObject(str);
        } catch (JSONException e) {
            Logger.logError(TAG,
                    "Remote config is not JSON", e, false);
            return;
        }
        int after = branchState + 43;
        branchCounter = after % 128;
        if ((after % 2 != 0 ? 0 : one) != 0) {
            return;
        }
        try {
            ((DralatecConnectorBase) null).superHashCode();
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Calls onWebViewJsLoaded on each listener in list order, walking the live list rather than a
     * snapshot.
     */
    static void access$6200(DralatecConnectorBase connector) {
        Iterator<ConnectorAdListener> iterator = connector.adListeners.iterator();
        int next = branchState + 15;
        branchCounter = next % 128;
        int parity = next % 2;
        while (true) {
            boolean hasNext = iterator.hasNext();
            int odd = 0;
            if ((hasNext ? 0 : 1) != 0) {
                return;
            }
            int step = branchCounter + 13;
            branchState = step % 128;
            if (step % 2 != 0) {
                odd = 1;
            }
            if (odd != 0) {
                iterator.next().onWebViewJsLoaded();
                continue;
            }
            iterator.next().onWebViewJsLoaded();
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    // Decodes an encoded string literal from bytes, chars or codes through the decode table.
    private static String decode(String chars, int[] codes, int offset, String bytes) {
        try {
            Object byteSource = bytes;
            Object charSource = chars;
            int next = branchState + 51;
            branchCounter = next % 128;
            int parity = next % 2;
            int index = 0;
            convert: {
                if (parity != 0) {
                    try {
                        int trap = 32 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (bytes == null) {
                        break convert;
                    }
                } else if (bytes == null) {
                    break convert;
                }
                int step = branchCounter + 31;
                branchState = step % 128;
                if ((step % 2 == 0 ? 30 : 40) != 40) {
                    byteSource = bytes.getBytes("ISO-8859-1");
                    try {
                        int length = ((Object[]) null).length;
                    } catch (Throwable e) {
                        throw e;
                    }
                } else {
                    byteSource = bytes.getBytes("ISO-8859-1");
                }
            }
            byte[] byteArray = (byte[]) byteSource;
            if ((chars != null ? 0 : 1) != 1) {
                int step = branchCounter + 93;
                branchState = step % 128;
                if (step % 2 == 0) {
                    charSource = chars.toCharArray();
                    try {
                        ((DralatecConnectorBase) null).superHashCode();
                    } catch (Throwable e) {
                        throw e;
                    }
                } else {
                    charSource = chars.toCharArray();
                }
            }
            char[] charArray = (char[]) charSource;
            char[] table = decodeTable;
            int base = charBase;
            if (useBytes) {
                int length = byteArray.length;
                char[] output = new char[length];
                for (; index < length; index++) {
                    output[index] = (char) (table[byteArray[length - 1 - index] + offset] - base);
                }
                return new String(output);
            }
            if (useChars) {
                int length = charArray.length;
                char[] output = new char[length];
                for (; (index < length ? 86 : 75) == 86; index++) {
                    output[index] = (char) (table[charArray[length - 1 - index] - offset] - base);
                }
                String result = new String(output);
                int step = branchCounter + 3;
                branchState = step % 128;
                int stepParity = step % 2;
                return result;
            }
            int length = codes.length;
            char[] output = new char[length];
            while (index < length) {
                int step = branchCounter + 77;
                branchState = step % 128;
                if (step % 2 == 0) {
                    output[index] = (char) (table[codes[(length + 0) % index] % offset] % base);
                    index += 24;
                    continue;
                }
                output[index] = (char) (table[codes[length - 1 - index] - offset] - base);
                index++;
            }
            return new String(output);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * The cast to the type parameter T is erased at runtime, so checked exceptions, such as the
     * UnsupportedEncodingException that getBytes declares, propagate from decode without a throws
     * clause. The method never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Calls Object's hashCode directly, bypassing any hashCode override in a subclass.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
