package com.dralatec.traceback.ads;

/**
 * Keeps one instance of each name and literal of the scripts.
 */
public final class StringPool {

    private StringPool() {
    }

    public static String intern(String text) {
        return text != null ? text.intern() : null;
    }
}
