package com.dralatec.traceback.ads;

import android.view.View;

import com.dralatec.traceback.SafeRunnable;

final class HookTouchTask extends SafeRunnable {
    final BaseAdsEventHandler owner;
    final View.OnTouchListener listener;

    private View view;

    HookTouchTask(BaseAdsEventHandler owner, View view, View.OnTouchListener listener) {
        this.owner = owner;
        this.view = view;
        this.listener = listener;
    }

    @Override
    public final void safeRun() {
        this.owner.getAgent().replaceOnTouchListener(this.view, new TouchRelay(this));
    }
}
