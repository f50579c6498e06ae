package com.dralatec.traceback.ads;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;

final class TimeSyncTracker {
    private static char[] encodedChars = {};
    private static long decodeKey = 3761205393517057265L;
    private ExpiringCache eventStorage;
    private int ownerId;
    private long timeDelta;
    private long serverTimestamp;
    private long localTimestamp;
    private long lastDelta;
    private Boolean sentFlag = null;

    TimeSyncTracker(Context context, int ownerId) {
        this.eventStorage = new ExpiringCache(context);
        this.ownerId = ownerId;

        AdsController.getInstance().registerCallback(new ConfigCallback() {
            private static int shift = 206;
            private static char[] lookupTable = {};
            private static boolean useChars = true;
            private static boolean useBytes = true;

            @Override
            public final void invoke() {
                RemoteConfig timeInfo = AdsController.getInstance().getRemoteConfig();

                long seedTimestamp = timeInfo.getStartTime();
                boolean eventValid = (seedTimestamp != 0);
                if (!eventValid) {
                    sentFlag = false;

                    long ownerCreatedAt = timeInfo.getCreatedAt();
                    Logger.logError("DRALATEC TimeSyncTracker", "No start time from the backend", null, false);

                    seedTimestamp = ownerCreatedAt;
                } else {
                    sentFlag = true;
                }

                serverTimestamp = timeInfo.getUpdatedAt();
                lastDelta = timeInfo.getCreatedAt();
                timeDelta = seedTimestamp - serverTimestamp;
                localTimestamp = seedTimestamp - lastDelta;
            }

            // Maps the input in reverse order through the lookup table.
            private static String decodeMessage(String text, int[] codes, int offset, String encoded) {
                byte[] byteData;
                try {
                    byteData = encoded != null ? encoded.getBytes("") : null;
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
                char[] charData = text != null ? text.toCharArray() : null;
                char[] table = lookupTable;
                int tableShift = shift;
                if (!useBytes) {
                    if (useChars) {
                        int length = charData.length;
                        char[] out = new char[length];
                        for (int i = 0; i < length; i++) {
                            out[i] = (char) (table[charData[length - 1 - i] - offset] - tableShift);
                        }
                        return new String(out);
                    }
                    int length = codes.length;
                    char[] out = new char[length];
                    for (int i = 0; i < length; i++) {
                        out[i] = (char) (table[codes[length - 1 - i] - offset] - tableShift);
                    }
                    return new String(out);
                }
                int length = byteData.length;
                char[] out = new char[length];
                for (int i = 0; i < length; i++) {
                    out[i] = (char) (table[byteData[length - 1 - i] + offset] - tableShift);
                }
                return new String(out);
            }
        });
    }

    final boolean mergeServerTime(JSONObject event) {
        boolean hasJsonObject = event.has("serverDelta") || event.has("localDelta");

        // Quick filters
        if (hasJsonObject || sentFlag == null) {
            return false;
        }

        try {
            long whenOccurredField;
            boolean serverDeltaExceeded = false;
            if (event.optInt("trackerType", 1) != ownerId) {
                  long diff = Math.abs(lastDelta - serverTimestamp - (event.optLong("time") - event.optLong("elapsed")));
                  serverDeltaExceeded = !(diff <= 10L);
            }

            if (serverDeltaExceeded) {
                whenOccurredField = event.optLong("time") + localTimestamp;
                event.put("localDelta", localTimestamp);
            } else {
                whenOccurredField = event.optLong("elapsed") + timeDelta;
                event.put("serverDelta", timeDelta);
            }

            event.put(ReportKeys.ADJUSTED_TIME_KEY, whenOccurredField);
            if (!sentFlag) {
                event.put("synced", false);
            }

            long expireTimeField;

            if (event.has("expires")) {
                if (serverDeltaExceeded) {
                    expireTimeField = event.optLong("expires") + localTimestamp;
                } else {
                    expireTimeField = event.optLong("expiresElapsed") + timeDelta;
                }

                try {
                    event.put("expires", expireTimeField);
                } catch (JSONException ignored) {
                }
            }

            try {
                JSONObject data = event.optJSONObject("lastTouch");
                if (data != null) {
                    Long dataTimeField = null;

                    if (!serverDeltaExceeded) {
                        long dataWhenOccurred = data.optLong("end");
                        if (dataWhenOccurred > 0) {
                            dataTimeField = dataWhenOccurred + timeDelta;
                        }
                    } else {
                        long dataWhenOccurred = data.optLong("start");
                        if (dataWhenOccurred > 0) {
                            dataTimeField = dataWhenOccurred + localTimestamp;
                        }
                    }

                    if (dataTimeField != null) {
                        data.put("start", dataTimeField);
                    }
                }
            } catch (JSONException ignored) {
            }

            if (event.has(ReportKeys.REFRESH_FLAG_KEY)) {
                eventStorage.refreshEntry(event.optString(ReportKeys.ENTRY_ID_KEY), whenOccurredField);
                event.remove(ReportKeys.REFRESH_FLAG_KEY);
            }

            return true;
        } catch (JSONException ignored) {
            return true;
        } catch (Exception exc) {
            Logger.logError("DRALATEC TimeSyncTracker", "Failed to merge the server time", exc, false);
        }

        return false;
    }

    // XOR-decodes a slice of the encoded character table.
    private static String decode(int length, int offset, char key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (encodedChars[offset + i] ^ i * decodeKey ^ key);
        }
        return new String(chars);
    }

}
