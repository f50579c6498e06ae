/*
 * Describes the IronSource mediation SDK to the ad layer through SdkAdapter: its class name and
 * class object, a placements config, the key "ironsource" and a handle bound to an agent. Each
 * method also moves two static counters, storing sums mod 128 so they stay in 0..127. The values
 * returned by getName, getSdkClass, getConfig and getSdkKey do not depend on those counters.
 */
package com.dralatec.traceback.ads;

import com.ironsource.mediationsdk.IronSource;
import com.dralatec.traceback.IAgent;
import com.dralatec.traceback.ads.Keys.PrimaryDecoder;

/** IronSource Adapter */
public final class IronSourceAdapter implements SdkAdapter {

    /**
     * These counters are shared by all instances and updated on every call. Starting from
     * guardCounter 0, getName sets guardState to 39 and then guardCounter to (39 + 19) % 128 = 58.
     */
    private static int guardState = 1;
    private static int guardCounter;

    @Override
    public final String getName() {
        int step = guardCounter + 39;
        guardState = step % 128;
        String name = "com.ironsource.mediationsdk.IronSource";
        int nextStep = guardState + 19;
        guardCounter = nextStep % 128;
        int parity = nextStep % 2;
        return name;
    }

    @Override
    public final Class getSdkClass() {
        int step = guardState + 75;
        guardCounter = step % 128;
        int parity = step % 2;
        int nextStep = guardCounter + 47;
        guardState = nextStep % 128;
        int nextParity = nextStep % 2;
        return IronSource.class;
    }

    @Override
    public final PrimaryDecoder getConfig() {
        // A new config object is built on each call, so callers never share one instance.
        PrimaryDecoder config = new PrimaryDecoder("ironsource_placements", "1.0");
        int step = guardCounter + 27;
        guardState = step % 128;
        int parity = step % 2;
        return config;
    }

    @Override
    public final ScriptBridge createBridge(IAgent agent) {
        // The handle is keyed by the same string that getSdkKey returns.
        IronSourceHandle adapter = new IronSourceHandle("ironsource", agent);
        int step = guardCounter + 107;
        guardState = step % 128;
        if ((step % 2 == 0 ? 0 : 1) != 0) {
            return adapter;
        }
        try {
            int length = ((Object[]) null).length;
            return adapter;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final String getSdkKey() {
        int step = guardState + 31;
        guardCounter = step % 128;
        return "ironsource";
    }
}
