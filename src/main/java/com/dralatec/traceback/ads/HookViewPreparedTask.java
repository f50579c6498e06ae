package com.dralatec.traceback.ads;

import android.media.MediaPlayer;
import android.view.View;

import com.dralatec.traceback.SafeRunnable;

final class HookViewPreparedTask extends SafeRunnable {
    final BaseAdsEventHandler owner;
    final MediaPlayer.OnPreparedListener listener;

    private View view;

    HookViewPreparedTask(BaseAdsEventHandler owner, View view, MediaPlayer.OnPreparedListener listener) {
        this.owner = owner;
        this.view = view;
        this.listener = listener;
    }

    @Override
    public final void safeRun() {
        this.owner.getAgent().replaceOnMediaPreparedListener(this.view, new ViewPreparedRelay(this));
    }
}
