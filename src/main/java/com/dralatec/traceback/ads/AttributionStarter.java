package com.dralatec.traceback.ads;

import android.content.Context;

/** Starts following one attribution provider; the listener hears each attribution it has. */
interface AttributionStarter {
    void startAttribution(Context context, AttributionListener listener);
}
