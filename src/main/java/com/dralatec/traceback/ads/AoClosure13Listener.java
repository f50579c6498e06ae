package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

// Relays the prepared callback to the original listener on the connector thread.
final class AoClosure13Listener implements MediaPlayer.OnPreparedListener {
    final AoClosure13 parent;

    AoClosure13Listener(AoClosure13 parent) {
        this.parent = parent;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        this.parent.owner.postOnConnectorThread(new AoClosure13Task(this, mediaPlayer));
    }
}
