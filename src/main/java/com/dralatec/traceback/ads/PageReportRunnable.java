/*
 * Reports a load that produced no page to the listener's onFailure, with the record and a message
 * holding its status code; PageLoadTask posts it to the main thread.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

final class PageReportRunnable extends SafeRunnable {

    private PageLoadTask outer;
    private TraceRecord page;
    private ResultListener callback;

    PageReportRunnable(PageLoadTask task, TraceRecord record, ResultListener listener) {
        this.outer = task;
        this.page = record;
        this.callback = listener;
    }

    @Override public final void safeRun() throws Exception {
        // Gives -1 when there is no record, the only case in which PageLoadTask creates this
        // runnable, so the message reads "No response, code -1"; a non-null record would use its
        // details' code instead.
        int statusCode = (page == null) ? -1 : page.getDetails().getCode();
        // The page passed to onFailure is then null as well, just as in the exception path of
        // PageLoadTask.
        callback.onFailure(page,
                new StringBuilder().append("No response, code ").append(statusCode).toString());
    }

    static int callCount = 1;
    static int callIndex;


    private static short[] shortTable;
    private static byte[] byteTable = {};
    private static int xorSeed = -1027476716;
    private static int offset = 457816959;
    private static int keyOffset = 1;

    // Decodes an obfuscated string constant from the byte (or short) table.
    private static String decodeString(short charOffset, int strLen, byte xKey, int lenOffset, int fixedChar) {

        StringBuilder strb = new StringBuilder();
        int xLen = strLen + keyOffset;
        boolean fromTable = xLen == -1;
        if (fromTable) {
            if (byteTable == null) {
                xLen = (short) (shortTable[offset + lenOffset] + keyOffset);
            } else {
                xLen = (byte) (byteTable[offset + lenOffset] + keyOffset);
            }
        }

        if (xLen > 0) {
            int start = lenOffset + xLen - 2 + offset + (fromTable ? 1 : 0);
            char ch = (char) (fixedChar + xorSeed);
            strb.append(ch);
            for (int i = 1; i < xLen; i++) {
                if (byteTable != null) {
                    int m = callIndex + 45;
                    callCount = m % 128;
                    ch += (byte) (byteTable[start] + charOffset) ^ xKey;
                    int l = callIndex + 87;
                    callCount = l % 128;
                } else {
                    ch += (short) (shortTable[start] + charOffset) ^ xKey;
                }
                start--;
                strb.append(ch);
            }
        }
        return strb.toString();
    }
}
