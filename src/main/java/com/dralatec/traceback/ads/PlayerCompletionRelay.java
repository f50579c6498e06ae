package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

// Relays the completion to the original listener on the connector thread.
final class PlayerCompletionRelay implements MediaPlayer.OnCompletionListener {
    final HookPlayerCompletionTask parent;

    PlayerCompletionRelay(HookPlayerCompletionTask parent) {
        this.parent = parent;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        this.parent.owner.postOnConnectorThread(new PlayerCompletionTask(this, mediaPlayer));
    }
}
