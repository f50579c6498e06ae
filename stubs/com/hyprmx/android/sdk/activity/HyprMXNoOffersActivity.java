/* Stand-in for HyprMX's HyprMXNoOffersActivity (see com/hyprmx/android/sdk/HyprMXHelper.java); the project names only the class. */
package com.hyprmx.android.sdk.activity;

public class HyprMXNoOffersActivity {
}
