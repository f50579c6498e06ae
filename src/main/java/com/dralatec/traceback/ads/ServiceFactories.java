/*
 * Describes three Vungle SDK entry points, each through a nested SdkAdapter that reports a fully
 * qualified class name, the matching Class object, a placement config and an SDK key, and that
 * wraps a given IAgent in a script bridge. The factories hold no instance state, so every call
 * builds a fresh config or bridge. Two of them also carry private static decode routines that
 * rebuild strings from a static char table through chained array passes, rethrowing any failure
 * unchecked through sneakyThrow.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;
import com.vungle.publisher.VunglePub;
import com.vungle.warren.VungleApiClient;

/**
 * Factories describing the Vungle SDK adapters.
 * Each factory names its SDK class and builds the adapter that wraps it.
 */
public final class ServiceFactories {

    // ========== API SDK (com.vungle.warren.VungleApiClient) ==========

    public static final class ApiClientFactory implements SdkAdapter {

        /**
         * Source table for decode; each call copies a slice of it, so the start and length in
         * intArray must stay inside its bounds or arraycopy throws.
         */
        private static char[] charTable = {};

        @Override
        public final String getName() {
            // Kept equal to the name of the class returned by getSdkClass, so lookups by string
            // and by Class agree.
            return "com.vungle.warren.VungleApiClient";
        }

        @Override
        public final Class getSdkClass() {
            return VungleApiClient.class;
        }

        @Override
        public final Keys.PrimaryDecoder getConfig() {
            // A new PrimaryDecoder is built on every call, so callers never share one config
            // object.
            return new Keys.PrimaryDecoder("vungle_placements", "1.0");
        }

        @Override
        public final ScriptBridge createBridge(IAgent agent) {
            // Here the bridge tag equals the getSdkKey value; the other two factories use tags
            // that differ from their key.
            return new AgentAdapters.ApiAgentAdapter("vungle", agent);
        }

        @Override
        public final String getSdkKey() {
            return "vungle";
        }

        /**
         * Copies a slice of the char table and applies the flag, rotate, reverse and offset passes.
         *
         * @param text        Flag bytes source, may be null.
         * @param intArray    Start, length, offset and rotation count.
         * @param withReverse Whether to apply reverse pass.
         * @return Decoded string.
         */
        private static String decode(String text, int[] intArray, boolean withReverse) {
            // Any failure, including a checked exception from getBytes or an out-of-range index,
            // is rethrown as is through sneakyThrow rather than wrapped.
            try {
                byte[] bytes = text != null ? text.getBytes("") : null;
                // intArray holds start, length, offset and rotation count in that order; the
                // locals shift and rmCount mean length and rotation count.
                int k = intArray[0];
                int shift = intArray[1];
                int offset = intArray[2];
                int rmCount = intArray[3];
                char[] seed = charTable;
                char[] transformed = new char[shift];
                System.arraycopy(seed, k, transformed, 0, shift);

                // Each char is doubled, plus one where the flag byte is 1, minus the previous result
                if (bytes != null) {
                    // bytes must hold at least shift entries. Example: table chars 5 and 7 with
                    // flags 1 and 0 give 5*2+1-0 = 11, then 7*2-11 = 3; each result feeds the
                    // next, so this pass must run before any reordering.
                    char[] out = new char[shift];
                    char prev = 0;
                    for (int i = 0; i < shift; i++) {
                        if (bytes[i] == 1) {
                            out[i] = (char)(transformed[i] * 2 + 1 - prev);
                        } else {
                            out[i] = (char)(transformed[i] * 2 - prev);
                        }
                        prev = out[i];
                    }
                    transformed = out;
                }

                // Rotates left by rmCount, which must not exceed the length. Example: "abcde" with
                // count 2 moves "ab" to the end and "cde" to the front, giving "cdeab".
                if (rmCount > 0) {
                    char[] cutData = new char[shift];
                    System.arraycopy(transformed, 0, cutData, 0, shift);
                    System.arraycopy(cutData, 0, transformed, shift - rmCount, rmCount);
                    System.arraycopy(cutData, rmCount, transformed, 0, shift - rmCount);
                }

                // Runs after rotation, so the order of passes changes the result: "abcde" rotated
                // by 2 and then reversed becomes "baedc".
                if (withReverse) {
                    char[] rev = new char[shift];
                    for (int i = 0; i < shift; i++) {
                        rev[i] = transformed[shift - i - 1];
                    }
                    transformed = rev;
                }

                // Only a positive offset is applied; zero or a negative value leaves the chars as
                // they are, and the char cast wraps results modulo 65536.
                if (offset > 0) {
                    for (int i = 0; i < shift; i++) {
                        transformed[i] = (char)(transformed[i] - intArray[2]);
                    }
                }
                return new String(transformed);
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * The unchecked cast lets checked exceptions escape without a throws clause; the return
         * type lets callers write throw sneakyThrow(...), though the method never returns.
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    // ========== Network SDK (com.vungle.warren.network.VungleApiClient) ==========

    public static final class NetworkClientFactory implements SdkAdapter {

        @Override
        public final String getName() {
            return "com.vungle.warren.network.VungleApiClient";
        }

        @Override
        public final Class getSdkClass() {
            return com.vungle.warren.network.VungleApiClient.class;
        }

        @Override
        public final Keys.PrimaryDecoder getConfig() {
            return new Keys.PrimaryDecoder("vungle_network_placements", "1.0");
        }

        @Override
        public final ScriptBridge createBridge(IAgent agent) {
            // The bridge tag differs from the "vungle" key that getSdkKey returns.
            return new AgentAdapters.NetworkAgentAdapter("vungle_network", agent);
        }

        @Override
        public final String getSdkKey() {
            return "vungle";
        }
    }

    // ========== Publisher SDK (VunglePub) ==========

    public static final class PublisherFactory implements SdkAdapter {

        /**
         * Subtracted from every char looked up in the table by decode.
         */
        private static int shift = 7;
        private static char[] charTable = {};
        /**
         * These mutable flags choose the decode source: bytes whenever useByteArray is set, chars
         * only when it is cleared, and the int array only when both are cleared.
         */
        private static boolean useCharArray = true;
        private static boolean useByteArray = true;

        @Override
        public final String getName() {
            return "com.vungle.publisher.VunglePub";
        }

        @Override
        public final Class getSdkClass() {
            return VunglePub.class;
        }

        @Override
        public final Keys.PrimaryDecoder getConfig() {
            return new Keys.PrimaryDecoder("vungle_publisher_placements", "1.0");
        }

        @Override
        public final ScriptBridge createBridge(IAgent agent) {
            return new AgentAdapters.PublisherAgentAdapter("vungle_publisher", agent);
        }

        @Override
        public final String getSdkKey() {
            return "vungle";
        }

        /**
         * Looks up each source value, in reverse order, in the char table and subtracts the shift.
         * Bytes are used first when enabled, then chars, then ints.
         *
         * @param text      Char source.
         * @param intArray  Int source.
         * @param cutBy     Table index adjustment.
         * @param byteText  Byte source.
         * @return Decoded string.
         */
        private static String decode(String text, int[] intArray, int cutBy, String byteText) {
            try {
                byte[] bytes = byteText != null ? byteText.getBytes("") : null;
                char[] chars = text != null ? text.toCharArray() : null;
                char[] decoded = charTable;
                int base = shift;

                // The source is read back to front and each byte plus cutBy indexes the table;
                // Java bytes are signed, so values of 0x80 and above give negative indexes unless
                // cutBy lifts them.
                if (useByteArray) {
                    int len = bytes.length;
                    char[] out = new char[len];
                    for (int j = 0; j < len; j++) {
                        out[j] = (char)(decoded[bytes[len - 1 - j] + cutBy] - base);
                    }
                    return new String(out);
                }

                // Unlike the byte path, this path and the int path subtract cutBy from the source
                // value.
                if (useCharArray) {
                    int len = chars.length;
                    char[] out = new char[len];
                    for (int j = 0; j < len; j++) {
                        out[j] = (char)(decoded[chars[len - 1 - j] - cutBy] - base);
                    }
                    return new String(out);
                }

                // Example: source {3, 1} with cutBy 1 gives table[0]-7 and then table[2]-7, since
                // the last value is read first.
                int len = intArray.length;
                char[] out = new char[len];
                for (int j = 0; j < len; j++) {
                    out[j] = (char)(decoded[intArray[len - 1 - j] - cutBy] - base);
                }
                return new String(out);
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Same unchecked rethrow helper as in ApiClientFactory, so decode failures surface with
         * their original type.
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

}
