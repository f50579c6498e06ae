package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

// Relays the completion to the original listener on the connector thread.
final class ViewCompletionRelay implements MediaPlayer.OnCompletionListener {
    final HookViewCompletionTask parent;

    ViewCompletionRelay(HookViewCompletionTask parent) {
        this.parent = parent;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        this.parent.owner.postOnConnectorThread(new ViewCompletionTask(this, mediaPlayer));
    }
}
