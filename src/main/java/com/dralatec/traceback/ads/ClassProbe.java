package com.dralatec.traceback.ads;

/**
 * How the SDK's probes look for a class of an ad SDK: by its name (Class.forName), or, when active, through the
 * class itself. Both find the same class; this build looks by name.
 */
final class ClassProbe {

    private ClassProbe() {
    }

    static boolean isActive() {
        return false;
    }
}
