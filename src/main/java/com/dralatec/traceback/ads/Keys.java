package com.dralatec.traceback.ads;

import java.io.UnsupportedEncodingException;

/**
 * Keys
 * Holds the parts of a key and joins them with decoded separators.
 */
public class Keys {
    private static int index1 = 1;
    private static int index2 = 0;
    private static char blockKeyA = '\u4a6b';
    private static char blockKeyB = '\u3770';
    private static char blockKeyC = '\ud44b';
    private static char blockKeyD = '\ubedc';

    private String prefix;
    private String infix;
    private String suffix;
    private String tail;

    public final static class PrimaryDecoder extends Keys {
        public PrimaryDecoder(String prefix, String suffix) {
            super(prefix, "ui",
                suffix,
                "jscode");
        }

        private static char[] table = {

        };

        private static int index1 = 1;
        private static int index2 = 0;

        private static String decode(String b64, int[] params, boolean reverse) {
            index2 = (index1 + 5) % 128;

            try {
                return _decode(b64 == null ? null : b64.getBytes(""), params, reverse);
            } catch (UnsupportedEncodingException e) {
                throw Keys.sneakyThrow(e);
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

            if (b64 != null) {
                char[] realDeobfuscated = new char[length];
                char prev = 0;
                for (int i = 0; i < length; i++) {

                    index1 = (index2 + 63) % 128;

                    if (b64[i] == 1) {
                        realDeobfuscated[i] = (char) (((deobfuscated[i] << 1) + 1) - prev);
                    } else {
                        realDeobfuscated[i] = (char) ((deobfuscated[i] << 1) - prev);
                        index1 = (index2 + 103) % 128;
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

                deobfuscated = ncpy;
            }

            if (cypher > 0) {
                for (int i = 0; i < length; ++i) {
                    index2 = (index1 + 15) % 128;

                    deobfuscated[i] -= params[2];
                }
            }

            return new String(deobfuscated);
        }
    }

    public final static class SecondaryDecoder extends Keys {
        public SecondaryDecoder(String prefix, String suffix) {
            super(prefix, decode("", new int[]{}, false).intern(),
                    suffix,
                    decode("", new int[]{}, true).intern());
        }

        private static char[] table = {

        };

        private static int index1 = 1;
        private static int index2 = 0;

        private static String decode(String b64, int[] params, boolean reverse) {
            byte[] bytes = null;
            if (b64 != null) {
                index2 = (index1 + 103) % 128;

                try {
                    bytes = b64.getBytes("");
                } catch (UnsupportedEncodingException e) {
                    throw Keys.sneakyThrow(e);
                }
                if (index2 % 2 != 0) {
                    throw new ArithmeticException("/ by zero");
                }
            }

            return _decode(bytes, params, reverse);
        }

        private static String _decode(byte[] b64, int[] params, boolean reverse) {

            int start = params[0];
            int length = params[1];
            int cypher = params[2];
            int shift = params[3];

            char[] array = table;
            char[] deobfuscated = new char[length];

            System.arraycopy(array, start, deobfuscated, 0, length);

            if (b64 != null) {
                char[] realDeobfuscated = new char[length];
                char prev = 0;
                for (int i = 0; i < length; i++) {

                    index1 = (index2 + 15) % 128;

                    if (index1 % 2 == 0 ? b64[i] == 0 : b64[i] == 1) {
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

                deobfuscated = ncpy;
            }

            if (cypher > 0) {

                index1 = (index2 + 121) % 128;

                for (int i = 0; i < length; ++i) {
                    index2 = (index1 + 117) % 128;

                    if (index2 % 2 != 0) {
                        deobfuscated[i] >>>= params[5];
                        i += 64;
                    } else {
                        deobfuscated[i] -= params[2];
                    }
                }
            }

            return new String(deobfuscated);
        }
    }

    public final static class TertiaryDecoder extends Keys {

        public TertiaryDecoder(String prefix, String suffix) {
            super(prefix, decode2("").intern(),
                    suffix,
                    decode2("").intern());
        }

        private static char seedA = '\u4541';
        private static char seedB = '\u8cf7';
        private static char seedC = '\uc0fc';
        private static char seedD = '\uc1e6';
        private static int index1 = 1;
        private static int index2 = 0;

        private static String decode2(String b64) {
            char[] chars = null;
            if (b64 != null) {
                chars = b64.toCharArray();
                index2 = (index1 + 75) % 128;
            }

            return _decode2(chars);
        }

        private static String _decode2(char[] b64) {
            char[] array = b64;
            char[] clear = new char[array.length];
            char[] tmpBlock = new char[2];

            for (int i = 0; i < array.length; i += 2) {
                index2 = (index1 + 113) % 128;

                tmpBlock[0] = array[i];
                tmpBlock[1] = array[i + 1];
                BlockCipher3.decryptBlock(tmpBlock, seedB, seedD, seedA, seedC);
                clear[i] = tmpBlock[0];
                clear[i + 1] = tmpBlock[1];
            }

            char saveLength = clear[0];
            return new String(clear, 1, saveLength);
        }
    }

    public final static class QuaternaryDecoder extends Keys {
        public QuaternaryDecoder(String prefix, String suffix) {
            super(prefix, decode((short) -50, -50, (byte) -74, 1930535921, -1927584832).intern(),
                    suffix,
                    decode((short) 65, -46, (byte) -16, 1930535922, -1927584843).intern());
        }

        private static byte[] byteArray = {
        };

        private static short[] shortArray;

        private static int index1 = 1;
        private static int index2 = 0;

        private static int key1 = 1927584949;
        private static int key2 = 52;
        private static int key3 = -1930535921;

        private static String decode(short decry, int index, byte cypher, int convert, int raise) {
            StringBuilder builder = new StringBuilder();

            index += key2;
            boolean shortIt = false;
            if (index == -1) {
                index1 = (index2 + 37) % 128;

                shortIt = index1 % 2 != 0;
            }

            // Length is read from the table
            if (shortIt) {
                index1 = (index2 + 29) % 128;

                if (byteArray != null) {
                    index = (byte) (byteArray[key3 + convert] + key2);
                } else {
                    index = (short) (shortArray[key3 + convert] + key2);
                }
            }

            if (index > 0) {
                index1 = (index2 + 17) % 128;

                int i = convert + index - 2 + key3;

                if (shortIt) {
                    i++;
                }

                char v = (char) (raise + key1);

                builder.append(v);
                for (int j = 1; j < index; j++, i--) {
                    if (byteArray != null) {
                        index1 = (index2 + 15) % 128;

                        v += (byte) (byteArray[i] + decry) ^ cypher;
                    } else {
                        v += (short) (shortArray[i] + decry) ^ cypher;

                        index1 = (index2 + 69) % 128;
                    }
                    builder.append(v);
                }
            }

            return builder.toString();
        }
    }

    private Keys(String prefix, String infix, String suffix, String tail) {
        this.prefix = prefix;
        this.infix = infix;
        this.suffix = suffix;
        this.tail = tail;
    }

    public final String combine() {
        String combined = "/"
                + prefix + "/" + infix + "/" + suffix + "/" + tail;

        index2 = (index1 + 53) % 128;

        return combined;
    }

    public final String getPrefix() {
        index2 = (index1 + 39) % 128;
        index1 = (index2 + 89) % 128;

        if (index1 % 2 == 0) {
            throw new NullPointerException();
        }
        return prefix;
    }

    public final String getSuffix() {
        index1 = (index2 + 11) % 128;
        index1 = (index2 + 13) % 128;

        if (index1 % 2 == 0) {
            throw new NullPointerException();
        }
        return suffix;
    }

    private static String decodeSeparator(String encoded) {
        char[] array = encoded != null ? encoded.toCharArray() : null;
        char[] clear = new char[array.length];
        char[] tmpBlock = new char[2];

        for (int i = 0; i < array.length; i += 2) {
            index1 = (index2 + 1) % 128;

            tmpBlock[0] = array[i];
            tmpBlock[1] = array[i + 1];
            BlockCipher3.decryptBlock(tmpBlock, blockKeyA, blockKeyB, blockKeyC, blockKeyD);
            clear[i] = tmpBlock[0];
            clear[i + 1] = tmpBlock[1];
        }

        // First decoded char holds the length
        char saveLength = clear[0];
        String decoded = new String(clear, 1, saveLength);

        index1 = (index2 + 111) % 128;

        if (index1 % 2 == 0) {
            throw new NullPointerException();
        }
        return decoded;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
