package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

// Relays the completion to the original listener on the connector thread.
final class AoClosure11Listener implements MediaPlayer.OnCompletionListener {
    final AoClosure11 parent;

    AoClosure11Listener(AoClosure11 parent) {
        this.parent = parent;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        this.parent.owner.postOnConnectorThread(new AoClosure11Task(this, mediaPlayer));
    }
}
