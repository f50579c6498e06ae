package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

import com.dralatec.traceback.SafeRunnable;

final class ViewPreparedTask extends SafeRunnable {
    private MediaPlayer player;
    private ViewPreparedRelay parent;

    ViewPreparedTask(ViewPreparedRelay parent, MediaPlayer player) {
        this.parent = parent;
        this.player = player;
    }

    @Override
    public final void safeRun() {
        this.parent.parent.listener.onPrepared(this.player);
    }
}
