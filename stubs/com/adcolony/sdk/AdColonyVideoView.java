/*
 * Stand-in for AdColony's video view (see AdColony.java): it plays the interstitial's video, tells the ad's listener
 * when it is clicked, and that the ad's audio stopped when the video ends.
 */
package com.adcolony.sdk;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;

public class AdColonyVideoView extends View {

    private final MediaPlayer player = new MediaPlayer();
    private MediaPlayer.OnCompletionListener onVideoEnd;

    AdColonyVideoView(Context context, final AdColonyInterstitial interstitial) {
        super(context);
        onVideoEnd = mp -> interstitial.getListener().onAudioStopped(interstitial);
        player.setOnCompletionListener(mp -> onVideoEnd.onCompletion(mp));
        setOnClickListener(view -> interstitial.getListener().onClicked(interstitial));
    }

    /** The video's player, which the example plays to its end. */
    public MediaPlayer getPlayer() {
        return player;
    }
}
