package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

// Relays the prepared callback to the original listener on the connector thread.
final class PlayerPreparedRelay implements MediaPlayer.OnPreparedListener {
    final HookPlayerPreparedTask parent;

    PlayerPreparedRelay(HookPlayerPreparedTask parent) {
        this.parent = parent;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        this.parent.owner.postOnConnectorThread(new PlayerPreparedTask(this, mediaPlayer));
    }
}
