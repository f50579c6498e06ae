/*
 * Three SdkAdapter implementations, one per Unity class (UnityServices, UnityAds and
 * AdUnitActivity), each reporting that class's fully qualified name, its Class object, an optional
 * PrimaryDecoder config, an optional ScriptBridge bound to an IAgent, and an SDK key.
 * UnityServicesProvider and AdUnitActivityProvider build a fresh config and a UnityAdapters bridge
 * on every call. UnityAdsProvider returns null for config, bridge and key, so callers must check
 * for null. Each nested class keeps its own pair of static counters, which every method advances
 * and which are shared by all instances of that class.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;
import com.unity3d.ads.adunit.AdUnitActivity;
import com.unity3d.ads2.UnityAds;
import com.unity3d.services.UnityServices;

public final class AdProviders {
    public static final class UnityServicesProvider implements SdkAdapter {

        @Override
        public final String getName() {
            // On a first call stateIndex is still 1, so next is 48 and stateCounter becomes 48; 48
            // is even, so the literal class name is returned.
            int next = stateIndex + 47;
            stateCounter = next % 128;
            String name;
            if ((next % 2 != 0 ? 1 : 0) != 0) {
                name = decodeString("")
                        .intern();
                try {
                    ((UnityServicesProvider) null).superHashCode();
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                // The name is spelled to match the class that getSdkClass returns, so the two stay
                // consistent.
                name = "com.unity3d.services.UnityServices";
            }
            return name;
        }

        @Override
        public final Class getSdkClass() {
            // Starting from stateCounter 0, next is 89, which is odd, so the test yields 7, the
            // branch is skipped and stateIndex becomes 89.
            int next = stateCounter + 89;
            stateIndex = next % 128;
            if ((next % 2 == 0 ? 83 : 7) != 7) {
                try {
                    ((UnityServicesProvider) null).superHashCode();
                } catch (Throwable e) {
                    throw e;
                }
            }
            return UnityServices.class;
        }

        @Override
        public final Keys.PrimaryDecoder getConfig() {
            // A new config is built on every call, pairing the placement key "unity_placements"
            // with the version "1.0", so callers never share one instance.
            Keys.PrimaryDecoder adConfig2 = new Keys.PrimaryDecoder("unity_placements", "1.0");
            int next = stateCounter + 1;
            stateIndex = next % 128;
            int parity = next % 2;
            return adConfig2;
        }

        @Override
        public final ScriptBridge createBridge(IAgent iAgent) {
            // The bridge name "unity" is the same string that getSdkKey returns, and the agent is
            // handed straight to the ScriptBridge superclass.
            UnityAdapters.UnityServicesAdapter unityServicesAdapter = new UnityAdapters.UnityServicesAdapter("unity",
                    iAgent);
            int next = stateCounter + 95;
            stateIndex = next % 128;
            int parity = next % 2;
            return unityServicesAdapter;
        }

        @Override
        public final String getSdkKey() {
            // Both counter steps start from the same stateCounter value, so only the second sum,
            // (stateCounter + 69) mod 128, remains in stateIndex; neither step changes the key
            // returned.
            int next = stateCounter + 79;
            stateIndex = next % 128;
            int parity = next % 2;
            String string = "unity";
            int after = stateCounter + 69;
            stateIndex = after % 128;
            int afterParity = after % 2;
            return string;
        }

        // Counters whose parity selects between equivalent branches.
        private static int stateIndex = 1;
        private static int stateCounter;
        /**
         * The XOR with this long is cast to int and then to char, so only its low 16 bits affect a
         * decoded char.
         */
        private static long xorKey = -851584264080669710L;

        // Decodes an encoded string constant; the first char is the seed.
        private static String decodeString(String encoded) {
            Object source = encoded;
            int next = stateIndex + 13;
            stateCounter = next % 128;
            int parity = next % 2;
            int i = 1;
            if ((encoded != null ? 0 : 1) != 1) {
                int step = stateIndex + 27;
                stateCounter = step % 128;
                if ((step % 2 != 0 ? 0 : 1) != 1) {
                    source = encoded.toCharArray();
                    try {
                        int length = ((Object[]) null).length;
                    } catch (Throwable e) {
                        throw e;
                    }
                } else {
                    source = encoded.toCharArray();
                }
            }
            // Input char 0 is consumed as the seed, so the result is always one char shorter than
            // the input.
            char[] chars = (char[]) source;
            char seed = chars[0];
            char[] decoded = new char[chars.length - 1];
            for (; i < chars.length; i++) {
                int step = stateIndex + 83;
                stateCounter = step % 128;
                int stepParity = step % 2;
                // Char i is XORed with i times the seed and with xorKey; for example, with seed 3
                // at i = 2 the middle term is 6.
                decoded[i - 1] = (char) (int) (chars[i] ^ i * seed ^ xorKey);
            }
            return new String(decoded);
        }

        /**
         * Calls Object.hashCode through super, giving the identity hash and bypassing any override
         * in this class.
         */
        private int superHashCode() {
            return super.hashCode();
        }
    }

    /**
     * Supplies only a name and a class: getConfig, createBridge and getSdkKey all return null, so
     * this SDK gets no placement config, no script bridge and no key.
     */
    public static final class UnityAdsProvider implements SdkAdapter {
        // Counters whose parity selects between equivalent branches.
        private static int stateIndex = 1;
        private static int stateCounter;

        @Override
        public final String getName() {
            // From stateCounter 0, stateIndex becomes 121, and 121 + 63 = 184 gives stateCounter
            // 184 mod 128 = 56.
            int next = stateCounter + 121;
            stateIndex = next % 128;
            String string = "com.unity3d.ads2.UnityAds";
            int after = stateIndex + 63;
            stateCounter = after % 128;
            int parity = after % 2;
            return string;
        }

        @Override
        public final Class getSdkClass() {
            // From stateCounter 0, next is 29, which is odd, so the test yields 0 and the first
            // branch returns UnityAds.class directly.
            int next = stateCounter + 29;
            stateIndex = next % 128;
            Class<UnityAds> sdkClass;
            if ((next % 2 == 0 ? 75 : 0) != 75) {
                sdkClass = UnityAds.class;
            } else {
                sdkClass = UnityAds.class;
                try {
                    ((UnityAdsProvider) null).superHashCode();
                } catch (Throwable e) {
                    throw e;
                }
            }
            return sdkClass;
        }

        @Override
        public final Keys.PrimaryDecoder getConfig() {
            // From stateIndex 1, next is 32, which is even, so the test yields 1, the branch is
            // skipped and null is returned.
            int next = stateIndex + 31;
            stateCounter = next % 128;
            if ((next % 2 != 0 ? 0 : 1) == 0) {
                try {
                    ((UnityAdsProvider) null).superHashCode();
                } catch (Throwable e) {
                    throw e;
                }
            }
            return null;
        }

        @Override
        public final ScriptBridge createBridge(IAgent iAgent) {
            // Whatever branch the counter picks, a normal return yields null, so no bridge exists
            // for this SDK.
            int next = stateCounter + 75;
            stateIndex = next % 128;
            if ((next % 2 == 0 ? 0 : 1) != 1) {
                try {
                    int unused = 51 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            int after = stateIndex + 11;
            stateCounter = after % 128;
            int parity = after % 2;
            return null;
        }

        @Override
        public final String getSdkKey() {
            // From stateIndex 1, next is 112, which is even, so the test yields 54 and the method
            // returns null at once.
            int next = stateIndex + 111;
            stateCounter = next % 128;
            if ((next % 2 != 0 ? 62 : 54) == 62) {
                try {
                    int unused = 1 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return null;
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    /**
     * Describes Unity's ad activity, with placement key "unity_adunit_placements" and bridge name
     * "unity_adunit", while its literal SDK key "unity" is the same one UnityServicesProvider
     * returns.
     */
    public static final class AdUnitActivityProvider implements SdkAdapter {

        // Counters whose parity selects between equivalent branches.
        private static int stateIndex = 1;
        private static int stateCounter;
        private static long xorKey = 6936314315093844416L;

        @Override
        public final String getName() {
            // Both steps write stateIndex from stateCounter, so the second one, (stateCounter +
            // 19) mod 128, overwrites the first.
            int next = stateCounter + 115;
            stateIndex = next % 128;
            int parity = next % 2;
            String string = "com.unity3d.ads.adunit.AdUnitActivity";
            int after = stateCounter + 19;
            stateIndex = after % 128;
            if ((after % 2 == 0 ? 0 : 1) != 1) {
                try {
                    ((AdUnitActivityProvider) null).superHashCode();
                    return string;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return string;
        }

        @Override
        public final Class getSdkClass() {
            // From stateCounter 0, next is 57, which is odd, so the first branch is taken; then 57
            // + 43 = 100 is even, the test yields 81 and the class is returned at once.
            int next = stateCounter + 57;
            stateIndex = next % 128;
            Class<AdUnitActivity> sdkClass;
            if ((next % 2 == 0 ? 96 : 69) != 96) {
                sdkClass = AdUnitActivity.class;
            } else {
                sdkClass = AdUnitActivity.class;
                try {
                    ((AdUnitActivityProvider) null).superHashCode();
                } catch (Throwable e) {
                    throw e;
                }
            }
            int after = stateIndex + 43;
            stateCounter = after % 128;
            if ((after % 2 != 0 ? 78 : 81) != 78) {
                return sdkClass;
            }
            try {
                ((AdUnitActivityProvider) null).superHashCode();
                return sdkClass;
            } catch (Throwable e) {
                throw e;
            }
        }

        @Override
        public final Keys.PrimaryDecoder getConfig() {
            // As with the services provider, a fresh config is built each call, here keyed
            // "unity_adunit_placements" at version "1.0".
            Keys.PrimaryDecoder adConfig2 = new Keys.PrimaryDecoder("unity_adunit_placements", "1.0");
            int next = stateIndex + 61;
            stateCounter = next % 128;
            int parity = next % 2;
            return adConfig2;
        }

        @Override
        public final ScriptBridge createBridge(IAgent iAgent) {
            // Each call builds a new AdUnitAdapter, whose findClass resolves only the name
            // "AdUnitActivity".
            UnityAdapters.AdUnitAdapter adUnitAdapter = new UnityAdapters.AdUnitAdapter("unity_adunit",
                    iAgent);
            int next = stateCounter + 75;
            stateIndex = next % 128;
            int parity = next % 2;
            return adUnitAdapter;
        }

        @Override
        public final String getSdkKey() {
            // From stateIndex 1, next is 40, which is even, so the test yields 72 and the literal
            // "unity" is returned.
            int next = stateIndex + 39;
            stateCounter = next % 128;
            String string;
            if ((next % 2 != 0 ? 66 : 72) != 72) {
                string = decodeString("").intern();
                try {
                    ((AdUnitActivityProvider) null).superHashCode();
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                string = "unity";
            }
            return string;
        }

        // Decodes an encoded string constant; the first char is the seed.
        private static String decodeString(String str) {
            Object source = str;
            int next = stateCounter + 85;
            stateIndex = next % 128;
            int parity = next % 2;
            if ((str != null ? 0 : 1) != 1) {
                int step = stateIndex + 5;
                stateCounter = step % 128;
                int stepParity = step % 2;
                source = str.toCharArray();
            }
            char[] arrc = (char[]) source;
            char c = arrc[0];
            char[] baseActivition = new char[arrc.length - 1];
            int i = 1;
            while (i < arrc.length) {
                int step = stateIndex + 93;
                stateCounter = step % 128;
                if ((step % 2 != 0 ? 0 : 1) != 1) {
                    baseActivition[i >>> 1] = (char) (int) ((arrc[i] ^ i >> c) * xorKey);
                    i += 2;
                    continue;
                }
                // This is the same transform as UnityServicesProvider.decodeString, but with this
                // class's own xorKey, so the same input yields different output in the two
                // classes.
                baseActivition[i - 1] = (char) (int) (arrc[i] ^ i * c ^ xorKey);
                i++;
            }
            return new String(baseActivition);
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }
}
