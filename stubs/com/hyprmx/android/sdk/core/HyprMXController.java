/* Stand-in for HyprMX's controller (see com/hyprmx/android/sdk/HyprMXHelper.java). */
package com.hyprmx.android.sdk.core;

import com.hyprmx.android.sdk.placement.PlacementController;

public class HyprMXController {

    private final PlacementController placementController = new PlacementController();

    public PlacementController getPlacementController() {
        return placementController;
    }
}
