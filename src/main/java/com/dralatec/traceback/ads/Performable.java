/*
 * Action with no arguments or result, run through perform.
 */
package com.dralatec.traceback.ads;

public interface Performable {
    void perform();
}
