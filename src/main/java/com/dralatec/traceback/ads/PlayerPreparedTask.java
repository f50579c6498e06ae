package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

import com.dralatec.traceback.SafeRunnable;

final class PlayerPreparedTask extends SafeRunnable {
    private MediaPlayer player;
    private PlayerPreparedRelay parent;

    PlayerPreparedTask(PlayerPreparedRelay parent, MediaPlayer player) {
        this.parent = parent;
        this.player = player;
    }

    @Override
    public final void safeRun() {
        this.parent.parent.listener.onPrepared(this.player);
    }
}
