package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

// Relays the prepared callback to the original listener on the connector thread.
final class AoClosure15Listener implements MediaPlayer.OnPreparedListener {
    final AoClosure15 parent;

    AoClosure15Listener(AoClosure15 parent) {
        this.parent = parent;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        this.parent.owner.postOnConnectorThread(new AoClosure15Task(this, mediaPlayer));
    }
}
