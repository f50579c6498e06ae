package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

import com.dralatec.traceback.SafeRunnable;

final class HookPlayerCompletionTask extends SafeRunnable {
    final BaseAdsEventHandler owner;
    final MediaPlayer.OnCompletionListener listener;

    private MediaPlayer player;

    HookPlayerCompletionTask(BaseAdsEventHandler owner, MediaPlayer player, MediaPlayer.OnCompletionListener listener) {
        this.owner = owner;
        this.player = player;
        this.listener = listener;
    }

    @Override
    public final void safeRun() {
        this.owner.getAgent().replaceOnMediaCompletionListener(this.player, new PlayerCompletionRelay(this));
    }
}
