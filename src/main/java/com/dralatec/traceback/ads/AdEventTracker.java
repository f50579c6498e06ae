package com.dralatec.traceback.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.dralatec.traceback.AdListener;
import com.dralatec.traceback.Advertising;
import com.dralatec.traceback.LogUtils;
import com.dralatec.traceback.SafeRunnable;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class AdEventTracker extends BaseAdHandler {
    private static char[] encryptedChars;
    private static long decryptionKey;

    private static final long DELAY_MS;

    private static final List<String> SPECIAL_EVENTS;

    static {
        initStrings();
        DELAY_MS = TimeUnit.SECONDS.toMillis(10L);
        SPECIAL_EVENTS = Arrays.asList(
                "ad_displayed",
                "ad_clicked",
                "ad_closed"
        );
    }

    private Map<String, Long> lastTimestamps = new HashMap<>();
    private Map<String, Integer> eventCounts = new HashMap<>();
    private Map<String, Long> displayTimes = new HashMap<>();
    private Map<String, Boolean> loadedFlags = new HashMap<>();
    private Map<String, Integer> displayCounts = new HashMap<>();

    private long startTime = System.currentTimeMillis();
    private long lastClosedTime = 0L;
    private long lastRefreshTime;

    private ExpiringCache adCache;
    private AdListener adListener;
    private String packageName;
    private Handler handler;

    public AdEventTracker(Context context, Handler handler, SessionTracker sessionTracker) {
        super(sessionTracker);
        this.packageName = context.getPackageName();
        this.handler = handler;
        this.adCache = new ExpiringCache(context);

        final AdEventTracker self = this;
        ActivityMonitor.getInstance().addListener(new ActivityLifecycleAdapter(){
            @Override
            public final void onAppSentToBackground(Activity activity) {
                self.refreshAdCache();
            }
            @Override
            public final void onAppReturnedToForeground(Activity activity) {
                self.refreshAdCache();
            }
        });
    }

    public final void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public final void resetSessionStart() {
        startTime = System.currentTimeMillis();
    }

    public final void onAdShown(JSONObject adInfo) {
        String adName = adInfo.optString(ReportKeys.adName, "");

        boolean forceShow = adInfo.optBoolean(ReportKeys.forceShow);
        adInfo.remove(ReportKeys.forceShow);
        adInfo.remove(ReportKeys.duration);
        int type = adInfo.optInt(ReportKeys.type);
        if (Advertising.AdType.fromInt(type) == Advertising.AdType.EXTERNAL) {
            adName += "_ext";
            try {
                adInfo.put(ReportKeys.adName, adName);
            } catch (JSONException e) { }
        }

        Number now = Sessions.getElapsedRealtime();
        if (!forceShow && displayTimes.containsKey(adName)) {
            Advertising.AdType adType = Advertising.AdType.fromInt(type);
            boolean appearanceBased = adType == Advertising.AdType.BANNER
                    || adType == Advertising.AdType.NATIVE
                    || adType == Advertising.AdType.NATIVE_HTML
                    || adType == Advertising.AdType.EXTERNAL;
            // A repeated view only counts for appearance-based ads shown more than 250 ms after the last one.
            if (!appearanceBased || now.longValue() - displayTimes.get(adName).longValue() <= 250L) {
                ((Map) displayTimes).put(adName, now);
                return;
            }
        }

        eventCounts.put(adName, 0);
        lastTimestamps.put(adName, 0L);
        Advertising.AdType adType = Advertising.AdType.fromInt(type);
        boolean appearanceBased = adType == Advertising.AdType.BANNER
                || adType == Advertising.AdType.NATIVE
                || adType == Advertising.AdType.NATIVE_HTML
                || adType == Advertising.AdType.EXTERNAL;

        if (!appearanceBased) {
            startTime = adInfo.optLong(ReportKeys.actionTimestamp, System.currentTimeMillis());
            displayCounts.put(adName, 0);
            loadedFlags.put(adName, false);
        }

        if (!adInfo.has(ReportKeys.displayed)) {
            if (adListener != null) {
                adListener.adDisplayed(adInfo.optString(ReportKeys.adId),
                        Advertising.AdType.fromInt(type));
            }
            attachAdvertiserId(adInfo);
            sendEvent("ad_displayed", adInfo);
        }
        ((Map) displayTimes).put(adName, now);
    }

    public final void onAdFailedToLoad(JSONObject adInfo) {
        sendEvent("ad_failed_to_load", adInfo);
    }

    public final void onAdEvent(JSONObject adInfo) {
        attachSessionDuration(adInfo);
        attachAdvertiserId(adInfo);
        sendEvent("ad_event", adInfo);
    }

    public final void scheduleRetryEvent(final JSONObject adInfo) {
        attachSessionDuration(adInfo);
        attachAdvertiserId(adInfo);
        try {
            if (adInfo.has(ReportKeys.actionTimestamp)) {
                adInfo.put(ReportKeys.actionTimestamp, adInfo.optLong(ReportKeys.actionTimestamp) + 5L);
            }
        } catch (JSONException e) {
            LogUtils.LogError(decryptString(20, 69, '\ue38f').intern(), decryptString(23, 733, '\u6b37').intern(), e);
        }
        final AdEventTracker self = this;
        new Handler().postDelayed(new SafeRunnable() {
            private static char gridKey = '\u0003';
            private static char[] gridTable = {};

            @Override
            public final void safeRun() {
                self.sendEvent("ad_retried", adInfo);
            }

            // Decodes an obfuscated string literal pair by pair on a character grid.
            private static String decodePairs(int length, String encoded, byte offset) {
                char[] input = null;
                if (encoded != null) {
                    input = encoded.toCharArray();
                }
                char[] table = gridTable;
                char key = gridKey;
                char[] result = new char[length];
                if (length % 2 != 0) {
                    length--;
                    result[length] = (char) (input[length] - offset);
                }
                if (length > 1) {
                    for (int pos = 0; pos < length; pos += 2) {
                        char first = input[pos];
                        int next = pos + 1;
                        char second = input[next];
                        if (first != second) {
                            int firstRow = IntMath.divide(first, key);
                            int firstColumn = IntMath.modulo(first, key);
                            int secondRow = IntMath.divide(second, key);
                            int secondColumn = IntMath.modulo(second, key);
                            if (firstColumn != secondColumn) {
                                if (firstRow == secondRow) {
                                    int shiftedFirst = IntMath.wrapAround(firstColumn, key);
                                    int shiftedSecond = IntMath.wrapAround(secondColumn, key);
                                    result[pos] = table[IntMath.multiplyAdd(firstRow, shiftedFirst, key)];
                                    result[next] = table[IntMath.multiplyAdd(secondRow, shiftedSecond, key)];
                                } else {
                                    result[pos] = table[IntMath.multiplyAdd(firstRow, secondColumn, key)];
                                    result[next] = table[IntMath.multiplyAdd(secondRow, firstColumn, key)];
                                }
                            } else {
                                int shiftedFirst = IntMath.wrapAround(firstRow, key);
                                int shiftedSecond = IntMath.wrapAround(secondRow, key);
                                result[pos] = table[IntMath.multiplyAdd(shiftedFirst, firstColumn, key)];
                                result[next] = table[IntMath.multiplyAdd(shiftedSecond, secondColumn, key)];
                            }
                        } else {
                            result[pos] = (char) (first - offset);
                            result[next] = (char) (second - offset);
                        }
                    }
                }
                return new String(result);
            }
        }, 5L);
    }

    public final void onAdCached(JSONObject adInfo) {
        sendEvent("ad_cached", adInfo);
    }

    public final void onAdStarted(JSONObject adInfo) {
        attachSessionDuration(adInfo);
        sendEvent("ad_started", adInfo);
    }

    public final void recordAdDuration(JSONObject adInfo) {
        resolveAdvertiser(adInfo);
        try {
            Advertising.AdType aType = Advertising.AdType.fromInt(adInfo.getInt(ReportKeys.type));
            boolean appearanceBased =
                aType == Advertising.AdType.BANNER
                || aType == Advertising.AdType.NATIVE
                || aType == Advertising.AdType.NATIVE_HTML
                || aType == Advertising.AdType.EXTERNAL;
            if (!adInfo.has(ReportKeys.duration) && !appearanceBased) {
                adInfo.put(ReportKeys.duration,
                    adInfo.optLong(ReportKeys.actionTimestamp, System.currentTimeMillis()) - startTime);
            }
        } catch (JSONException e) {
            LogUtils.LogError(decryptString(20, 69, '\ue38f').intern(), decryptString(50, 89, '\u4163').intern());
        }
        sendEvent("ad_duration", adInfo);
    }

    public final void onAdRequest(JSONObject adInfo) {
        JSONObject copy = JsonUtils.copyWithoutKey(adInfo);

        String adName = adInfo.optString(ReportKeys.adName, "");
        boolean sdkEvent = adInfo.optBoolean(ReportKeys.sdkEvent);
        if (!sdkEvent) {
            Long last = lastTimestamps.get(adName);
            long current = OverlayManager.getInstance().getLastTouch().getStartTime();
            sdkEvent = last != null && current == last;
            lastTimestamps.put(adName, current);
        }
        if (!sdkEvent) {
            Integer current = eventCounts.get(adName);
            eventCounts.put(adName, (current != null ? current : 0) + 1);
        }

        this.attachAdvertiserId(adInfo);
        resolveAdvertiser(adInfo);

        boolean appearanceBased = true;
        try {
            Advertising.AdType type = Advertising.AdType.fromInt(adInfo.getInt(ReportKeys.type));
            appearanceBased = (type == Advertising.AdType.BANNER)
                    || (type == Advertising.AdType.NATIVE)
                    || (type == Advertising.AdType.NATIVE_HTML)
                    || (type == Advertising.AdType.EXTERNAL);
            if (!adInfo.has(ReportKeys.duration) && !appearanceBased) {
                adInfo.put(ReportKeys.duration,
                    adInfo.optLong(ReportKeys.actionTimestamp, System.currentTimeMillis()) - startTime);
            }
            if (!sdkEvent && eventCounts.get(adName) > 1) {
                adInfo.put("clickCount", eventCounts.get(adName));
            }
        } catch (JSONException e) {
            LogUtils.LogError("DRALATEC AdEventTracker", "Failed to add the duration or the click count");
        }

        if (adInfo.optBoolean(ReportKeys.impression) && !appearanceBased && !displayTimes.containsKey(adName)) {
            onAdShown(copy);
        }
        if (sdkEvent) {
            if (adInfo.has(ReportKeys.targetUrl)) {
                sendEvent("ad_duration", adInfo);
            }
        } else {
            sendEvent("ad_clicked", adInfo);
        }
    }

    public final void onAdTimeout(JSONObject adInfo) {
        adInfo.remove(ReportKeys.duration);
        sendEvent("ad_timed_out", adInfo);
    }

    public final void onAdExpired(JSONObject adInfo) {
        try {
            Advertising.AdType aType = Advertising.AdType.fromInt(adInfo.getInt(ReportKeys.type));
            boolean appearanceBased =
                aType == Advertising.AdType.BANNER
                || aType == Advertising.AdType.NATIVE
                || aType == Advertising.AdType.NATIVE_HTML
                || aType == Advertising.AdType.EXTERNAL;
            if (!adInfo.has(ReportKeys.duration) && !appearanceBased) {
                adInfo.put(ReportKeys.duration,
                    adInfo.optLong(ReportKeys.actionTimestamp, System.currentTimeMillis()) - startTime);
            }
        } catch (JSONException e) {
            LogUtils.LogError(decryptString(20, 69, '\ue38f').intern(), decryptString(51, 239, '\u26dc').intern());
        }
        sendEvent("ad_expired", adInfo);
    }

    public final void onAdResumed(JSONObject adInfo) {
        try {
            Advertising.AdType aType = Advertising.AdType.fromInt(adInfo.getInt(ReportKeys.type));
            boolean appearanceBased =
                aType == Advertising.AdType.BANNER
                || aType == Advertising.AdType.NATIVE
                || aType == Advertising.AdType.NATIVE_HTML
                || aType == Advertising.AdType.EXTERNAL;
            if (!adInfo.has(ReportKeys.duration) && !appearanceBased) {
                adInfo.put(ReportKeys.duration, adInfo.optLong(ReportKeys.actionTimestamp, System.currentTimeMillis()) - startTime);
            }
        } catch (JSONException e) {
            LogUtils.LogError(decryptString(20, 69, '\ue38f').intern(), decryptString(50, 302, '\ucac1').intern());
        }

        sendEvent("ad_resumed", adInfo);
    }

    public final void onAdCompleted(JSONObject adInfo) {
        try {
            Advertising.AdType type = Advertising.AdType.fromInt(adInfo.getInt(ReportKeys.type));
            boolean appearanceBased = type == Advertising.AdType.BANNER
                    || (type == Advertising.AdType.NATIVE)
                    || (type == Advertising.AdType.NATIVE_HTML)
                    || (type == Advertising.AdType.EXTERNAL);
            if (!adInfo.has(ReportKeys.duration) && !appearanceBased) {
                adInfo.put(ReportKeys.duration, adInfo.optLong(ReportKeys.actionTimestamp, System.currentTimeMillis()) - startTime);
            }
        } catch (JSONException e) {
            LogUtils.LogError(decryptString(20, 69, '\ue38f').intern(), decryptString(48, 363, '\u6a33').intern());
        }
        sendEvent("ad_completed", adInfo);
    }

    private void resolveAdvertiser(JSONObject adInfo) {
        if (adInfo.has(ReportKeys.targetUrl) && !adInfo.has(ReportKeys.advertiser)) {
            try {
                String advertiser = Sessions.matchGroups(
                        adInfo.optString(ReportKeys.targetUrl),
                        AdsController.getInstance().getRemoteConfig().getPackageKey());
                if (!packageName.equals(advertiser)) {
                    adInfo.put(ReportKeys.advertiser, advertiser);
                }
            } catch (JSONException e) {
                LogUtils.LogError(decryptString(20, 69, '\ue38f').intern(),
                        decryptString(35, 420, '\u2703').intern() + e.getLocalizedMessage());
            }
        }
        String advertiser = adInfo.optString(ReportKeys.advertiser);
        if (TextUtils.isEmpty(advertiser)) {
            if (adInfo.optInt(ReportKeys.advertiserType, -1)
                    == Advertising.AdvertiserIdType.PACKAGE_NAME.getValue()) {
                advertiser = adInfo.optString(ReportKeys.advertiserId);
            }
        }
        if (!TextUtils.isEmpty(advertiser)) {
            if (adCache.getMemoryCache().isCached(advertiser)) {
                try {
                    adInfo.put("duplicate", true);
                } catch (JSONException e) {
                    LogUtils.LogError(decryptString(20, 69, '\ue38f').intern(),
                            decryptString(38, 464, '\0').intern() + e.getLocalizedMessage());
                }
                return;
            }
            adCache.saveEntry(advertiser, adInfo.optLong(ReportKeys.actionTimestamp, System.currentTimeMillis()), adInfo);
            try {
                adInfo.put(ReportKeys.external, true);
            } catch (JSONException e) { }
        }
    }

    private void attachAdvertiserId(JSONObject adInfo) {
        if (adInfo.has(ReportKeys.advertiserId)) {
            return;
        }
        try {
            String content = adInfo.optString(ReportKeys.safeAdId);
            if (TextUtils.isEmpty(content)) {
                content = adInfo.optString(ReportKeys.domain);
            }
            String value = Sessions.matchGroups(content, AdsController.getInstance().getRemoteConfig().getPackageKey());
            if (!TextUtils.isEmpty(value) && !packageName.equals(value)) {
                adInfo.put(ReportKeys.advertiserId, value);
                adInfo.put(ReportKeys.advertiserType, Advertising.AdvertiserIdType.PACKAGE_NAME.getValue());
                return;
            }
            value = Sessions.matchGroups(content, AdsController.getInstance().getRemoteConfig().getAmazonKey());
            if (!TextUtils.isEmpty(value)) {
                adInfo.put(ReportKeys.advertiserId, value);
                adInfo.put(ReportKeys.advertiserType, Advertising.AdvertiserIdType.AMAZON_ID.getValue());
                return;
            }
            value = Sessions.extractHost(content);
            if (!TextUtils.isEmpty(value)) {
                adInfo.put(ReportKeys.advertiserId, value);
                adInfo.put(ReportKeys.advertiserType, Advertising.AdvertiserIdType.DOMAIN.getValue());
            }
        } catch (JSONException e) {
            LogUtils.LogError(decryptString(20, 69, '\ue38f').intern(), decryptString(33, 502, '\u7dd5').intern(), e);
        }
    }

    public final void onAdClosed(JSONObject adInfo) {
        String adName = adInfo.optString(ReportKeys.adName, "");

        if (adInfo.optBoolean(ReportKeys.impression))
        {
            long delay = adInfo.optLong(ReportKeys.actionTimestamp, System.currentTimeMillis()) - lastClosedTime;
            if (!displayTimes.containsKey(adName) && delay > 2000L) {
                onAdShown(JsonUtils.copyWithoutKey(adInfo));
            }
        }

        attachSessionDuration(adInfo);
        attachAdvertiserId(adInfo);
        if (adListener != null) {
            adListener.adClosed(adInfo.optString(ReportKeys.adId),
                    Advertising.AdType.fromInt(adInfo.optInt(ReportKeys.type)));
        }
        sendEvent("ad_closed", adInfo);

        displayTimes.remove(adName);
        lastClosedTime = adInfo.optLong(ReportKeys.actionTimestamp, System.currentTimeMillis());
    }

    public final void onAdImpression(JSONObject adInfo) {
        String adName = adInfo.optString(ReportKeys.adName, "");
        loadedFlags.put(adName, true);
        Integer cc = displayCounts.get(adName);
        displayCounts.put(adName, (cc != null ? cc : 0) + 1);

        cc = displayCounts.get(adName);
        if ((cc != null ? cc : 0) > 1) {
            attachDisplayCount(adInfo);
        }
        attachSessionDuration(adInfo);
        sendEvent("ad_impression", adInfo);
    }

    public final void onAdClicked(JSONObject adInfo) {
        String adName = adInfo.optString(ReportKeys.adName, "");
        Integer cc = displayCounts.get(adName);
        if (cc == null) {
            cc = 0;
        }
        if (cc > 1) {
            attachDisplayCount(adInfo);
        }
        attachSessionDuration(adInfo);
        sendEvent("ad_clickthrough", adInfo);
    }

    public final void onAdBlurred(JSONObject adInfo) {
        String adName = adInfo.optString(ReportKeys.adName, "");
        if ((loadedFlags.get(adName) == null)
                || (!loadedFlags.get(adName))) {
            Integer cc = displayCounts.get(adName);
            displayCounts.put(adName, (cc != null ? cc : 0) + 1);
        }

        Integer cc = displayCounts.get(adName);
        if ((cc != null ? cc : 0) > 1) {
            attachDisplayCount(adInfo);
        }
        attachSessionDuration(adInfo);
        attachAdvertiserId(adInfo);
        sendEvent("ad_blurred", adInfo);
    }

    public final void onAdFocused(JSONObject adInfo) {
        attachSessionDuration(adInfo);
        sendEvent("ad_focused", adInfo);
    }

    public final void onAdBuffered(JSONObject adInfo) {
        sendEvent("ad_buffered", adInfo);
    }

    public final void onAdSkipped(JSONObject adInfo) {
        sendEvent("ad_skipped", adInfo);
    }

    public final void onAdMissed(JSONObject adInfo) {
        sendEvent("ad_missed", adInfo);
    }

    public final void onAdLoaded(JSONObject adInfo) {
        resolveAdvertiser(adInfo);
        sendEvent("ad_loaded", adInfo);
    }

    public final void onAdMuted(JSONObject adInfo) {
        sendEvent("ad_muted", adInfo);
    }

    public final void onAdUnmuted(JSONObject adInfo) {
        sendEvent("ad_unmuted", adInfo);
    }

    public final void onAdStalled(JSONObject adInfo) {
        sendEvent("ad_stalled", adInfo);
    }

    public final void onAdLeftApp(JSONObject adInfo) {
        sendEvent("ad_left_app", adInfo);
    }

    public final void onAdRefreshed(JSONObject adInfo) {
        sendEvent("ad_refreshed", adInfo);
    }

    public final void onAdReplayed(JSONObject adInfo) {
        sendEvent("ad_replayed", adInfo);
    }

    public final void onAdHidden(JSONObject adInfo) {
        sendEvent("ad_hidden", adInfo);
    }

    public final void onAdAppeared(JSONObject adInfo) {
        sendEvent("ad_appeared", adInfo);
    }

    private void attachDisplayCount(JSONObject adInfo) {
        String adName = adInfo.optString(ReportKeys.adName, "");
        try {
            String countKey = "displayCount";
            Integer cc = displayCounts.get(adName);
            adInfo.put(countKey, cc != null ? cc : 0);
        } catch (JSONException e) {
            LogUtils.LogError(decryptString(20, 69, '\ue38f').intern(), decryptString(30, 763, '\0').intern() +
                e.getLocalizedMessage());
        }
    }

    private void attachSessionDuration(JSONObject adInfo) {
        if (adInfo.has(ReportKeys.duration)) {
            return;
        }

        try {
            Advertising.AdType type = Advertising.AdType.fromInt(adInfo.getInt(ReportKeys.type));
            boolean appearanceBased =
                    type == Advertising.AdType.BANNER
                    || type == Advertising.AdType.NATIVE
                    || type == Advertising.AdType.NATIVE_HTML
                    || type == Advertising.AdType.EXTERNAL;
            if (!appearanceBased) {
                adInfo.put(ReportKeys.duration, adInfo.optLong(ReportKeys.actionTimestamp, System.currentTimeMillis()) - startTime);
            }
        } catch (JSONException e) {
            LogUtils.LogError("DRALATEC AdEventTracker", "Failed to add the "
                    + ReportKeys.duration + " to the ad event: " + e.getLocalizedMessage());
        }
    }

    public final void sendEvent(final String event, final JSONObject adInfo) {
        refreshAdCache();

        if (adInfo.optString(ReportKeys.adName, "").equals("")) {
            adInfo.remove(ReportKeys.adName);
        }

        adInfo.optBoolean(ReportKeys.impression, false);
        adInfo.remove(ReportKeys.impression);

        if (AdsController.getInstance().isAdsEnabled() && SPECIAL_EVENTS.contains(event)) {
            logAdEvent(event, adInfo);
        }

        // call listeners
        final AdEventTracker self = this;
        handler.post(new SafeRunnable() {
            @Override
            public final void safeRun() {
                self.dispatchEvent(event, adInfo);
            }
        });
    }

    private static void logAdEvent(String event, JSONObject adInfo) {
        String adId = adInfo.optString(ReportKeys.adId);
        Advertising.AdType type = Advertising.AdType.fromInt(adInfo.optInt(ReportKeys.type, -1));
        if (shouldLogAd(adInfo)) {
            String log = String.format("%s %s %s",
                adId,
                String.valueOf(type).toLowerCase(),
                event);
            LogUtils.ExtLogInfo("DRALATEC AdEvent",
                log.replace("_", " "));
        }
    }

    private static boolean shouldLogAd(JSONObject adInfo) {
        String frequency = adInfo.optString("log");
        if (!TextUtils.isEmpty(frequency) && frequency.equalsIgnoreCase("0")) {
            return false;
        }
        return true;
    }

    private void refreshAdCache() {
        if (System.currentTimeMillis() - lastRefreshTime > DELAY_MS) {
            lastRefreshTime = System.currentTimeMillis();
            final AdEventTracker self = this;
            adCache.takeExpired(new ExpiringCache.LoadCallback() {
                private static char[] charTable = {};

                @Override
                public final void onLoaded(Map<String, JSONObject> entries) {
                    for (JSONObject oldAdInfo : entries.values()) {
                        self.sendEvent("ad_advertiser", oldAdInfo);
                    }
                }

                // Decodes an obfuscated string literal from a slice of the character table.
                private static String decodeBits(String bits, int[] params, boolean reverse) {
                    int index = 0;
                    byte[] flags = null;
                    if (bits != null) {
                        flags = bits.getBytes(StandardCharsets.ISO_8859_1);
                    }
                    int offset = params[0];
                    int length = params[1];
                    int shift = params[2];
                    int rotation = params[3];
                    char[] source = charTable;
                    char[] chars = new char[length];
                    System.arraycopy(source, offset, chars, 0, length);
                    if (flags != null) {
                        char[] decoded = new char[length];
                        char previous = '\0';
                        for (int pos = 0; pos < length; pos++) {
                            if (flags[pos] == 1) {
                                decoded[pos] = (char) ((chars[pos] << 1) + 1 - previous);
                            } else {
                                decoded[pos] = (char) ((chars[pos] << 1) - previous);
                            }
                            previous = decoded[pos];
                        }
                        chars = decoded;
                    }
                    if (rotation > 0) {
                        char[] copy = new char[length];
                        System.arraycopy(chars, 0, copy, 0, length);
                        int split = length - rotation;
                        System.arraycopy(copy, 0, chars, split, rotation);
                        System.arraycopy(copy, rotation, chars, 0, split);
                    }
                    if (reverse) {
                        char[] reversed = new char[length];
                        for (int pos = 0; pos < length; pos++) {
                            reversed[pos] = chars[length - pos - 1];
                        }
                        chars = reversed;
                    }
                    if (shift > 0) {
                        while (index < length) {
                            chars[index] -= params[2];
                            index++;
                        }
                    }
                    return new String(chars);
                }
            });
        }
    }

    // Decodes an obfuscated string literal from the shared character table.
    private static String decryptString(int length, int offset, char key) {
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            chars[index] = (char) (int) (encryptedChars[offset + index] ^ index * decryptionKey ^ key);
        }
        return new String(chars);
    }

    static void initStrings() {
        char[] chars = new char[846];
        ByteBuffer.wrap(new byte[2 * 846]).asCharBuffer().get(chars, 0, 846);
        encryptedChars = chars;
        decryptionKey = 2871486750366563177L;
    }
}
