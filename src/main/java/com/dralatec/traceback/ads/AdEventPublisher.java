package com.dralatec.traceback.ads;

import android.text.TextUtils;

import com.dralatec.traceback.Advertising;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * AdEventPublisher publishes ad events to the tracker
 */
public final class AdEventPublisher {
    private final AdEventTracker tracker;

    /**
     * Creates a new AdEventPublisher
     * 
     * @param tracker The ad event tracker instance
     */
    public AdEventPublisher(AdEventTracker tracker) {
        this.tracker = tracker;
    }

    /**
     * Publishes the event built from the given data
     * 
     * @param eventName Event name
     * @param adType Ad type
     * @param adData Ad data
     */
    public void publishAdEvent(String eventName, Advertising.AdType adType, JSONObject adData) {
        tracker.onAdShown(buildEventJson(eventName, adType, adData));
    }

    /**
     * Publishes the event built from the given data
     * 
     * @param eventName Event name
     * @param adType Ad type
     * @param adData Ad data
     */
    public void publishAdUpdate(String eventName, Advertising.AdType adType, JSONObject adData) {
        tracker.onAdRequest(buildEventJson(eventName, adType, adData));
    }

    /**
     * Publishes the event built from the given data
     * 
     * @param eventName Event name
     * @param adType Ad type
     * @param adData Ad data
     */
    public void publishAdClose(String eventName, Advertising.AdType adType, JSONObject adData) {
        tracker.onAdClosed(buildEventJson(eventName, adType, adData));
    }
    
    /**
     * Publishes the event built from the given data
     * 
     * @param eventName Event name
     * @param adType Ad type
     * @param adData Ad data
     */
    public void publishAdImpression(String eventName, Advertising.AdType adType, JSONObject adData) {
        tracker.onAdImpression(buildEventJson(eventName, adType, adData));
    }
    
    /**
     * Builds complete event JSON with all required fields
     * 
     * @param eventName Event name
     * @param adType Ad type
     * @param adData Ad data
     * @return Complete event JSON
     */
    private static JSONObject buildEventJson(String eventName, Advertising.AdType adType, JSONObject adData) {
        JSONObject event = new JSONObject();
        
        try {
            String adId = adData.optString(ReportKeys.adId);
            if (TextUtils.isEmpty(adId)) {
                // Derive an id from the event name and ad type when none is given
                adId = Integer.toHexString((eventName + adType).hashCode());
            }

            event.put(ReportKeys.adId, adId);
            event.put(ReportKeys.adName, eventName);
            event.put(ReportKeys.SOURCE_NAME,
                "publisher");
            event.put(ReportKeys.type, adType.getValue());
            event.put("forceShow", true);
        } catch (JSONException e) {
            // Ignored: the event keeps the fields put so far
        }

        JSONObject eventCopy = JsonUtils.copyWithoutKey(adData);
        eventCopy.remove(ReportKeys.excludedKey);
        
        // Merge the event fields into the copy
        JsonUtils.mergeJson(eventCopy, event);

        return eventCopy;
    }
    
    /**
     * Decodes an encoded string through the character table
     * 
     * @param input The encoded chars
     * @param flags The encoded values
     * @param shift Index shift into the character table
     * @param key The encoded bytes
     * @return Decoded string
     */
    private static String decodeChars(String input, int[] flags, int shift, String key) {
        try {
            char[] src;
            byte[] keyBytes;

            keyBytes = key != null ? key.getBytes("") : null;
            src = input == null ? null : input.toCharArray();

            char[] dst;
            char[] table = charTable;
            int offset = slotC;
            if (tableFlag) {
                dst = new char[keyBytes.length];
                
                for (int i = 0; i < keyBytes.length; i++) {
                    dst[i] = (char) (table[keyBytes[keyBytes.length - 1 - i] + shift] - offset);
                }
                
                return new String(dst);
            } else {
                if (useTable) {
                    dst = new char[src.length];
                    for (int i = 0; i < src.length; i++) {
                        dst[i] = (char) (table[src[src.length - 1 - i] - shift] - offset);
                    }
                    
                    return new String(dst);
                }

                dst = new char[flags.length];
                for (int i = 0; i < flags.length; i++) {
                    dst[i] = (char) (table[flags[flags.length - 1 - i] - shift] - offset);
                }
            }

            return new String(dst);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Rethrows any throwable without wrapping it
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    
    /**
     * Character table for decoding
     */
    private static char[] charTable = "".toCharArray();
    private static int slotC = '1';
    private static boolean useTable = true;
    private static boolean tableFlag = true;
}
