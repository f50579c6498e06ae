/* Stand-in for HyprMX's web traffic offer (see com/hyprmx/android/sdk/HyprMXHelper.java); the project reads its URLs. */
package com.hyprmx.android.sdk.api.data;

import java.util.ArrayList;
import java.util.List;

public class WebTrafficObject {

    public List urls = new ArrayList<WebTrafficURL>();

    public static class WebTrafficURL {
    }
}
