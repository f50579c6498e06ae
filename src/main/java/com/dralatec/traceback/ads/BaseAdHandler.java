package com.dralatec.traceback.ads;

import org.json.JSONObject;

/**
 * The handler that {@link Logger} hands the SDK's errors and forwarded log
 * lines to.
 */
public abstract class BaseAdHandler {

    public abstract void log(String tag, String code, String line, String stack, JSONObject data, boolean errorTag);

    public abstract void forward(String tag, String prefix, String line, String stack);
}
