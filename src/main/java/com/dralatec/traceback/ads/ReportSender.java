package com.dralatec.traceback.ads;

import com.dralatec.traceback.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ReportSender {

    private static long xorKeyLong = 2793943962459864111L;
    private static int xorKeyB;
    private static char xorKeyChar;

        public static void sendEntries(List<String> list, SessionTracker sessionTracker) {
            try {
                List arrayList = new ArrayList();
                Iterator it = list.iterator();
                while (true) {
                    if (it.hasNext() != true) {
                        String intern = decodeString((char) 0, "", 0, "", "").intern();
                        if (arrayList.size() > 0 != true) {
                            return;
                        }
                        sessionTracker.sendEvent(intern, toJsonObject(arrayList));
                        return;
                    }
                    String str = (String) it.next();
                    // Entries longer than 50 characters are logged and skipped
                    if (str.length() <= 50) {
                        arrayList.add(str);
                    } else {
                        LogUtils.ExtLogError(decodeString((char) 0,"",-400134107,"","").intern(), new StringBuilder()
                                .append(decodeString((char) 3204,"",659470480,"","").intern())
                                .append(str)
                                .append(decodeString((char) 0,"",0,"","").intern())
                                .toString());
                    }
                }
            } catch (Exception exception2) {
                TrackBackLogger.logError(decodeString((char) 0,"",-400134107,"","").intern(), new StringBuilder()
                        .append(decodeString((char) 37433,"",0,"","").intern())
                        .append(list)
                        .toString(), exception2, true);
            }
        }

        public static void sendNonEmpty(List<String> list, SessionTracker sessionTracker) {

                try {
                    String intern = decodeString((char) 0, "", -1613647852, "", "").intern();
                    if (list != null == true) {
                        if (list.size() > 0 == true) {
                            sessionTracker.sendEvent(intern, toJsonObject(list));
                        }
                    }
                } catch (Exception exception) {
                    TrackBackLogger.logError(decodeString((char) 0,"",-400134107,"","").intern(), new StringBuilder()
                            .append(decodeString((char) 0,"",0,"","").intern())
                            .append(list)
                            .toString(), exception, true);
                }
        }

        private static JSONObject toJsonObject(List<String> list) {
            JSONObject jSONObject = new JSONObject();
            if (list != null == true) {
                if (list.size() == 0 != true) {
                    JSONArray jSONArray = new JSONArray();
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        jSONArray.put((String) it.next());
                    }
                    try {
                        jSONObject.put(decodeString((char) 37820,"",0,"","").intern(), jSONArray);
                    } catch (JSONException e) {
                        LogUtils.ExtLogError(decodeString((char) 0,"",-400134107,"","").intern(), new StringBuilder()
                                .append(decodeString((char) 27111,"",-676324932,"","").intern())
                                .append(e.getLocalizedMessage())
                                .toString());
                    }
                }
            }
            return jSONObject;
        }


    // Decodes an obfuscated string constant.
    private static String decodeString(char xorKey, String seed, int offset, String cipherText, String salt)  {
        char[] saltChars = (salt != null ? salt.toCharArray() : salt.toCharArray());
        char[] cipherChars = (cipherText != null ? cipherText.toCharArray(): cipherText.toCharArray());
        char[] seedClone = (char[]) ((seed != null ? seed.toCharArray() : seed.toCharArray()).clone());
        char[] saltClone = (char[]) saltChars.clone();

        seedClone[0] = (char) (seedClone[0] ^ xorKey);
        saltClone[2] += (char) offset;

        char[] output = new char[cipherChars.length];

        for (int i = 0; i < output.length; i++) {
            CharMixer.scrambleStep(seedClone, saltClone, i);

            output[i] = (char) (
                    cipherChars[i]
                            ^ seedClone[(i + 3) % 4]
                            ^ xorKeyLong
                            ^ xorKeyB
                            ^ xorKeyChar
            );
        }
        return new String(output);
    }
    }
