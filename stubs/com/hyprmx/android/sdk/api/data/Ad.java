/* Stand-in for HyprMX's ad data (see com/hyprmx/android/sdk/HyprMXHelper.java). */
package com.hyprmx.android.sdk.api.data;

public class Ad {

    public String type;
    int id;
    String title;

    Ad(int id, String type, String title) {
        this.id = id;
        this.type = type;
        this.title = title;
    }
}
