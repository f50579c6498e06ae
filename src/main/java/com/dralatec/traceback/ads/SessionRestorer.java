package com.dralatec.traceback.ads;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.dralatec.traceback.LogUtils;
import com.dralatec.traceback.SafeRunnable;

import java.util.HashMap;
import java.util.Map;

public final class SessionRestorer implements AttributionStarter {
    private static int recentIndex;
    private static int callCounter = 1;

    static Map access$5900(String s) {
        int i1 = callCounter + 31;
        recentIndex = i1 % 128;
        int i2 = i1 % 2;
        Map<String, String> map = parseParams(s);
        int i3 = recentIndex + 83;
        callCounter = i3 % 128;
        int i4 = i3 % 2;
        return map;
    }

    @Override
    public final void startAttribution(Context context, AttributionListener listener) {
        final String params = Sessions.getPreferences(context)
                .getString("referrer", null);

        ThreadHelper.postToMain(new SafeRunnable() {
            private static char shift = '\u0003';
            private static int phase;
            private static int callCount = 1;
            private static char[] alphabet = {};

            @Override
            public final void safeRun() {
                int i3 = callCount + 83;
                phase = i3 % 128;
                if ((i3 % 2 != 0 ? 21 : 11) != 21) {
                    if (params == null) {
                        return;
                    }
                } else {
                    String s = params;
                    try {
                        int length = ((Object[]) null).length;
                    } catch (Throwable e1) {
                        throw e1;
                    }
                    if (s == null) {
                        return;
                    }
                }
                Map map = new HashMap<>();
                map.put("referrer", params);
                map.putAll(SessionRestorer.access$5900(params));
                listener.onAttribution("rf", map, null);
                SessionRestorer.access$6000(context);
                int i4 = phase + 97;
                callCount = i4 % 128;
                int i5 = i4 % 2;
            }

            /** Decodes an obfuscated string constant pair by pair through a character grid. */
            private static String decode(int length, String data, byte delta) {
                Object source = data;
                int i2 = callCount + 69;
                phase = i2 % 128;
                int i3 = i2 % 2;
                if (data != null) {
                    source = data.toCharArray();
                    int i4 = phase + 21;
                    callCount = i4 % 128;
                    int i5 = i4 % 2;
                }
                char[] chars = (char[]) source;
                char[] table = alphabet;
                char gridSize = shift;
                char[] result = new char[length];
                if ((length % 2 != 0 ? 31 : 37) != 37) {
                    length--;
                    result[length] = (char) (chars[length] - delta);
                }
                if ((length > 1 ? 98 : 49) == 98) {
                    int i4 = callCount + 37;
                    phase = i4 % 128;
                    int i5 = i4 % 2;
                    for (int i6 = 0; (i6 < length ? 1 : 0) == 1; i6 += 2) {
                        char first = chars[i6];
                        int next = i6 + 1;
                        char second = chars[next];
                        if (first == second) {
                            int i8 = callCount + 115;
                            phase = i8 % 128;
                            if (i8 % 2 != 0) {
                                result[i6] = (char) (first % delta);
                                result[i6 << 0] = (char) (second / delta);
                            } else {
                                result[i6] = (char) (first - delta);
                                result[next] = (char) (second - delta);
                            }
                        } else {
                            int firstRow = IntMath.divide(first, gridSize);
                            int firstCol = IntMath.modulo(first, gridSize);
                            int secondRow = IntMath.divide(second, gridSize);
                            int secondCol = IntMath.modulo(second, gridSize);
                            if (firstCol == secondCol) {
                                int wrappedFirstRow = IntMath.wrapAround(firstRow, gridSize);
                                int wrappedSecondRow = IntMath.wrapAround(secondRow, gridSize);
                                int firstIndex = IntMath.multiplyAdd(wrappedFirstRow, firstCol, gridSize);
                                int secondIndex = IntMath.multiplyAdd(wrappedSecondRow, secondCol, gridSize);
                                result[i6] = table[firstIndex];
                                result[next] = table[secondIndex];
                            } else if ((firstRow == secondRow ? 1 : 0) != 1) {
                                int firstIndex = IntMath.multiplyAdd(firstRow, secondCol, gridSize);
                                int secondIndex = IntMath.multiplyAdd(secondRow, firstCol, gridSize);
                                result[i6] = table[firstIndex];
                                result[next] = table[secondIndex];
                            } else {
                                int wrappedFirstCol = IntMath.wrapAround(firstCol, gridSize);
                                int wrappedSecondCol = IntMath.wrapAround(secondCol, gridSize);
                                int firstIndex = IntMath.multiplyAdd(firstRow, wrappedFirstCol, gridSize);
                                int secondIndex = IntMath.multiplyAdd(secondRow, wrappedSecondCol, gridSize);
                                result[i6] = table[firstIndex];
                                result[next] = table[secondIndex];
                            }
                        }
                    }
                }
                return new String(result);
            }
        });
        int i1 = callCounter + 45;
        recentIndex = i1 % 128;
        if ((i1 % 2 != 0 ? 0 : 1) != 1) {
            try {
                int i2 = 50 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    private static Map<String, String> parseParams(String params) {
        Map<String, String> map = new HashMap<>();
        String[] split = params.split("&");
        int length = split.length;
        for (int i1 = 0; (i1 < length ? 0 : 1) != 1; i1++) {
            int i2 = recentIndex + 73;
            callCounter = i2 % 128;
            int i3 = i2 % 2;
            String str = split[i1];
            try {
                String[] split2 = str.split("=", 2);
                map.put(split2[0], split2[1]);
            } catch (Exception e) {
                LogUtils.LogError("DRALATEC SessionRestorer",
                        "Failed to parse the parameter " + str, e);
                continue;
            }
            int i4 = recentIndex + 113;
            callCounter = i4 % 128;
            int i5 = i4 % 2;
        }
        return map;
    }

    public static void storeIntentExtra(Context context, Intent intent) {
        l1: {
            if (intent != null) {
                int i1 = callCounter + 9;
                recentIndex = i1 % 128;
                int i2 = i1 % 2;
                Throwable error;
                l2: {
                    int alreadyStored;
                    l3: {
                        try {
                            if ((i2 != 0 ? 0 : 1) != 1) {
                                if ((Sessions.getPreferences(context)
                                        .getString("referrer", null) != null ? 0 : 1) == 1) {
                                    alreadyStored = 0;
                                    break l3;
                                }
                            } else if (Sessions.getPreferences(context)
                                    .getString("referrer", null) == null) {
                                alreadyStored = 0;
                                break l3;
                            }
                        } catch (Throwable e1) {
                            error = e1;
                            break l2;
                        }
                        int i4 = callCounter + 5;
                        recentIndex = i4 % 128;
                        int i5 = i4 % 2;
                        alreadyStored = 1;
                    }
                    if (alreadyStored != 0) {
                        return;
                    }
                    try {
                        String str = intent.getStringExtra("referrer");
                        if (str != null) {
                            Sessions.getPreferences(context).edit()
                                    .putString("referrer", str).apply();
                        }
                        break l1;
                    } catch (Throwable e1) {
                        error = e1;
                    }
                }
                LogUtils.LogError("DRALATEC SessionRestorer",
                        "Failed to store the referrer");
                LogUtils.LogError("DRALATEC SessionRestorer",
                        "referrer", error);
                return;
            }
        }
        int i1 = callCounter + 31;
        recentIndex = i1 % 128;
        if ((i1 % 2 != 0 ? 47 : 10) != 10) {
            try {
                int i2 = 19 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    static void access$6000(Context context) {
        int i1 = callCounter + 121;
        recentIndex = i1 % 128;
        SharedPreferences.Editor editor;
        String s;
        if ((i1 % 2 != 0 ? 77 : 87) != 77) {
            editor = Sessions.getPreferences(context).edit();
            s = "referrer";
        } else {
            editor = Sessions.getPreferences(context).edit();
            s = "referrer";
        }
        editor.putString(s.intern(), null).apply();
        int i2 = callCounter + 117;
        recentIndex = i2 % 128;
        if ((i2 % 2 != 0 ? 0 : 1) != 0) {
            return;
        }
        try {
            int i3 = 74 / 0;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }
}
