package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

// Relays the info callback to the original listener on the connector thread without handling it.
final class InfoRelay implements MediaPlayer.OnInfoListener {
    final HookInfoTask parent;

    InfoRelay(HookInfoTask parent) {
        this.parent = parent;
    }

    @Override
    public final boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        this.parent.owner.postOnConnectorThread(new InfoTask(this, mediaPlayer, what, extra));
        return false;
    }
}
