package com.dralatec.traceback.ads;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.dralatec.traceback.IAgent;
import com.dralatec.traceback.LocalEvent;
import com.dralatec.traceback.SafeRunnable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the connectors of the ad hub. A placement's scripts call it to hook the listeners of an ad's views and
 * media players (through the agent; the view keeps its own listener), to hear the view, WebView and activity
 * events they register for, and the SDK's local events. Each of these runs the placement's script of that event on
 * the connector thread.
 */
public abstract class BaseAdsEventHandler extends DralatecConnectorBase {

    private final List<LocalEvent> localEvents = new ArrayList<LocalEvent>();

    protected BaseAdsEventHandler(Context context, IAgent agent) {
        super(context, agent);
    }

    /** Runs the placement's script of that event with its arguments. */
    abstract void runScript(String event, List<Object> args);

    /** Sends an event of the connector to the backend. */
    abstract void sendEvent(String name, JSONObject data);

    final void postOnConnectorThread(Runnable task) {
        getAgent().getConnectorHandler().post(task);
    }

    final void runOnConnectorThread(SafeRunnable task) {
        if (Looper.myLooper() == getAgent().getConnectorHandler().getLooper()) {
            task.run();
        } else {
            postOnConnectorThread(task);
        }
    }

    static JSONObject access$5900(BaseAdsEventHandler handler, Activity activity) {
        try {
            return new JSONObject().put("activity", activity.getClass().getName());
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    static void access$6000(BaseAdsEventHandler handler, String kind, String event, JSONObject data, Object view,
            Object container) {
        handler.runScript(event + "." + kind, Arrays.asList(data, view, container));
    }

    static void access$6100(BaseAdsEventHandler handler, String kind, String event, JSONObject data, Object view,
            Object extra, Object container) {
        handler.runScript(event + "." + kind, Arrays.asList(data, view, extra, container));
    }

    /** Each click on the view runs the script of the event with the view. */
    public void hookClick(View view, final String event) {
        ThreadHelper.runOnMainThread(new HookClickTask(this, view, new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                runScript(event, Arrays.<Object>asList(clicked));
            }
        }));
    }

    /** Each touch of the view runs the script of the event with the view and the motion event. */
    public void hookTouch(View view, final String event) {
        ThreadHelper.runOnMainThread(new HookTouchTask(this, view, new View.OnTouchListener() {
            @Override
            public boolean onTouch(View touched, MotionEvent motionEvent) {
                runScript(event, Arrays.<Object>asList(touched, motionEvent));
                return false;
            }
        }));
    }

    /** The end of the playback of a media player, or of the player of a view, runs the script of the event. */
    public void hookCompletion(Object player, final String event) {
        MediaPlayer.OnCompletionListener listener = new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer completed) {
                runScript(event, Arrays.<Object>asList(completed));
            }
        };
        ThreadHelper.runOnMainThread(player instanceof MediaPlayer ? new HookPlayerCompletionTask(this, (MediaPlayer) player, listener)
                : new HookViewCompletionTask(this, (View) player, listener));
    }

    /** A media player, or the player of a view, being prepared runs the script of the event. */
    public void hookPrepared(Object player, final String event) {
        MediaPlayer.OnPreparedListener listener = new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer prepared) {
                runScript(event, Arrays.<Object>asList(prepared));
            }
        };
        ThreadHelper.runOnMainThread(player instanceof MediaPlayer ? new HookPlayerPreparedTask(this, (MediaPlayer) player, listener)
                : new HookViewPreparedTask(this, (View) player, listener));
    }

    /** Each info of the media player runs the script of the event with the player, what and extra. */
    public void hookInfo(MediaPlayer player, final String event) {
        ThreadHelper.runOnMainThread(new HookInfoTask(this, player, new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer informing, int what, int extra) {
                runScript(event, Arrays.<Object>asList(informing, what, extra));
                return false;
            }
        }));
    }

    /** A handler of view events for the registry: each runs the script {@code <event>.<kind>}. */
    public ViewEventHandler viewEvents(String event) {
        return new ScriptViewEvents(this, event);
    }

    /** A handler of WebView events for the registry: each runs the script {@code <event>.<kind>}. */
    public WebViewEventHandler webViewEvents(String event) {
        return new ScriptWebViewEvents(this, event);
    }

    /** A sink of page events for the registry: each runs the script {@code <event>.<kind>}. */
    public WebViewBridge pageEvents(String event) {
        return new ScriptPageEvents(this, event);
    }

    /** Lifecycle callbacks for the registry that send the activities' resumes and pauses to the backend. */
    public ActivityLifecycleAdapter activityEvents() {
        return new ActivityEventSender(this);
    }

    /** Relays the WebView events that the delegate hears to the listener on the connector thread. */
    public WebViewEventHandler relayWebViewEvents(WebViewEventHandler delegate, WebViewEventHandler listener) {
        return new WebViewEventRelay(this, delegate, listener);
    }

    /** Relays the page events that the delegate hears to the listener on the connector thread. */
    public WebViewBridge relayPageEvents(WebViewBridge delegate, WebViewBridge listener) {
        return new PageEventRelay(this, delegate, listener);
    }

    /** Runs the placement's WebView script, once it came from the backend, in the WebView's page. */
    public void injectWebViewJs(WebView webView) {
        String js = getCachedWebViewJs();
        if (js != null) {
            webView.evaluateJavascript(js, null);
        }
    }

    /** Each local event of the action runs the script of the event with its data and the objects it carries. */
    public void receiveLocalEvents(String action, final String event) {
        LocalEvent localEvent = new ConnectorLocalEvent(this, new LocalEvent() {
            @Override
            public void onEvent(JSONObject data, Object... args) {
                runScript(event, Arrays.<Object>asList(data, Arrays.asList(args)));
            }
        });
        synchronized (localEvents) {
            localEvents.add(localEvent);
        }
        LocalEventBroadcaster.registerReceiver(getContext(), action, localEvent);
    }

    @Override
    public void shutdown() {
        synchronized (localEvents) {
            for (LocalEvent localEvent : localEvents) {
                LocalEventBroadcaster.unregisterReceiver(getContext(), localEvent);
            }
            localEvents.clear();
        }
        super.shutdown();
    }

    // The kinds of the tasks that carry the relayed events.
    static class TouchEventTask {
    }

    static class ClickEventTask {
    }

    static class CompletionEventTask {
    }

    static class ActivityEventTask {
    }

    static class LongClickEventTask {
    }

    static class ViewEventTask {
    }

    static class HoverEventTask {
    }

    static class InfoEventTask {
    }

    final class WebLoadTask<T> extends ActivityEventTask {
    }

    final class WebScrollTask<T> extends TouchEventTask {
    }

    final class WebScrollWithDataTask<T> extends CompletionEventTask {
    }

    final class WebFocusTask<T> extends ClickEventTask {
    }

    final class WebFocusWithDataTask<T> extends LongClickEventTask {
    }

    final class WebClickTask<T> extends InfoEventTask {
    }

    final class WebClickWithDataTask<T> extends ViewEventTask {
    }

    final class WebLongClickTask<T> extends HoverEventTask {
    }
}
