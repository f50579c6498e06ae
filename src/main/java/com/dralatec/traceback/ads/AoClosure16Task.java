package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

import com.dralatec.traceback.SafeRunnable;

final class AoClosure16Task extends SafeRunnable {
    private MediaPlayer player;
    private int what;
    private int extra;
    private AoClosure16Listener parent;

    AoClosure16Task(AoClosure16Listener parent, MediaPlayer player, int what, int extra) {
        this.parent = parent;
        this.player = player;
        this.what = what;
        this.extra = extra;
    }

    @Override
    public final void safeRun() {
        this.parent.parent.listener.onInfo(this.player, this.what, this.extra);
    }
}
