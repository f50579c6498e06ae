/*
 * Sends lists of strings as an "entries" event through a SessionTracker, wrapped in a JSON object
 * whose "entries" key holds a JSON array. sendEntries first drops strings longer than 50
 * characters, while sendNonEmpty forwards the list unchanged. Both build the payload with
 * toJsonObject and log any exception instead of throwing it.
 */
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

        /**
         * Copies the entries of at most 50 characters into arrayList and sends only those. For
         * example, ["ok", a 60-character string] sends {"entries":["ok"]}. A null list throws at
         * iterator(), and the catch below logs that.
         */
        public static void sendEntries(List<String> list, SessionTracker sessionTracker) {
            try {
                List arrayList = new ArrayList();
                Iterator it = list.iterator();
                while (true) {
                    if (it.hasNext() != true) {
                        // Once the iterator is exhausted, this returns without sending if the list
                        // was empty or every entry was skipped.
                        if (arrayList.size() > 0 != true) {
                            return;
                        }
                        sessionTracker.sendEvent("entries", toJsonObject(arrayList));
                        return;
                    }
                    String str = (String) it.next();
                    // Entries longer than 50 characters are logged and skipped
                    if (str.length() <= 50) {
                        arrayList.add(str);
                    } else {
                        LogUtils.ExtLogError("DRALATEC ReportSender", new StringBuilder()
                                .append("Entry too long, skipped: ")
                                .append(str)
                                .append("")
                                .toString());
                    }
                }
            } catch (Exception exception2) {
                Logger.logError("DRALATEC ReportSender", new StringBuilder()
                        .append("Failed to send the entries ")
                        .append(list)
                        .toString(), exception2, true);
            }
        }

        /**
         * A null or empty list sends nothing, and entry lengths are not checked here.
         */
        public static void sendNonEmpty(List<String> list, SessionTracker sessionTracker) {

                try {
                    if (list != null == true) {
                        if (list.size() > 0 == true) {
                            sessionTracker.sendEvent("entries", toJsonObject(list));
                        }
                    }
                } catch (Exception exception) {
                    Logger.logError("DRALATEC ReportSender", new StringBuilder()
                            .append("Failed to send the entries ")
                            .append(list)
                            .toString(), exception, true);
                }
        }

        /**
         * Returns an empty JSONObject for a null or empty list, so callers always get a non-null
         * object. If put throws JSONException, the error is logged and the object comes back
         * without the array.
         */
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
                        jSONObject.put("entries", jSONArray);
                    } catch (JSONException e) {
                        LogUtils.ExtLogError("DRALATEC ReportSender", new StringBuilder()
                                .append("Failed to build the entries: ")
                                .append(e.getLocalizedMessage())
                                .toString());
                    }
                }
            }
            return jSONObject;
        }

    }
