package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

// Relays the completion to the original listener on the connector thread.
final class AoClosure14Listener implements MediaPlayer.OnCompletionListener {
    final AoClosure14 parent;

    AoClosure14Listener(AoClosure14 parent) {
        this.parent = parent;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        this.parent.owner.postOnConnectorThread(new AoClosure14Task(this, mediaPlayer));
    }
}
