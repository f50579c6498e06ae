package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

import com.dralatec.traceback.SafeRunnable;

final class AoClosure11Task extends SafeRunnable {
    private MediaPlayer player;
    private AoClosure11Listener parent;

    AoClosure11Task(AoClosure11Listener parent, MediaPlayer player) {
        this.parent = parent;
        this.player = player;
    }

    @Override
    public final void safeRun() {
        this.parent.parent.listener.onCompletion(this.player);
    }
}
