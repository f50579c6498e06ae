package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

import com.dralatec.traceback.SafeRunnable;

final class PlayerCompletionTask extends SafeRunnable {
    private MediaPlayer player;
    private PlayerCompletionRelay parent;

    PlayerCompletionTask(PlayerCompletionRelay parent, MediaPlayer player) {
        this.parent = parent;
        this.player = player;
    }

    @Override
    public final void safeRun() {
        this.parent.parent.listener.onCompletion(this.player);
    }
}
