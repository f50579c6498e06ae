/*
 * Callback with no arguments or result, invoked through execute.
 */
package com.dralatec.traceback.ads;

public interface Executable {
    public void execute();
}
