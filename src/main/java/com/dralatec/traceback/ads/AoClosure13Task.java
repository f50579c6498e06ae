package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

import com.dralatec.traceback.SafeRunnable;

final class AoClosure13Task extends SafeRunnable {
    private MediaPlayer player;
    private AoClosure13Listener parent;

    AoClosure13Task(AoClosure13Listener parent, MediaPlayer player) {
        this.parent = parent;
        this.player = player;
    }

    @Override
    public final void safeRun() {
        this.parent.parent.listener.onPrepared(this.player);
    }
}
