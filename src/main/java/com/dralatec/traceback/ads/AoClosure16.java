package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

import com.dralatec.traceback.SafeRunnable;

final class AoClosure16 extends SafeRunnable {
    final BaseAdsEventHandler owner;
    final MediaPlayer.OnInfoListener listener;

    private MediaPlayer player;

    AoClosure16(BaseAdsEventHandler owner, MediaPlayer player, MediaPlayer.OnInfoListener listener) {
        this.owner = owner;
        this.player = player;
        this.listener = listener;
    }

    @Override
    public final void safeRun() {
        this.owner.getAgent().replaceOnMediaInfoListener(this.player, new AoClosure16Listener(this));
    }
}
