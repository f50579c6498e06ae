package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

import com.dralatec.traceback.SafeRunnable;

final class HookPlayerPreparedTask extends SafeRunnable {
    final BaseAdsEventHandler owner;
    final MediaPlayer.OnPreparedListener listener;

    private MediaPlayer player;

    HookPlayerPreparedTask(BaseAdsEventHandler owner, MediaPlayer player, MediaPlayer.OnPreparedListener listener) {
        this.owner = owner;
        this.player = player;
        this.listener = listener;
    }

    @Override
    public final void safeRun() {
        this.owner.getAgent().replaceOnMediaPreparedListener(this.player, new PlayerPreparedRelay(this));
    }
}
