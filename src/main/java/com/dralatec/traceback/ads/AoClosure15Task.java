package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

import com.dralatec.traceback.SafeRunnable;

final class AoClosure15Task extends SafeRunnable {
    private MediaPlayer player;
    private AoClosure15Listener parent;

    AoClosure15Task(AoClosure15Listener parent, MediaPlayer player) {
        this.parent = parent;
        this.player = player;
    }

    @Override
    public final void safeRun() {
        this.parent.parent.listener.onPrepared(this.player);
    }
}
