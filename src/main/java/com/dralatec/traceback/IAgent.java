package com.dralatec.traceback;

import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;

import com.dralatec.traceback.ads.StringConsumer;

import org.json.JSONObject;

/**
 * What the SDK hands its connectors and bridges: its config, the WebView
 * script and JSON helpers.
 */
public interface IAgent {

    /**
     * Answers at once with the stored config of that name and version, and
     * later, through the consumer, with what the backend sends.
     */
    String getConfig(String name, String version, StringConsumer consumer);

    /** As {@link #getConfig}, for the script injected into WebViews. */
    String getWebViewJs(String name, String version, StringConsumer consumer);

    JSONObject getCommonConfig();

    JSONObject copyJSONObject(JSONObject source);

    void copyJSONEntries(JSONObject target, JSONObject source);

    /** The handler of the thread that connectors and scripts set up on. */
    Handler getConnectorHandler();

    /** The value of the first static String field of the class that matches the regular expression, or null. */
    String getFirstString(Class type, String regex);
    // The listener hears each event of the view or player too; its own listener still runs after it.
    void replaceOnClickListener(View view, View.OnClickListener listener);

    void replaceOnTouchListener(View view, View.OnTouchListener listener);

    void replaceOnMediaCompletionListener(MediaPlayer player, MediaPlayer.OnCompletionListener listener);

    void replaceOnMediaCompletionListener(View view, MediaPlayer.OnCompletionListener listener);

    void replaceOnMediaPreparedListener(MediaPlayer player, MediaPlayer.OnPreparedListener listener);

    void replaceOnMediaPreparedListener(View view, MediaPlayer.OnPreparedListener listener);

    void replaceOnMediaInfoListener(MediaPlayer player, MediaPlayer.OnInfoListener listener);
}
