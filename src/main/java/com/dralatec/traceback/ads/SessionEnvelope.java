package com.dralatec.traceback.ads;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Session Envelope
 * Wraps a JSON payload together with a session ID.
 */
public final class SessionEnvelope {

    private JSONObject payload;
    private String sessionId;
    private boolean flagged;
    private static int index1 = 1;
    private static int index2 = 0;

    SessionEnvelope(JSONObject payload, boolean flagged, String sessionId) {
        this.payload = payload;
        this.flagged = flagged;
        this.sessionId = sessionId;
    }

    SessionEnvelope(JSONObject payload) {
        this(payload, false, UUID.randomUUID().toString());
    }

    public final JSONObject toJson() throws JSONException {
        JSONObject sessionEnvelope = new JSONObject();

        sessionEnvelope.put("payload", payload);
        sessionEnvelope.put("sessionId", sessionId);

        index1 = (index2 + 47) % 128;

        return sessionEnvelope;
    }

    public final JSONObject getPayload() {
        index2 = (index1 + 77) % 128;
        index2 = (index1 + 99) % 128;

        if (index2 % 2 != 0) {
            throw new NullPointerException();
        }
        return payload;
    }

    public final String getSessionId() {
        index1 = (index2 + 121) % 128;
        index2 = (index1 + 39) % 128;

        if (index2 % 2 != 0) {
            throw new NullPointerException();
        }
        return sessionId;
    }


    private static char[] table = {

    };




    private static String decode(String b64, int[] params, boolean reverse) {
        index2 = (index1 + 1) % 128;

        if (index2 % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }

        try {
            return _decode(b64 != null ? b64.getBytes("ISO-8859-1") : null, params, reverse);
        } catch (UnsupportedEncodingException e) {
            throw sneakyThrow(e);
        }
    }

    private static String _decode(byte[] b64, int[] params, boolean reverse) {
        int start = params[0];
        int length = params[1];
        int cypher = params[2];
        int shift = params[3];

        char[] array = table;
        char[] deobfuscated = new char[length];
        System.arraycopy(array, start, deobfuscated, 0, length);

        // Undo the running difference
        if (b64 != null) {
            char[] realDeobfuscated = new char[length];
            char prev = 0;
            for (int i = 0; i < length; i++) {
                if (b64[i] == 1) {
                    realDeobfuscated[i] = (char) (((deobfuscated[i] << 1) + 1) - prev);
                } else {
                    realDeobfuscated[i] = (char) ((deobfuscated[i] << 1) - prev);
                }
                prev = realDeobfuscated[i];
            }
            deobfuscated = realDeobfuscated;
        }

        // Un-Rotate
        if (shift > 0) {
            char[] unrotated = new char[length];
            System.arraycopy(deobfuscated, 0, unrotated, 0, length);
            int displ = length - shift;
            System.arraycopy(unrotated, 0, deobfuscated, displ, shift);
            System.arraycopy(unrotated, shift, deobfuscated, 0, length - shift);
        }

        // Un-Reversed it
        if (reverse) {
            char[] ncpy = new char[length];

            for (int i = 0; i < length; ++i) {
                ncpy[i] = deobfuscated[length - i - 1];
            }
            index2 = (index1 + 51) % 128;
            deobfuscated = ncpy;
        }

        if (cypher > 0) {
            for (int i = 0; i < length; ++i) {
                index2 = (index1 + 1) % 128;

                if (index2 % 2 != 0) {
                    deobfuscated[i] /= params[4];
                    i += 13;
                } else {
                    deobfuscated[i] -= params[2];
                }
                index1 = (index2 + 81) % 128;
            }
        }

        return new String(deobfuscated);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
