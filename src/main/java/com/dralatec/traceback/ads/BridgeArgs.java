package com.dralatec.traceback.ads;

import java.util.List;

/**
 * Base of the objects scripts call: reads the arguments of a call.
 */
public abstract class BridgeArgs {

    /** The argument at {@code index} if it is a {@code type}, else null. */
    static <T> T getArg(List<Object> args, int index, Class<T> type) {
        Object arg = index < args.size() ? args.get(index) : null;
        return type.isInstance(arg) ? type.cast(arg) : null;
    }
}
