package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

// Relays the info callback to the original listener on the connector thread without handling it.
final class AoClosure16Listener implements MediaPlayer.OnInfoListener {
    final AoClosure16 parent;

    AoClosure16Listener(AoClosure16 parent) {
        this.parent = parent;
    }

    @Override
    public final boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        this.parent.owner.postOnConnectorThread(new AoClosure16Task(this, mediaPlayer, what, extra));
        return false;
    }
}
