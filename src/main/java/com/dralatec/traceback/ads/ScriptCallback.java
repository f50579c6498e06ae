package com.dralatec.traceback.ads;

import java.util.List;

/**
 * Hears the events of the ad SDK listeners that a script installed through a {@link ScriptBridge}.
 */
public interface ScriptCallback {

    /**
     * @param source the listener wrapper that saw the event
     * @param event  {@code "<listener interface>.<method>"}
     * @param args   the arguments the SDK passed
     */
    void onEvent(Object source, String event, List<Object> args);
}
