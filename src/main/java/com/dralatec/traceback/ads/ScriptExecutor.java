package com.dralatec.traceback.ads;

import java.util.List;

/**
 * An object whose members a script calls by name.
 */
public interface ScriptExecutor {

    Object call(String name, List<Object> args, ScriptCallback callback, BridgeSession session);
}
