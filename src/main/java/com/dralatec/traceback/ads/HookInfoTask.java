package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

import com.dralatec.traceback.SafeRunnable;

final class HookInfoTask extends SafeRunnable {
    final BaseAdsEventHandler owner;
    final MediaPlayer.OnInfoListener listener;

    private MediaPlayer player;

    HookInfoTask(BaseAdsEventHandler owner, MediaPlayer player, MediaPlayer.OnInfoListener listener) {
        this.owner = owner;
        this.player = player;
        this.listener = listener;
    }

    @Override
    public final void safeRun() {
        this.owner.getAgent().replaceOnMediaInfoListener(this.player, new InfoRelay(this));
    }
}
