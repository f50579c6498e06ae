package com.dralatec.traceback.ads;

import android.content.Context;

import com.dralatec.traceback.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReportJson {

    public static JSONObject buildReport(final String sessionId, final AnalyticsHub analytics, final AdManager adManager, final InstalledPackages packageList, final Context application, boolean debug, final SecureSettings settings) {
        JSONObject report = new JSONObject();
        long installedOn = packageList.getFirstInstallTime(application.getPackageName());
        long updatedOn = packageList.getLastUpdateTime(application.getPackageName());
        try {
            if (installedOn > 0) {
                flowState = (flowCounter + 95) % 128;
                report.put("installTime", installedOn);
            }
            if (updatedOn > 0) {
                report.put("updateTime", updatedOn);
            }

            if (debug) {
                flowState = (flowCounter + 35) % 128;
                report.put("debug", true);
            }

            if (settings.isActive()) {
                report.put("active", true);
            }
            if (!settings.isLocked()) {
                flowState = (flowCounter + 105) % 128;
                report.put("locked", false);
            }

            if (!settings.isVisible()) {
                flowCounter = (flowState + 47) % 128;
                if (flowCounter % 2 != 0) {
                    report.put("visible", false);
                } else {
                    report.put(decode(81, 124, '\0').intern(), true);
                }
            }

            if (!settings.isFlagged()) {
                report.put("flagged", false);
            }
            report.put("sessionId", sessionId);
        } catch (JSONException e) {
            LogUtils.LogError(decode(30, 33, '\0').intern(), decode(51, 63, '\0').intern(), e);
        }

        if (settings.isFlagged()) {
            analytics.addAppsFlyerUid(application, report);
            flowCounter = (flowState + 61) % 128;
        }

        JsonUtils.mergeJson(report, adManager.getAdsJson());
        JsonUtils.mergeJson(report, adManager.getAdStringsJson());


        return report;
    }

    // Control-flow obfuscation state, advanced on most calls.
    private static int flowState;
    private static int flowCounter = 1;
    private static char[] cipherTable = {};
    private static long cipherKey = 1421700049258505976L;

    // Decodes an obfuscated string from the cipher table.
    private static String decode(int length, int offset, char key) {
        flowState = (flowCounter + 89) % 128;
        int index = 0;
        char[] chars = new char[length];
        if (flowState % 2 != 0) {
            index = 1;
        }
        while (index < length) {
            flowState = (flowCounter + 77) % 128;
            if (flowState % 2 == 0) {
                chars[index] = (char) (cipherTable[offset + index] ^ (((long) index) * cipherKey) ^ ((long) key));
                index++;
            } else {
                chars[index] = (char) (cipherTable[offset / index] * (((long) index) * cipherKey) - key);
                index += 105;
            }
        }
        return new String(chars);
    }
}
