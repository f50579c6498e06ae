package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;

import io.presage.Presage;

/** The Presage (Ogury) SDK: its class, its placement config and its bridge. */
public final class PresageAdapterInfo implements SdkAdapter {

    @Override
    public final String getName() {
        return "io.presage.Presage";
    }

    @Override
    public final Class getSdkClass() {
        return Presage.class;
    }

    @Override
    public final Keys.PrimaryDecoder getConfig() {
        return new Keys.PrimaryDecoder("presage_placements", "1.0");
    }

    @Override
    public final ScriptBridge createBridge(IAgent agent) {
        return new PresageAdapter("presage", agent);
    }

    @Override
    public final String getSdkKey() {
        return "presage";
    }
}
