/*
 * Builds a JSON object at evaluation time from a map of key names to child expressions. The
 * constructor copies each pair into its own HashMap, passing every key through StringPool.intern.
 * evaluate resolves each child against the session and host and puts the child's value under its
 * key; a JSONException on one key is logged and the loop moves on. toString renders the same map
 * as braces around comma-separated quoted keys and child texts, while equals and hashCode delegate
 * to the entry map. Most methods also step the class-wide counters sequence and pendingSequence
 * modulo 128.
 */
package com.dralatec.traceback.ads;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Resolves a JSON object literal by resolving child key/value expressions.
 */
public final class JsonObjectExpression extends Expression {
    /**
     * Counters shared by every instance: a method adds a constant to one, stores the sum modulo
     * 128 in the other, and uses its parity to choose between two equivalent branches.
     */
    private static int pendingSequence = 1;
    /**
     * Subtracted from every shifted character in decodeLiteral.
     */
    private static int mask = 87;
    private static int sequence;
    /**
     * A HashMap, so evaluate and toString visit keys in hash order, not in the order of the source
     * map.
     */
    private Map<String, Expression> entries = new HashMap<>();

    /**
     * The map must not be null; its keys are interned before storage, and each value is stored as
     * given.
     */
    public JsonObjectExpression(Map<String, Expression> map, IndexedName position) {
        super(position);
        for (String key : map.keySet()) {
            entries.put(StringPool.intern(key), map.get(key));
        }
    }

    @Override
    public final FlexibleValue evaluate(BridgeSession session, AdsManager host) {
        // A fresh JSONObject on every call, so repeated evaluations never share output.
        JSONObject jsonObject = new JSONObject();
        Iterator<String> keys = entries.keySet().iterator();
        while (true) {
            // Exit only when no keys remain; an empty entry map returns an empty object at once.
            if ((keys.hasNext() ? 74 : 49) != 74) {
                FlexibleValue flexibleValue = new FlexibleValue(jsonObject);
                int step = pendingSequence + 61;
                sequence = step % 128;
                int parity = step % 2;
                return flexibleValue;
            }
            int step = sequence + 29;
            pendingSequence = step % 128;
            JSONException e;
            failed: {
                if ((step % 2 == 0 ? 0 : 1) != 0) {
                    String key = keys.next();
                    // Every child is resolved with the same session and host, and only its raw
                    // value is stored, not the FlexibleValue wrapper.
                    FlexibleValue value = entries.get(key).resolve(session, host);
                    try {
                        // org.json removes the key when the value is null, so a child resolving to
                        // null leaves its key out of the result.
                        jsonObject.put(key, value.getValue());
                        // Skips the logging below, because the put succeeded.
                        continue;
                    } catch (JSONException ex) {
                        e = ex;
                    }
                } else {
                    String key = keys.next();
                    FlexibleValue value = entries.get(key).resolve(session, host);
                    try {
                        jsonObject.put(key, value.getValue());
                    } catch (JSONException ex) {
                        e = ex;
                        break failed;
                    }
                    try {
                        try {
                            if (false) {
                                throw (JSONException) null;
                            }
                            int trap = 5 / 0;
                            continue;
                        } catch (JSONException ex) {
                            e = ex;
                        }
                    } catch (Throwable t) {
                        throw t;
                    }
                }
            }
            // The failure is logged with this expression's location, and the loop continues, so
            // only the offending key is missing from the result.
            Logger.logError(host.getLogTag(),
                    new StringBuilder()
                    .append("Cannot build a JSON object").append(describeLocation()).toString(), e);
        }
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        Iterator<String> iterator = entries.keySet().iterator();
        int step = pendingSequence + 117;
        sequence = step % 128;
        int parity = step % 2;
        // Nonzero until the first key is written; it decides whether a separator comes before the
        // next key.
        int first = 1;
        while (iterator.hasNext()) {
            int loopStep = pendingSequence + 75;
            sequence = loopStep % 128;
            String key;
            separator: {
                if (loopStep % 2 != 0) {
                    key = iterator.next();
                    int marker;
                    try {
                        int length = ((Object[]) null).length;
                        marker = first == 0 ? 18 : 5;
                    } catch (Throwable t) {
                        throw t;
                    }
                    if (marker == 5) {
                        break separator;
                    }
                } else {
                    key = iterator.next();
                    // No separator before the first key, so entries a and b print as {"a": 1, "b":
                    // 2}, in hash order.
                    if (first != 0) {
                        break separator;
                    }
                }
                int separatorStep = sequence + 29;
                pendingSequence = separatorStep % 128;
                // Both arms append the same separator.
                builder.append(((separatorStep % 2 == 0 ? 7 : 52) != 7 ? ", "
                        : ", "));
            }
            builder.append("\"");
            // Keys are written as is, without escaping quotes inside them.
            builder.append(key);
            builder.append("\": ");
            // Appends the child's own toString; a null child prints as null.
            builder.append(entries.get(key));
            first = 0;
        }
        return builder.append("}").toString();
    }

    @Override
    public final boolean equals(Object o) {
        // The same instance is always equal to itself.
        if ((this == o ? 0 : 1) != 1) {
            int step = sequence + 95;
            pendingSequence = step % 128;
            int parity = step % 2;
            return true;
        }
        if (o != null) {
            int step = sequence + 13;
            pendingSequence = step % 128;
            if (step % 2 == 0) {
                Class ownClass = getClass();
                Class otherClass = o.getClass();
                int marker;
                try {
                    int trap = 21 / 0;
                    marker = ownClass != otherClass ? 99 : 36;
                } catch (Throwable t) {
                    throw t;
                }
                if (marker == 99) {
                    return false;
                }
            } else if (getClass() != o.getClass()) {
                return false;
            }
            // The class check above ensures this cast cannot fail.
            JsonObjectExpression that = (JsonObjectExpression) o;
            if ((entries != null ? 1 : 0) != 0) {
                int entriesStep = sequence + 123;
                pendingSequence = entriesStep % 128;
                if (entriesStep % 2 == 0) {
                    boolean equals = entries.equals(that.entries);
                    try {
                        int trap = 32 / 0;
                        return equals;
                    } catch (Throwable t) {
                        throw t;
                    }
                }
                // Map equality: the same key set, each key mapped to an equal child, in any order.
                return entries.equals(that.entries);
            }
            if (that.entries == null) {
                int nullStep = pendingSequence + 107;
                sequence = nullStep % 128;
                int parity = nullStep % 2;
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int step = pendingSequence + 61;
        sequence = step % 128;
        int parity = step % 2;
        if ((entries != null ? 1 : 0) != 0) {
            // Uses the map's hash, so objects equal under equals also hash equally.
            int hashCode = entries.hashCode();
            int hashStep = pendingSequence + 55;
            sequence = hashStep % 128;
            if ((hashStep % 2 != 0 ? 8 : 94) != 94) {
                try {
                    int length = ((Object[]) null).length;
                    return hashCode;
                } catch (Throwable t) {
                    throw t;
                }
            }
            return hashCode;
        }
        return 0;
    }

    // Decodes an obfuscated string literal.
    private static String decodeLiteral(int N, int offset, int rotation, String ciphertext, boolean flip) {
        // Takes the first N chars of ciphertext, adds offset and subtracts mask from each, rotates
        // the result left by rotation places, and reverses it when flip is set. ciphertext needs
        // at least N chars, and rotation must not exceed N.
        char[] input = (char[]) (ciphertext != null ? ciphertext.toCharArray() : ciphertext);
        char[] output = new char[N];
        int step = sequence + 53;
        pendingSequence = step % 128;
        int parity = step % 2;
        int flipIndex = 0;
        int index = 0;
        while ((index < N ? 1 : 0) == 1) {
            int loopStep = sequence + 13;
            pendingSequence = loopStep % 128;
            if ((loopStep % 2 == 0 ? 1 : 0) != 1) {
                output[index] = (char) (input[index] + offset);
                output[index] -= mask;
                index++;
                continue;
            }
            output[index] = (char) (input[index] * offset);
            output[index] >>>= mask;
            index += 25;
        }
        // Left rotation: with N = 5 and rotation = 2, abcde becomes cdeab; a rotation of 0 or less
        // skips this step.
        if (rotation > 0) {
            char[] copy = new char[N];
            System.arraycopy(output, 0, copy, 0, N);
            int split = N - rotation;
            System.arraycopy(copy, 0, output, split, rotation);
            System.arraycopy(copy, rotation, output, 0, split);
            int rotateStep = sequence + 85;
            pendingSequence = rotateStep % 128;
            int rotateParity = rotateStep % 2;
        }
        if (flip) {
            char[] reversed = new char[N];
            // Reverses the whole buffer, so cdeab becomes baedc.
            for (; (flipIndex < N ? 10 : 74) == 10; flipIndex++) {
                int flipStep = sequence + 121;
                pendingSequence = flipStep % 128;
                int flipParity = flipStep % 2;
                reversed[flipIndex] = output[N - flipIndex - 1];
            }
            output = reversed;
        }
        return new String(output);
    }
}
