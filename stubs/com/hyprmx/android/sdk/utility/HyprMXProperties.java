/* Stand-in for HyprMX's HyprMXProperties (see com/hyprmx/android/sdk/HyprMXHelper.java); the project names only the class. */
package com.hyprmx.android.sdk.utility;

public class HyprMXProperties {
}
