package com.dralatec.traceback.ads;

import android.view.View;

import com.dralatec.traceback.SafeRunnable;

final class HookClickTask extends SafeRunnable {

    final BaseAdsEventHandler handler;
    private View view;
    final View.OnClickListener listener;

    HookClickTask(BaseAdsEventHandler handler, View view, View.OnClickListener listener) {
        this.handler = handler;
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void safeRun() {
        this.handler.getAgent().replaceOnClickListener(this.view, new ReplacedClickListener(this));
    }
}
