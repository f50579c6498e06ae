package com.dralatec.keeva;

/** Settings shared by every {@link Keeva} store. */
public final class KeevaConfig {

    /** Writes what the stores do to logcat while set. */
    public static boolean logDebug;
}
