package com.dralatec.traceback.ads;

import android.content.Context;
import android.os.Handler;

import com.dralatec.traceback.SafeRunnable;

final class AyClosure5 extends SafeRunnable {
    private AppsFlyerAttribution owner;
    private Context context;
    private AttributionListener listener;

    AyClosure5(AppsFlyerAttribution caller, Context context, AttributionListener listener) {
        this.owner = caller;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void safeRun() {
        if (AppsFlyerAttribution.access$6000(this.owner) && !AppsFlyerAttribution.access$5900(this.owner)) {
            try {
                AppsFlyerAttribution.access$6300(this.owner);
                AppsFlyerAttribution.access$6700(this.owner, this.context, AppsFlyerAttribution.access$6600(this.context), this.listener);
                return;
            }
            catch (Exception e) {
                if (e instanceof RuntimeException && AppsFlyerAttribution.access$6100(this.owner) < 20) {
                    new Handler().postDelayed(this, 5000L);
                }
                return;
            }
        }
    }
}
