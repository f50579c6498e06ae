/*
 * Base for executable nodes; each subclass evaluates itself against a session and manager.
 */
package com.dralatec.traceback.ads;

public abstract class Statement {
    public abstract FlexibleValue evaluate(BridgeSession bridgeSession, AdsManager bridgeHost);
}
