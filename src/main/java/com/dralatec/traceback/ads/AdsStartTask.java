/*
 * Background start-up step for an AdManager. It applies the current remote config to the manager,
 * then either waits until the controller is ready or goes straight to the manager's start routine
 * with the context and callback. Finally it registers a ConfigChangeCallback so that later configs
 * are applied as well.
 */
package com.dralatec.traceback.ads;

import android.content.Context;

import com.dralatec.traceback.SafeRunnable;

final class AdsStartTask extends SafeRunnable {
    final AdManager manager;
    final Context context;
    final Runnable callback;

    AdsStartTask(AdManager manager, Context context, Runnable runnable) {
        super();
        this.manager = manager;
        this.context = context;
        this.callback = runnable;
    }

    @Override
    public final void safeRun() {
        AdManager.access$7000(this.manager, AdsController.getInstance().getRemoteConfig());
        if (AdManager.access$7300(this.manager)) {
            // In the deferred branch the remote config is read again inside invoke, so the config
            // current when the controller becomes ready is used.
            AdsController.getInstance().runWhenReady(new ConfigCallback() {
                @Override
                public final void invoke() {
                    AdManager.access$7500(AdsStartTask.this.manager, AdsStartTask.this.context, AdsController.getInstance().getRemoteConfig(), AdsStartTask.this.callback);
                }
            });
        } else {
            AdManager.access$7500(this.manager, this.context, AdsController.getInstance().getRemoteConfig(), this.callback);
        }

        // This runs after either branch; the callback keeps this task so it can reach the manager.
        AdsController.getInstance().registerCallback(new ConfigChangeCallback(this));
    }
}
