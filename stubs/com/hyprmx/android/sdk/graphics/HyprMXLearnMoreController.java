/* Stand-in for HyprMX's HyprMXLearnMoreController (see com/hyprmx/android/sdk/HyprMXHelper.java); the project names only the class. */
package com.hyprmx.android.sdk.graphics;

public class HyprMXLearnMoreController {
}
