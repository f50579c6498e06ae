package com.dralatec.traceback.ads;

import android.media.MediaPlayer;
import android.view.View;

import com.dralatec.traceback.SafeRunnable;

final class HookViewCompletionTask extends SafeRunnable {

    final BaseAdsEventHandler owner;
    final MediaPlayer.OnCompletionListener listener;

    private View view;

    HookViewCompletionTask(BaseAdsEventHandler owner, View view, MediaPlayer.OnCompletionListener listener) {
        this.owner = owner;
        this.view = view;
        this.listener = listener;
    }

    @Override
    public final void safeRun() {
        this.owner.getAgent().replaceOnMediaCompletionListener(this.view, new ViewCompletionRelay(this));
    }
}
