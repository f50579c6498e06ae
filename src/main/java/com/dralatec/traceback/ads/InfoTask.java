package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

import com.dralatec.traceback.SafeRunnable;

final class InfoTask extends SafeRunnable {
    private MediaPlayer player;
    private int what;
    private int extra;
    private InfoRelay parent;

    InfoTask(InfoRelay parent, MediaPlayer player, int what, int extra) {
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
