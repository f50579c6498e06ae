/* Stand-in for HyprMX's dependency holder (see com/hyprmx/android/sdk/HyprMXHelper.java): what the initialized SDK holds. */
package com.hyprmx.android.sdk.core;

import com.hyprmx.android.sdk.model.PreloadedVastData;

public final class DependencyHolder {

    public static final DependencyHolder INSTANCE = new DependencyHolder();

    private String distributorId;
    private PreloadedVastData preloadedData;
    HyprMXController hyprMXController;

    /** The SDK is initialized for the distributor. */
    public void initialize(String distributorId) {
        this.distributorId = distributorId;
        preloadedData = new PreloadedVastData(distributorId);
        hyprMXController = new HyprMXController();
    }

    public String getDistributorId() {
        return distributorId;
    }

    public PreloadedVastData getPreloadedData() {
        return preloadedData;
    }
}
