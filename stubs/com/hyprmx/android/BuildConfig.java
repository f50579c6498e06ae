/* Stand-in for HyprMX's build config (see com/hyprmx/android/sdk/HyprMXHelper.java): the SDK's version. */
package com.hyprmx.android;

public final class BuildConfig {
    public static final String VERSION_NAME = "4.2.1";
}
