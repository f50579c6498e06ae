/*
 * Single no-argument, no-result callback interface for code run on invoke.
 */
package com.dralatec.traceback.ads;

public interface ConfigCallback {
    void invoke();
}
