package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

// Relays the prepared callback to the original listener on the connector thread.
final class ViewPreparedRelay implements MediaPlayer.OnPreparedListener {
    final HookViewPreparedTask parent;

    ViewPreparedRelay(HookViewPreparedTask parent) {
        this.parent = parent;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        this.parent.owner.postOnConnectorThread(new ViewPreparedTask(this, mediaPlayer));
    }
}
