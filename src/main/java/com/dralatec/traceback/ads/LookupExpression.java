/*
 * Evaluates container[index]. The right child is resolved as the index and the left child's value
 * as the container, and the container's runtime type picks the access. A JSONObject is read with
 * opt, using the index value cast to String. A JSONArray is read with opt at the index's int
 * value, a Map with get on the raw index value, a List with get at the int index, and a Java array
 * through reflection. An exception while reading the container or the element, or an unsupported
 * container type, is logged and yields a FlexibleValue wrapping null.
 */
package com.dralatec.traceback.ads;

import java.lang.reflect.Array;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Performs a generic container lookup using the left expression as container and the right as index/key
 */
public final class LookupExpression extends BinaryExpression {
    private static int sequence = 1;
    /**
     * Subtracted from each table entry in decodeChars.
     */
    private static int shift = 123;
    private static int pendingSequence;
    /**
     * Lookup alphabet that decodeChars indexes.
     */
    private static char[] table = {};
    /**
     * With useBytes, picks which source decodeChars reads; useBytes is checked first, then
     * useChars, then codes.
     */
    private static boolean useChars = true;
    private static boolean useBytes = true;

    public LookupExpression(Expression left, Expression right, IndexedName position) {
        super(left, right, position);
    }

    @Override
    public final FlexibleValue evaluate(BridgeSession session, AdsManager host) {
        // The parity chooses between two branches that both resolve the index and then the
        // container.
        int step = pendingSequence + 19;
        sequence = step % 128;
        done: {
            Exception e;
            failed: {
                FlexibleValue index;
                Object container;
                notObject: {
                    if ((step % 2 == 0 ? 1 : 0) != 1) {
                        // The index is resolved outside any try, so a failure here reaches the
                        // caller instead of being logged.
                        index = getRight().resolve(session, host);
                        try {
                            container = getLeft().resolve(session, host).getValue();
                            if (!(container instanceof JSONObject)) {
                                break notObject;
                            }
                        } catch (Exception ex) {
                            e = ex;
                            break failed;
                        }
                    } else {
                        index = getRight().resolve(session, host);
                        boolean isObject;
                        try {
                            container = getLeft().resolve(session, host).getValue();
                            isObject = container instanceof JSONObject;
                        } catch (Exception ex) {
                            e = ex;
                            break failed;
                        }
                        try {
                            try {
                                int length = ((Object[]) null).length;
                            } catch (Exception ex) {
                                e = ex;
                                break failed;
                            }
                        } catch (Throwable t) {
                            throw t;
                        }
                        try {
                            if (!isObject) {
                                break notObject;
                            }
                        } catch (Exception ex) {
                            e = ex;
                            break failed;
                        }
                    }
                    try {
                        // A non-String index value, such as a number, throws ClassCastException,
                        // which is logged and gives null. A missing key gives null from opt
                        // without logging.
                        return new FlexibleValue(((JSONObject) container).opt((String) index.getValue()));
                    } catch (Exception ex) {
                        e = ex;
                        break failed;
                    }
                }
                try {
                    if (container instanceof JSONArray) {
                        // opt returns null for an out-of-range position instead of throwing.
                        return new FlexibleValue(((JSONArray) container).opt(index.asNumber().intValue()));
                    }
                    if (container instanceof Map) {
                        // The index value is used without conversion, so it must equal the stored
                        // key.
                        return new FlexibleValue(((Map) container).get(index.getValue()));
                    }
                    if (container instanceof List) {
                        // An out-of-range index throws here and ends, through the catch, as a
                        // logged failure and a null result.
                        return new FlexibleValue(((List) container).get(index.asNumber().intValue()));
                    }
                    // A null container matches none of the checks above, so getClass throws here
                    // and the lookup is logged as failed.
                    if (container.getClass().isArray()) {
                        return new FlexibleValue(Array.get(container, index.asNumber().intValue()));
                    }
                    // Unsupported container type: logged without a throwable, then control falls
                    // through to the null result.
                    Logger.logError(host.getLogTag(),
                            new StringBuilder()
                            .append("Cannot look up ").append(this).append(describeLocation())
                            .append(" in ").append(container).toString(), null);
                } catch (Exception ex) {
                    e = ex;
                    break failed;
                }
                int nextStep = pendingSequence + 53;
                sequence = nextStep % 128;
                int parity = nextStep % 2;
                break done;
            }
            // Reached from every caught exception, with the cause attached to the log entry.
            Logger.logError(host.getLogTag(),
                    new StringBuilder()
                    .append("Failed to look up ").append(this).append(describeLocation()).toString(), e);
        }
        // Shared result for both logged cases.
        return new FlexibleValue(null);
    }

    // Decodes an obfuscated string literal from bytes, chars or codes through the lookup table.
    private static String decodeChars(String charSource, int[] codes, int offset, String byteSource) {
        // Reads one source from its end back to its start. For each value it takes a table entry,
        // at byte plus offset for bytes or at value minus offset for chars and codes, and
        // subtracts shift. The output is the source reversed through that mapping.
        try {
            Object source = charSource;
            int step = pendingSequence + 29;
            sequence = step % 128;
            int parity = step % 2;
            byte[] bytes = (byte[]) (byteSource != null ? byteSource.getBytes("") : byteSource);
            int pos = 0;
            if ((charSource != null ? 0 : 1) != 1) {
                int charStep = pendingSequence + 1;
                sequence = charStep % 128;
                int charParity = charStep % 2;
                source = charSource.toCharArray();
            }
            char[] chars = (char[]) source;
            char[] alphabet = table;
            int base = shift;
            if (useBytes) {
                int byteStep = sequence + 43;
                pendingSequence = byteStep % 128;
                int byteParity = byteStep % 2;
                int length = bytes.length;
                char[] output = new char[length];
                while ((pos < length ? 87 : 79) != 79) {
                    output[pos] = (char) (alphabet[bytes[length - 1 - pos] + offset] - base);
                    pos++;
                    int loopStep = pendingSequence + 47;
                    sequence = loopStep % 128;
                    int loopParity = loopStep % 2;
                }
                return new String(output);
            }
            if ((useChars ? 41 : 87) != 87) {
                int charsStep = pendingSequence + 13;
                sequence = charsStep % 128;
                int charsParity = charsStep % 2;
                int length = chars.length;
                char[] output = new char[length];
                for (; pos < length; pos++) {
                    int loopStep = pendingSequence + 23;
                    sequence = loopStep % 128;
                    int loopParity = loopStep % 2;
                    output[pos] = (char) (alphabet[chars[length - 1 - pos] - offset] - base);
                }
                return new String(output);
            }
            int length = codes.length;
            char[] output = new char[length];
            for (; (pos < length ? 26 : 46) == 26; pos++) {
                int loopStep = sequence + 115;
                pendingSequence = loopStep % 128;
                int loopParity = loopStep % 2;
                output[pos] = (char) (alphabet[codes[length - 1 - pos] - offset] - base);
            }
            return new String(output);
        } catch (Throwable thrown) {
            // Rethrows any throwable, checked ones included, unchanged and without declaring it.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The cast to T is erased, so the original throwable is thrown as is and the method never
     * returns. The RuntimeException return type lets callers write throw sneakyThrow(t).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
