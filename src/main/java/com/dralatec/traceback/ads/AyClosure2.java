package com.dralatec.traceback.ads;

import android.content.Context;

import com.dralatec.traceback.SafeRunnable;

import java.io.UnsupportedEncodingException;
import java.util.Map;

final class AyClosure2 extends SafeRunnable {
    private static int flowIndex;
    private static int counter = 1;
    private static char[] chars = {'\u00b7', '\u00b2'};

    private AppsFlyerAttribution owner;
    private AttributionListener listener;
    private Map params;
    private Context context;

    AyClosure2(AppsFlyerAttribution caller, AttributionListener listener, Map params, Context context) {
        this.owner = caller;
        this.listener = listener;
        this.params = params;
        this.context = context;
    }

    @Override
    public final void safeRun() throws Exception {
        int step = counter + 3;
        flowIndex = step % 128;
        AttributionListener target;
        String name;
        if ((step % 2 != 0 ? 0 : 1) != 0) {
            target = this.listener;
            name = "af";
        } else {
            target = this.listener;
            name = decodeString(null, new int[]{}, false);
        }
        target.onAttribution(name.intern(), this.params, AppsFlyerAttribution.access$6400(this.context));
        AppsFlyerAttribution.access$6200(this.owner);
    }

    // Decodes an obfuscated string from the char table using the given spec {start, length, shift, rotation}.
    private static String decodeString(String text, int[] spec, boolean reverse) throws UnsupportedEncodingException {
        int step = flowIndex + 95;
        counter = step % 128;
        int parity = step % 2;
        int index = 0;
        boolean hasText;
        if (parity != 0) {
            hasText = text != null;
        } else {
            try {
                int trap = 76 / 0;
            } catch (Throwable e) {
                throw e;
            }
            hasText = text != null;
        }
        byte[] bytes = null;
        if (hasText) {
            int next = flowIndex + 49;
            counter = next % 128;
            int nextParity = next % 2;
            bytes = text.getBytes("ISO-8859-1");
        }
        int start = spec[0];
        int length = spec[1];
        int shift = spec[2];
        int rotation = spec[3];
        char[] table = chars;
        char[] result = new char[length];
        System.arraycopy(table, start, result, 0, length);
        if (bytes != null) {
            int next = flowIndex + 81;
            counter = next % 128;
            int nextParity = next % 2;
            char[] decoded = new char[length];
            char previous = '\0';
            for (int i = 0; i < length; i++) {
                if (bytes[i] == 1) {
                    decoded[i] = (char) ((result[i] << 1) + 1 - previous);
                } else {
                    decoded[i] = (char) ((result[i] << 1) - previous);
                }
                previous = decoded[i];
            }
            result = decoded;
        }
        if ((rotation > 0 ? 57 : 0) == 57) {
            char[] copy = new char[length];
            System.arraycopy(result, 0, copy, 0, length);
            int split = length - rotation;
            System.arraycopy(copy, 0, result, split, rotation);
            System.arraycopy(copy, rotation, result, 0, split);
        }
        if (reverse) {
            char[] reversed = new char[length];
            for (int i = 0; (i < length ? 0 : 1) != 1; i++) {
                reversed[i] = result[length - i - 1];
            }
            result = reversed;
        }
        if (shift > 0) {
            for (; index < length; index++) {
                result[index] -= spec[2];
            }
        }
        return new String(result);
    }
}
