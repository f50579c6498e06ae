package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Base of the bridges to the ad SDKs. A script calls a bridge's handlers by name and names the SDK's
 * classes through {@link #findClass(String)}; the listener wrappers the handlers install hand each SDK
 * event to the script's callback through {@link #dispatch(Object, ScriptCallback, String, Object...)}.
 */
public abstract class ScriptBridge extends BridgeArgs implements ScriptExecutor {

    private static final String TAG = "DRALATEC ScriptBridge";

    private String name;
    private IAgent agent;
    private Map<String, ? extends Handler> handlers;

    public ScriptBridge(String name, IAgent agent) {
        this.name = name;
        this.agent = agent;
    }

    /** The SDK class that a script names {@code name}, or null. */
    abstract Class findClass(String name);

    /** The handlers scripts call, by name. */
    abstract Map<String, ? extends Handler> createHandlers();

    /** The SDK's version in the form the backend compares; by default the one the SDK reports. */
    public String getVersion() {
        return getReportedVersion();
    }

    /** The version the SDK reports, or null. */
    public String getReportedVersion() {
        return null;
    }

    public final IAgent getAgent() {
        return agent;
    }

    @Override
    public Object call(String handlerName, List<Object> args, ScriptCallback callback, BridgeSession session) {
        if (handlers == null) {
            handlers = createHandlers();
        }
        Handler handler = handlers.get(handlerName);
        if (handler == null) {
            throw new IllegalArgumentException("No handler " + handlerName + " in bridge " + name);
        }
        return handler.invoke(args, callback);
    }

    /** Hands an event of an SDK listener to the script's callback. */
    final void dispatch(Object source, ScriptCallback callback, String event, Object... args) {
        if (callback == null) {
            return;
        }
        try {
            callback.onEvent(source, event, Arrays.asList(args));
        } catch (Exception e) {
            Logger.logError(TAG, "Failed to dispatch " + event + " of " + name, e);
        }
    }

    /** A call scripts make on a bridge. */
    public interface Handler {
        Object invoke(List<Object> args, ScriptCallback callback);
    }

    /** The same as {@link Handler}, under the name some bridges use. */
    public interface Handler2 extends Handler {
    }
}
