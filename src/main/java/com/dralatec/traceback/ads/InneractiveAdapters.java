package com.dralatec.traceback.ads;

import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.fyber.inneractive.sdk.ui.IArichMediaVideoView;
import com.dralatec.traceback.IAgent;

/**
 * Adapters that bridge between the Inneractive SDKs and the Traceback interface
 */
public final class InneractiveAdapters {
    public static final class LegacyInneractiveAdapter implements SdkAdapter {
        // state for the control-flow guards
        private static int stepCounter;
        private static long xorKey = -7885846670525491001L;
        private static int roundCounter = 1;

        @Override
        public String getName() {
            stepCounter = (roundCounter + 79) % 128;
            String name = "com.inneractive.api.ads.sdk.InneractiveAdManager";
            roundCounter = (stepCounter + 125) % 128;
            return name;
        }

        @Override
        public Keys.PrimaryDecoder getConfig() {
            Keys.PrimaryDecoder config = new Keys.PrimaryDecoder(
                    "inneractive_legacy_placements",
                    "1.0"
            );
            int step = roundCounter + 35;
            stepCounter = step % 128;
            if (step % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            return config;
        }

        @Override
        public Class getSdkClass() {
            roundCounter = (stepCounter + 17) % 128;
            Class sdkClass = com.inneractive.api.ads.sdk.InneractiveAdManager.class;
            stepCounter = (roundCounter + 119) % 128;
            return sdkClass;
        }

        @Override
        public ScriptBridge createBridge(IAgent agent) {
            InneractiveBridges.LegacyInneractiveAdapterImpl adapter =
                    new InneractiveBridges.LegacyInneractiveAdapterImpl("inneractive_legacy", agent);
            roundCounter = (stepCounter + 89) % 128;
            return adapter;
        }

        @Override
        public String getSdkKey() {
            stepCounter = (roundCounter + 55) % 128;
            String version = "inneractive";
            int step = stepCounter + 9;
            roundCounter = step % 128;
            if (step % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            return version;
        }

        private static String decryptString(String encryptedString) {
            int step = stepCounter + 67;
            roundCounter = step % 128;
            if (step % 2 == 0) {
                int guard = 49 / 0;
            }
            char[] chars = null;
            if (encryptedString != null) {
                roundCounter = (stepCounter + 61) % 128;
                chars = encryptedString.toCharArray();
            }
            char seed = chars[0];
            char[] shifted = new char[chars.length - 1];

            for (int i = 1; i < chars.length; i++) {
                shifted[i - 1] = (char) (chars[i] ^ i * seed ^ xorKey);
            }
            return new String(shifted);
        }
    }

    public static final class FyberInneractiveAdapter implements SdkAdapter {
        // state for the control-flow guards
        private static int roundCounter = 1;
        private static int stepCounter;
        private static char cipherKey = '\u0006';
        private static char[] cipherCharacters = {};

        @Override
        public String getName() {
            roundCounter = (stepCounter + 107) % 128;
            String name = "com.fyber.inneractive.sdk.external.InneractiveAdManager";
            stepCounter = (roundCounter + 109) % 128;
            return name;
        }

        @Override
        public Class getSdkClass() {
            int step = stepCounter + 21;
            roundCounter = step % 128;
            if (step % 2 == 0) {
                int guard = 80 / 0;
            }
            return InneractiveAdManager.class;
        }

        @Override
        public Keys.PrimaryDecoder getConfig() {
            Keys.PrimaryDecoder config = new Keys.PrimaryDecoder(
                    "inneractive_placements",
                    "1.0"
            );
            roundCounter = (stepCounter + 91) % 128;
            return config;
        }

        @Override
        public ScriptBridge createBridge(IAgent agent) {
            stepCounter = (roundCounter + 125) % 128;
            if (isAdapterClassAvailable()) {
                return new InneractiveBridges.InneractiveAdapter("inneractive", agent);
            }
            InneractiveBridges.InneractiveFallbackAdapter adapter =
                    new InneractiveBridges.InneractiveFallbackAdapter("inneractive_fallback", agent);
            roundCounter = (stepCounter + 63) % 128;
            return adapter;
        }

        @Override
        public String getSdkKey() {
            roundCounter = (stepCounter + 125) % 128;
            String version = "inneractive";
            int step = stepCounter + 13;
            roundCounter = step % 128;
            if (step % 2 == 0) {
                int guard = 93 / 0;
            }
            return version;
        }

        private static boolean isAdapterClassAvailable() {
            int step = stepCounter + 27;
            roundCounter = step % 128;
            try {
                boolean active = ClassProbe.isActive();
                if (step % 2 == 0) {
                    int length = ((Object[]) null).length;
                }
                if (!active) {
                    Class.forName("com.fyber.inneractive.sdk.ui.IArichMediaVideoView$BaseVideoViewListener");
                    stepCounter = (roundCounter + 11) % 128;
                } else {
                    Class waste = IArichMediaVideoView.BaseVideoViewListener.class;
                    roundCounter = (stepCounter + 5) % 128;
                }
            } catch (Throwable throwable) {
                return false;
            }
            return true;
        }

        private static String decryptString(int length, String encryptedString, byte offset) {
            roundCounter = (stepCounter + 103) % 128;
            char[] chars = encryptedString != null ? encryptedString.toCharArray() : null;
            char[] ciphered = new char[length];
            int row, row1, col, col1;

            if ((length % 2) != 0) {
                --length;
                ciphered[length] = (char) (chars[length] - offset);
            }

            if (length > 1) {
                stepCounter = (roundCounter + 115) % 128;
                for (int i = 0; i < length; i += 2) {
                    char char1 = chars[i];
                    char char2 = chars[i + 1];

                    if (char1 == char2) {
                        ciphered[i] = (char) (char1 - offset);
                        ciphered[i + 1] = (char) (char2 - offset);
                    } else {
                        row = IntMath.divide(char1, cipherKey);
                        col = IntMath.modulo(char1, cipherKey);
                        row1 = IntMath.divide(char2, cipherKey);
                        col1 = IntMath.modulo(char2, cipherKey);

                        if (col == col1) {
                            row = IntMath.wrapAround(row, cipherKey);
                            row1 = IntMath.wrapAround(row1, cipherKey);
                            ciphered[i] = cipherCharacters[IntMath.multiplyAdd(row, col, cipherKey)];
                            ciphered[(i + 1)] = cipherCharacters[IntMath.multiplyAdd(row1, col1, cipherKey)];
                            stepCounter = (roundCounter + 19) % 128;
                        } else if (row == row1) {
                            stepCounter = (roundCounter + 111) % 128;
                            col = IntMath.wrapAround(col, cipherKey);
                            col1 = IntMath.wrapAround(col1, cipherKey);
                            ciphered[i] = cipherCharacters[IntMath.multiplyAdd(row, col, cipherKey)];
                            ciphered[(i + 1)] = cipherCharacters[IntMath.multiplyAdd(row1, col1, cipherKey)];
                        } else {
                            ciphered[i] = cipherCharacters[IntMath.multiplyAdd(row, col1, cipherKey)];
                            ciphered[(i + 1)] = cipherCharacters[IntMath.multiplyAdd(row1, col, cipherKey)];
                        }
                    }
                }
            }
            return String.copyValueOf(ciphered);
        }
    }
}
