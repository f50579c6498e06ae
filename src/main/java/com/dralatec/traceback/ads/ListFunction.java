/*
 * Function that takes its arguments as one list and returns any object.
 */
package com.dralatec.traceback.ads;

import java.util.List;

public interface ListFunction {
    public Object apply(List<Object> arguments);
}
