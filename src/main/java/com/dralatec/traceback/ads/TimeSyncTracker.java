package com.dralatec.traceback.ads;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;

final class TimeSyncTracker {
    private static char[] encodedChars = {};
    private static long decodeKey = 3761205393517057265L;
    private ExpiringCache eventStorage;
    private int trackerType;
    private long serverDelta;
    private long updatedAt;
    private long localDelta;
    private long createdAt;
    private Boolean synced = null;

    TimeSyncTracker(Context context, int trackerType) {
        this.eventStorage = new ExpiringCache(context);
        this.trackerType = trackerType;

        AdsController.getInstance().registerCallback(new ConfigCallback() {
            private static int shift = 206;
            private static char[] lookupTable = {};
            private static boolean useChars = true;
            private static boolean useBytes = true;

            @Override
            public final void invoke() {
                RemoteConfig backendConfig = AdsController.getInstance().getRemoteConfig();

                long seedTimestamp = backendConfig.getStartTime();
                boolean hasStartTime = (seedTimestamp != 0);
                if (!hasStartTime) {
                    synced = false;

                    long ownerCreatedAt = backendConfig.getCreatedAt();
                    Logger.logError("DRALATEC TimeSyncTracker", "No start time from the backend", null, false);

                    seedTimestamp = ownerCreatedAt;
                } else {
                    synced = true;
                }

                updatedAt = backendConfig.getUpdatedAt();
                createdAt = backendConfig.getCreatedAt();
                serverDelta = seedTimestamp - updatedAt;
                localDelta = seedTimestamp - createdAt;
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
        boolean alreadyMerged = event.has("serverDelta") || event.has("localDelta");

        // Quick filters
        if (alreadyMerged || synced == null) {
            return false;
        }

        try {
            long adjustedTime;
            boolean useLocalDelta = false;
            if (event.optInt("trackerType", 1) != trackerType) {
                  long diff = Math.abs(createdAt - updatedAt - (event.optLong("time") - event.optLong("elapsed")));
                  useLocalDelta = !(diff <= 10L);
            }

            if (useLocalDelta) {
                adjustedTime = event.optLong("time") + localDelta;
                event.put("localDelta", localDelta);
            } else {
                adjustedTime = event.optLong("elapsed") + serverDelta;
                event.put("serverDelta", serverDelta);
            }

            event.put(ReportKeys.ADJUSTED_TIME_KEY, adjustedTime);
            if (!synced) {
                event.put("synced", false);
            }

            long adjustedExpiry;

            if (event.has("expires")) {
                if (useLocalDelta) {
                    adjustedExpiry = event.optLong("expires") + localDelta;
                } else {
                    adjustedExpiry = event.optLong("expiresElapsed") + serverDelta;
                }

                try {
                    event.put("expires", adjustedExpiry);
                } catch (JSONException ignored) {
                }
            }

            try {
                JSONObject data = event.optJSONObject("lastTouch");
                if (data != null) {
                    Long dataTimeField = null;

                    if (!useLocalDelta) {
                        long dataWhenOccurred = data.optLong("end");
                        if (dataWhenOccurred > 0) {
                            dataTimeField = dataWhenOccurred + serverDelta;
                        }
                    } else {
                        long dataWhenOccurred = data.optLong("start");
                        if (dataWhenOccurred > 0) {
                            dataTimeField = dataWhenOccurred + localDelta;
                        }
                    }

                    if (dataTimeField != null) {
                        data.put("start", dataTimeField);
                    }
                }
            } catch (JSONException ignored) {
            }

            if (event.has(ReportKeys.REFRESH_FLAG_KEY)) {
                eventStorage.refreshEntry(event.optString(ReportKeys.ENTRY_ID_KEY), adjustedTime);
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
