package com.dralatec.traceback.ads;

import android.content.Context;

/** Starts following one attribution provider; the listener hears each attribution it has. */
interface AttributionStarter {
    void start2(Context context, AttributionListener2 listener);
}
