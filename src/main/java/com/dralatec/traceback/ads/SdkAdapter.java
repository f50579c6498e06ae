/*
 * Contract each ad SDK adapter implements: name, class, config, bridge and key lookups.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;

public interface SdkAdapter {
    String getName();

    Class getSdkClass();

    Keys.PrimaryDecoder getConfig();

    ScriptBridge createBridge(IAgent agent);

    String getSdkKey();
}
