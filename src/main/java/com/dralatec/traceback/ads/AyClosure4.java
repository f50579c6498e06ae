package com.dralatec.traceback.ads;

import android.content.Context;

import com.dralatec.traceback.SafeRunnable;

final class AyClosure4 extends SafeRunnable {
    private AppsFlyerAttribution owner;
    private Context context;
    private AttributionListener listener;

    AyClosure4(AppsFlyerAttribution caller, Context context, AttributionListener listener) {
        this.owner = caller;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void safeRun() {
        AppsFlyerAttribution.access$6500(this.owner, this.context, this.listener);
    }
}
