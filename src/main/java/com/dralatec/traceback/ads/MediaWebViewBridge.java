/*
 * Declares the hooks an implementation supplies to attach callbacks to MediaPlayer events
 * (prepared, info, seek complete, completion) and to views (touch, click). It also declares
 * methods to create a view for an Activity, resolve text for a consumer, and build typed pending
 * requests tied to an event subscription.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;

public interface MediaWebViewBridge {

    void bindCompletion(MediaPlayer mediaPlayer, CompletionListenerWrapper.CompletionCallback callback);

    void bindSeekComplete(MediaPlayer mediaPlayer, SeekCompleteListenerWrapper.SeekCompleteCallback callback);

    void bindTouch(View view, TouchListenerWrapper.TouchCallback callback);

    void bindClick(View view, ViewClickWrapper.ClickHandler callback);

    void bindPlayerPrepared(MediaPlayer mediaPlayer, PreparedListenerWrapper.PreparedCallback callback);

    View createView(Activity activity);

    void bindInfo(MediaPlayer mediaPlayer, InfoListenerWrapper.InfoCallback callback);

    String resolveText(Keys.PrimaryDecoder params, StringConsumer callback);

    <T> PendingResult<T> createRequest(Object object, EventSubscription callback);
}
