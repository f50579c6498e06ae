package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

import com.dralatec.traceback.SafeRunnable;

final class AoClosure14 extends SafeRunnable {
    final BaseAdsEventHandler owner;
    final MediaPlayer.OnCompletionListener listener;

    private MediaPlayer player;

    AoClosure14(BaseAdsEventHandler owner, MediaPlayer player, MediaPlayer.OnCompletionListener listener) {
        this.owner = owner;
        this.player = player;
        this.listener = listener;
    }

    @Override
    public final void safeRun() {
        this.owner.getAgent().replaceOnMediaCompletionListener(this.player, new AoClosure14Listener(this));
    }
}
