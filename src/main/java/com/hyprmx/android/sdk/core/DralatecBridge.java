package com.hyprmx.android.sdk.core;

/** The SDK's own accessor inside HyprMX's package: the controller the initialized SDK holds. */
public final class DralatecBridge {

    public static HyprMXController getController() {
        return DependencyHolder.INSTANCE.hyprMXController;
    }
}
