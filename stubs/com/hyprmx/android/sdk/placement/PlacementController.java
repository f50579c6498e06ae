/* Stand-in for HyprMX's PlacementController (see com/hyprmx/android/sdk/HyprMXHelper.java); the project names only the class. */
package com.hyprmx.android.sdk.placement;

public class PlacementController {
}
