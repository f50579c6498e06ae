package com.dralatec.traceback.ads;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.dralatec.traceback.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds events on a background thread and hands them to a callback
 */
public final class EventDispatcher extends DeviceInfoBuilder {
    /**
     * The source type of messages produced by this dispatcher
     */
    private int sourceType;

    private Handler handler;

    /**
     * Assigned to each event sent through sendEvent, then incremented
     */
    int sequenceNumber;

    /**
     * Reported with each payload; incremented for events of one particular name
     */
    int eventIndex;

    private String eventName;

    EventDispatcher(Context context, SecureSettings secureSettings, int sourceType, String eventName) {
        super(context, secureSettings);
        this.sourceType = sourceType;
        this.eventIndex = 0;
        this.sequenceNumber = 1;
        this.eventName = eventName;

        HandlerThread thread = new HandlerThread("DRALATEC EventDispatcher");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    /**
     * Sends an event
     * @param event the name of the event
     * @param data the data associated to the event
     * @param sourceInfo additional information about the source, if available
     * @param includeDeviceInfo passed on when building the payload
     * @param callback receives the event after it is built
     */
    public final synchronized void sendEvent(String event, JSONObject data, JSONObject sourceInfo, boolean includeDeviceInfo, EventCallback callback) {
        handler.post(new SendEventTask(this, event, data, sourceInfo, includeDeviceInfo, callback));
        int state = stateCounter + 67;
        stateIndex = state % 128;
    }

    /**
     * @see #sendEvent(String, JSONObject, JSONObject, boolean, com.dralatec.traceback.ads.EventDispatcher.EventCallback)
     * Attention: this method does _NOT_ increment the event index
     */
    public final void sendEvents(JSONArray events, boolean includeDeviceInfo, EventCallback callback) {
        handler.post(new SendEventsTask(this, includeDeviceInfo, events, callback));
        int state = stateCounter + 101;
        stateIndex = state % 128;
        if (state % 2 == 0) {
            int length = ((Object[]) null).length; // throws NullPointerException
        }
    }

    @Override
    public final JSONObject buildPayload(JSONObject payload, boolean addDeviceInfo, boolean addLastTouch, boolean addPackageInfo) throws JSONException {
        long oldCurrentTimeMillis;
        long oldElapsedRealtime;
        synchronized (this) {
            oldCurrentTimeMillis = Sessions.getCalendarMillis();
            oldElapsedRealtime = Sessions.getElapsedRealtime();
        }

        JSONObject before = super.buildPayload(payload, addDeviceInfo, addLastTouch, addPackageInfo);
        try {
            long createTime = before.optLong(ReportKeys.CREATE_TIME); // shifts the timestamps to the creation time, if one was stored
            before.remove(ReportKeys.CREATE_TIME);
            if (createTime != 0) {
                before.put("sentTime", oldCurrentTimeMillis);
                before.put("sentElapsed", oldElapsedRealtime);

                oldElapsedRealtime -= ((oldCurrentTimeMillis - createTime) /* offset between now and when the msg was created  */);
                oldCurrentTimeMillis = createTime;
            }

            before.put("time", oldCurrentTimeMillis);
            before.put("elapsed", oldElapsedRealtime);
            before.put("tracker", this.eventName);
            before.put("trackerType", this.sourceType);
            before.put("index", this.eventIndex == 0 ? 1 : this.eventIndex);

            if (addLastTouch) putLastTouch(before);
        } catch (JSONException e) {
            LogUtils.LogError("DRALATEC EventDispatcher", "Failed to build the event", e);
        }

        return before;
    }

    private synchronized void putLastTouch(JSONObject event) {
        int state = stateCounter + 105;
        stateIndex = state % 128;
        Range touch = OverlayManager.getInstance().getLastTouch();
        JSONObject result = JsonUtils.buildPayload(touch.getOffset(), touch.getLength(), touch.getStartTime(), touch.getEndTime());

        try {
            event.put("lastTouch", result);
        } catch (JSONException e) {
            LogUtils.LogError("DRALATEC EventDispatcher", "Failed to add the last touch", e);
            return;
        }

        int next = stateCounter + 57;
        stateIndex = next % 128;
    }

    public interface EventCallback {
        void onEventGenerated(JSONObject event);
    }

    /*
     * String decoding table and state
     */
    static int stateIndex = 1;
    static int stateCounter = 0;
    private static char[] keyTable = {};
    private static long decodeKey = -2422299351379557898L;

    private static String decodeString(char key, int offset, int length) {
        char[] chars = new char[length];
        int index = 0;
        int state = stateIndex + 121;
        stateCounter = state % 128;
        while (index < length) {
            int next = stateIndex + 81;
            stateCounter = next % 128;
            if (next % 2 != 0) {
                chars[index] = (char) (int) ((keyTable[offset - index] | (index | decodeKey)) % key);
                index += 112;
                continue;
            }
            chars[index] = (char) (int) (keyTable[offset + index] ^ index * decodeKey ^ key);
            index++;
        }
        return new String(chars);
    }
}
