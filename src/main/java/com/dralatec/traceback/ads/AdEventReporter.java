package com.dralatec.traceback.ads;

import com.dralatec.traceback.Advertising;
import com.dralatec.traceback.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * AdEventReporter handles event reporting logic for ad events
 */
public final class AdEventReporter {
    private final AdEventTracker tracker;

    /**
     * Creates a new AdEventReporter
     * 
     * @param tracker The ad event tracker instance
     */
    public AdEventReporter(AdEventTracker tracker) {
        this.tracker = tracker;
    }

    /**
     * Sends the base payload and the payload with the package name to the tracker
     * 
     * @param adObject The ad object
     * @param adType The ad type
     * @param packageName The package name
     */
    public void reportAdStart(Object adObject, Advertising.AdType adType, String packageName) {
        tracker.onAdShown(buildAdPayload(adObject, adType));
        tracker.scheduleRetryEvent(buildAdPayloadWithPackage(adObject, adType, packageName));
    }

    /**
     * Sends the payload with the package name to the tracker
     * 
     * @param adObject The ad object
     * @param adType The ad type
     * @param packageName The package name
     */
    public void reportAdEnd(Object adObject, Advertising.AdType adType, String packageName) {
        JSONObject payload = buildAdPayloadWithPackage(adObject, adType, packageName);
        tracker.onAdRequest(payload);
    }

    /**
     * Sends the payload with the package name to the tracker
     * 
     * @param adObject The ad object
     * @param adType The ad type
     * @param packageName The package name
     */
    public void reportAdError(Object adObject, Advertising.AdType adType, String packageName) {
        tracker.onAdClosed(buildAdPayloadWithPackage(adObject, adType, packageName));
    }
    
    /**
     * Builds the base ad payload
     * 
     * @param adObject The ad object
     * @param adType The ad type, may be null
     * @return JSON object with basic ad info
     */
    private static JSONObject buildAdPayload(Object adObject, Advertising.AdType adType) {
        JSONObject payload = new JSONObject();
        
        try {
            int objectHash = adObject.hashCode();
            payload.put(ReportKeys.adId, Integer.toHexString(objectHash));
            payload.put(ReportKeys.type, adType == null ? null : adType.getValue());
            payload.put(ReportKeys.adName, 
                "reported");
        } catch (JSONException e) {
            LogUtils.LogError(decodeChars("")
                        .intern(),
                    decodeChars("")
                        .intern(),
                e);
        }
        return payload;
    }
    
    /**
     * Builds ad payload with package name info
     * 
     * @param adObject The ad object
     * @param adType The ad type
     * @param packageName The package name
     * @return JSON object with package info
     */
    private static JSONObject buildAdPayloadWithPackage(Object adObject, Advertising.AdType adType, String packageName) {
        JSONObject payload = buildAdPayload(adObject, adType);
        
        try {
            payload.put(ReportKeys.advertiserId, packageName);
            payload.put(ReportKeys.advertiserType, Advertising.AdvertiserIdType.PACKAGE_NAME.getValue());
        } catch (JSONException e) {
            LogUtils.LogError(decodeChars("")
                        .intern(),
                    decodeChars("")
                        .intern(),
                e);
        }
        return payload;
    }
    
    private static final long xorKey = 6941560753624857244L;

    /**
     * Decodes an encoded string: the chars are shuffled with the key, then
     * XOR-ed with the first four chars, which are dropped from the result
     * 
     * @param encoded The encoded string
     * @return Decoded string
     */
    private static String decodeChars(String encoded) {
        char[] chars;
        if (encoded == null) {
            chars = null;
        } else {
            chars = encoded.toCharArray();
        }

        char[] decoded = CharShuffler.shuffleChars(xorKey, chars);

        for (int i = 4; i < decoded.length; i++) {
            decoded[i] = (char) (decoded[i] ^ decoded[i % 4] ^ xorKey * (i - 4));
        }

        return new String(decoded, 4, decoded.length - 4);
    }
}
