package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

import com.dralatec.traceback.SafeRunnable;

final class AoClosure14Task extends SafeRunnable {
    private MediaPlayer player;
    private AoClosure14Listener parent;

    AoClosure14Task(AoClosure14Listener parent, MediaPlayer player) {
        this.parent = parent;
        this.player = player;
    }

    @Override
    public final void safeRun() {
        this.parent.parent.listener.onCompletion(this.player);
    }
}
