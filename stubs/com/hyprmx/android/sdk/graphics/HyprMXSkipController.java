/* Stand-in for HyprMX's skip controller (see com/hyprmx/android/sdk/HyprMXHelper.java): it tells its listener when the offer may be skipped. */
package com.hyprmx.android.sdk.graphics;

import android.os.Handler;
import android.os.Looper;

public class HyprMXSkipController {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable reached = () -> HyprMXSkipController.this.listener.onSkipOffsetReached();
    private Listener listener;

    public HyprMXSkipController(Listener listener) {
        this.listener = listener;
    }

    /** Counts the offset from now. */
    public void start(long offsetMillis) {
        handler.postDelayed(reached, offsetMillis);
    }

    public void stop() {
        handler.removeCallbacks(reached);
    }

    public interface Listener {
        void onSkipOffsetReached();
    }
}
