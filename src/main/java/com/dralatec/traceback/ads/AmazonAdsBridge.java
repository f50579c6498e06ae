/*
 * Exposes the Amazon mobile ads SDK to a script runtime through a ScriptBridge subclass. Scripts
 * resolve SDK classes by short or fully qualified name through findClass, and they call the five
 * named handlers built by createHandlers. These handlers read the app key, turn a type name into
 * an AdProperties.AdType, set a listener on an ad, and create wrapper objects. The two inner
 * wrappers are bound to the bridge instance that created them. They report SDK callbacks to that
 * bridge's dispatch, with an event name and the callback arguments, and then forward them to the
 * script-supplied listener or adapter when one was given. getVersion derives a short version from
 * the SDK's reported version string.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;
import android.content.res.Configuration;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdActivity;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.InterstitialAd;
import com.amazon.device.ads.ModelessInterstitialAd;
import com.amazon.device.ads.SoomlaBridge;
import com.dralatec.traceback.IAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AmazonAdsBridge extends ScriptBridge {
    /**
     * Static counters shared by every instance of the bridge and updated by many of its methods.
     * Each stored value is reduced modulo 128, so after the first update it stays in the range 0
     * to 127.
     */
    private static int opCounter = 1;
    private static int opCursor;
    /**
     * Character table that decodeString reads from, starting at the offset it is given.
     */
    private static char[] encodedChars = {};
    /**
     * Key that decodeString multiplies by each character's position and mixes into that character.
     */
    private static long xorKey = 7022171563105826040L;

    public AmazonAdsBridge(String name, IAgent agent) {
        super(name, agent);
    }

    @Override
    public final String getVersion() {
        int step = opCursor + 45;
        opCounter = step % 128;
        int parity = step % 2;
        String version = getReportedVersion();
        Matcher matcher = Pattern.compile("^.*-([\\d.]+)$").matcher(version);
        // The condition holds exactly when the pattern matched the whole string, which group(1)
        // needs.
        if ((matcher.matches() ? 0 : 1) != 1) {
            int matchStep = opCounter + 123;
            opCursor = matchStep % 128;
            int matchParity = matchStep % 2;
            return matcher.group(1);
        }
        // Without a match, the last separated part is used.
        String[] parts = version.split("-");
        // String.split drops trailing empty strings, so "abc-" splits to just "abc". A version
        // with no hyphen comes back whole as the only element.
        String last = parts[parts.length - 1];
        int splitStep = opCounter + 121;
        opCursor = splitStep % 128;
        int splitParity = splitStep % 2;
        return last;
    }

    /**
     * Returns the string from AdRegistration.getVersion unchanged. getVersion parses this same
     * value, so both report the same SDK version in two forms.
     */
    @Override
    public final String getReportedVersion() {
        int step = opCursor + 21;
        opCounter = step % 128;
        int parity = step % 2;
        String version = AdRegistration.getVersion();
        int nextStep = opCounter + 95;
        opCursor = nextStep % 128;
        if ((nextStep % 2 != 0 ? 0 : 1) != 1) {
            try {
                int trap = 30 / 0;
                return version;
            } catch (Throwable e) {
                throw e;
            }
        }
        return version;
    }

    // Maps the requested key to one of the bridged classes.
    @Override
    final Class findClass(String name) {
        // The lookup runs in two stages. The first switch turns the name's hash into an index, and
        // the second maps that index to a class. Each case confirms the name with equals, so a
        // different string that happens to share a hash leaves index at -1.
        int index = -1;
        // A null name throws NullPointerException here, before any case is tried.
        int hashCode = name.hashCode();
        int marker = 56;
        int absent = 1;
        int present = 0;
        // Case labels are String.hashCode values of the accepted names. For example, "Ad" hashes
        // to 65 * 31 + 100 = 2115, the label used below.
        switch (hashCode) {
            // The fully qualified name is accepted as well as the short one. It gets its own index
            // but shares a return with its short form in the second switch.
            case -2007616762:
                if ((name.equals("com.amazon.device.ads.AdLayout") ? 0 : absent) != 0) {
                    break;
                }
                index = 3;
                break;
            case -1856278195:
                if (name.equals("AdLayout")) {
                    int step = opCursor + 93;
                    opCounter = step % 128;
                    int parity = step % 2;
                    index = 2;
                }
                break;
            case -1836618638:
                if (name.equals("AdActivity")) {
                    index = 0;
                }
                break;
            case -1244093461:
                if (name.equals("com.amazon.device.ads.AdActivity")) {
                    index = 1;
                }
                break;
            case 2115:
                if (name.equals("Ad")) {
                    index = 4;
                }
                break;
            case 297297259:
                if ((!name.equals("ModelessInterstitialAd") ? 1 : present) != 1) {
                    index = 6;
                }
                break;
            case 320151695:
                if ((name.equals("InterstitialAd") ? 0 : absent) != 0) {
                    break;
                }
                index = 5;
                break;
            case 783849221:
                // The test passes only when equals returns true and picks 17. Otherwise marker,
                // 56, is compared against 17 and the case breaks with index still -1.
                if ((name.equals("TBAdListener") ? 17 : marker) != 17) {
                    break;
                }
                index = 12;
                break;
            case 930237053:
                if (name.equals("AdActivityAdapter")) {
                    index = 11;
                }
                break;
            case 1036908700:
                if (name.equals("AdRegistration")) {
                    int step = opCounter + 29;
                    opCursor = step % 128;
                    int parity = step % 2;
                    index = 7;
                }
                break;
            case 1165508119:
                if (name.equals("AdListener")) {
                    index = 10;
                }
                break;
            case 1561344470:
                if (name.equals("AdProperties")) {
                    index = 8;
                }
                break;
            case 1626778063:
                // The index chosen here depends on the parity of the running counter. Only 13 has
                // a matching case below.
                if (name.equals("TBAdActivityAdapter")) {
                    int step = opCounter + 29;
                    opCursor = step % 128;
                    index = (step % 2 != 0 ? 0 : absent) != 0 ? 13 : 65;
                }
                break;
            case 1955869213:
                if (name.equals("AdType")) {
                    index = 9;
                }
                break;
            default:
                break;
        }
        // The AdActivity and AdLayout names use adjacent indices that share a return, so short and
        // qualified spellings resolve to the same class. Any name not listed in the first switch
        // reaches default and returns null.
        switch (index) {
            case 0:
            case 1:
                return AdActivity.class;
            case 2:
            case 3:
                return AdLayout.class;
            case 4:
                return Ad.class;
            case 5:
                return InterstitialAd.class;
            case 6:
                return ModelessInterstitialAd.class;
            case 7:
                return AdRegistration.class;
            case 8:
                return AdProperties.class;
            case 9:
                return AdProperties.AdType.class;
            case 10:
                return AdListener.class;
            case 11:
                return AdActivity.AdActivityAdapter.class;
            // This name resolves to the bridge's own wrapper class rather than an SDK type, which
            // lets scripts refer to the wrapper by name.
            case 12:
                return AmazonAdsBridge.AdListenerWrapper.class;
            case 13:
                return AdActivityWrapper.class;
            default:
                return null;
        }
    }

    /**
     * Builds a new map on each call, keyed by the method name a script invokes. Every handler
     * reads its arguments from args by position and casts them. A missing argument therefore
     * throws IndexOutOfBoundsException, and an argument of the wrong type throws
     * ClassCastException.
     */
    @Override
    final Map<String, ScriptBridge.Handler> createHandlers() {
        Map<String, ScriptBridge.Handler> map = new HashMap<>();
        // self captures the bridge instance so the two wrapper factories can create inner-class
        // objects bound to it from inside the anonymous handlers.
        AmazonAdsBridge self = this;
        map.put("getAmazonAppKey", new ScriptBridge.Handler() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback context) {
                // Ignores its arguments and returns the app key read by getAppKey.
                return AmazonAdsBridge.getAppKey();
            }
        });
        map.put("adTypeForName", new ScriptBridge.Handler() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback context) {
                // Returns null when the first argument names none of the five known ad types.
                return AmazonAdsBridge.adTypeOf((String) args.get(0));
            }
        });
        map.put("setAdListener", new ScriptBridge.Handler() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback context) {
                // Setting a listener has no result, so the handler returns null to the script.
                AmazonAdsBridge.setListener((Ad) args.get(0), (AdListener) args.get(1));
                return null;
            }
        });
        map.put("createTBAdListener", new ScriptBridge.Handler() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback context) {
                // context is the callback of this script call. The wrapper keeps it and hands it
                // to dispatch with each later event.
                return AmazonAdsBridge.wrapListener(self, (AdListener) args.get(0), context);
            }
        });
        map.put("createTBAdActivityAdapter", new ScriptBridge.Handler() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback context) {
                // Works like createTBAdListener but wraps an activity adapter, so activity
                // lifecycle callbacks reach the script.
                return AmazonAdsBridge.wrapAdapter(self, (AdActivity.AdActivityAdapter) args.get(0), context);
            }
        });
        int step = opCounter + 35;
        opCursor = step % 128;
        if ((step % 2 != 0 ? 7 : 11) != 11) {
            try {
                ((AmazonAdsBridge) null).super$hashCode();
                return map;
            } catch (Throwable e) {
                throw e;
            }
        }
        return map;
    }

    /**
     * Returns the app key obtained from SoomlaBridge.getAppKey. Both branches read it the same
     * way.
     */
    static String getAppKey() {
        int step = opCounter + 103;
        opCursor = step % 128;
        String value;
        if ((step % 2 != 0 ? 73 : 29) != 29) {
            value = SoomlaBridge.getAppKey();
            try {
                ((AmazonAdsBridge) null).super$hashCode();
            } catch (Throwable e) {
                throw e;
            }
        } else {
            value = SoomlaBridge.getAppKey();
        }
        return value;
    }

    /**
     * Resolves one of five AMAZONADS_AD_TYPE_* names to its AdProperties.AdType constant, using
     * the same hash-then-equals scheme as findClass. Any other name yields null, and a null name
     * throws NullPointerException.
     */
    static Enum adTypeOf(String name) {
        int index = -1;
        int hashCode = name.hashCode();
        int zero = 0;
        switch (hashCode) {
            case -1386349364:
                if (name.equals("AMAZONADS_AD_TYPE_IMAGE_BANNER")) {
                    int step = opCursor + 105;
                    opCounter = step % 128;
                    int parity = step % 2;
                    int nextStep = opCounter + 73;
                    opCursor = nextStep % 128;
                    int nextParity = nextStep % 2;
                    index = 0;
                }
                break;
            case -751287757:
                if (name.equals("AMAZONADS_AD_TYPE_MODELESS_INTERSTITIAL")) {
                    int step = opCursor + 31;
                    opCounter = step % 128;
                    int parity = step % 2;
                    index = 4;
                }
                break;
            case 637293896:
                // The ternary yields 1 only when the name matches, so index becomes 3 only for an
                // exact match.
                if ((name.equals("AMAZONADS_AD_TYPE_INTERSTITIAL") ? 1 : zero) != 0) {
                    index = 3;
                }
                break;
            // The two MRAID names differ only in their final character, '1' versus '2'. Their
            // hashes therefore differ by exactly one: 787808173 and 787808174.
            case 787808173:
                if (name.equals("AMAZONADS_AD_TYPE_MRAID_1")) {
                    int step = opCounter + 43;
                    opCursor = step % 128;
                    int parity = step % 2;
                    index = 1;
                }
                break;
            case 787808174:
                if ((!name.equals("AMAZONADS_AD_TYPE_MRAID_2") ? 1 : zero) != 1) {
                    int step = opCounter + 43;
                    opCursor = step % 128;
                    int parity = step % 2;
                    index = 2;
                }
                break;
            default:
                break;
        }
        // The nested tests map index 0 to IMAGE_BANNER, 1 to MRAID_1, 2 to MRAID_2, 3 to
        // INTERSTITIAL and 4 to MODELESS_INTERSTITIAL. The unmatched value -1 passes every test
        // and returns null.
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    if (index != 3) {
                        if (index != 4) {
                            return null;
                        }
                        return AdProperties.AdType.MODELESS_INTERSTITIAL;
                    }
                    return AdProperties.AdType.INTERSTITIAL;
                }
                return AdProperties.AdType.MRAID_2;
            }
            return AdProperties.AdType.MRAID_1;
        }
        return AdProperties.AdType.IMAGE_BANNER;
    }

    static void setListener(Ad ad, AdListener listener) {
        int step = opCounter + 59;
        opCursor = step % 128;
        int branch = step % 2 != 0 ? 33 : 1;
        // Hands the listener straight to the ad. A null ad throws NullPointerException before the
        // counters are touched again.
        ad.setListener(listener);
        if (branch != 1) {
            try {
                ((AmazonAdsBridge) null).super$hashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        int nextStep = opCursor + 121;
        opCounter = nextStep % 128;
        if ((nextStep % 2 == 0 ? 0 : 1) != 1) {
            try {
                ((AmazonAdsBridge) null).super$hashCode();
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * The method is static, so it uses bridge.new to bind the wrapper to the bridge it is given.
     * That bridge is what the wrapper's amazonBridge field then holds.
     */
    static AmazonAdsBridge.AdListenerWrapper wrapListener(AmazonAdsBridge bridge, AdListener listener, ScriptCallback context) {
        AmazonAdsBridge.AdListenerWrapper wrapper = bridge.new AdListenerWrapper(listener, context);
        int step = opCursor + 63;
        opCounter = step % 128;
        if ((step % 2 == 0 ? 38 : 86) != 38) {
            return wrapper;
        }
        try {
            int trap = 51 / 0;
            return wrapper;
        } catch (Throwable e) {
            throw e;
        }
    }

    static Object wrapAdapter(AmazonAdsBridge bridge, AdActivity.AdActivityAdapter adapter, ScriptCallback context) {
        // Uses the same inner-class binding as wrapListener. It returns Object because the handler
        // only passes the result back to the script.
        AdActivityWrapper wrapper = bridge.new AdActivityWrapper(adapter, context);
        int step = opCounter + 17;
        opCursor = step % 128;
        int parity = step % 2;
        return wrapper;
    }

    // Decodes a slice of the XOR-encoded character table.
    private static String decodeString(int length, int offset, char mask) {
        int step = opCounter + 63;
        opCursor = step % 128;
        int parity = step % 2;
        int index = 0;
        // length and offset must keep offset + length within the table, or the loop throws
        // ArrayIndexOutOfBoundsException.
        char[] chars = new char[length];
        while ((index < length ? 74 : 77) != 77) {
            // Each output character is the table entry at offset + index, XORed with index times
            // xorKey and then with mask. The result is narrowed to char, so only the low 16 bits
            // of the 64-bit product affect the result.
            chars[index] = (char) (encodedChars[offset + index] ^ index * xorKey ^ mask);
            index++;
            int loopStep = opCursor + 15;
            opCounter = loopStep % 128;
            int loopParity = loopStep % 2;
        }
        return new String(chars);
    }

    // Reports each activity callback to the bridge before forwarding it to the wrapped adapter.
    class AdActivityWrapper implements AdActivity.AdActivityAdapter, ListenerHolder {
        /**
         * These counters and the decoding table belong to the wrapper class. They are separate
         * from the outer bridge's fields of the same names.
         */
        private static int opCounter = 1;
        private static int opCursor;
        private static char[] encodedChars = {};
        private static long xorKey = -8178680286119731193L;
        /**
         * Captures the enclosing bridge at construction, so callbacks reach the bridge that
         * created this wrapper.
         */
        private AmazonAdsBridge amazonBridge = AmazonAdsBridge.this;
        /**
         * May be null. Each forwarding method checks it before calling through and then only
         * reports the event.
         */
        private AdActivity.AdActivityAdapter adapter;
        /**
         * Script callback passed to dispatch alongside each event of this wrapper.
         */
        private ScriptCallback call;

        AdActivityWrapper(AdActivity.AdActivityAdapter adapter, ScriptCallback call) {
            this.adapter = adapter;
            this.call = call;
        }

        @Override
        public void setActivity(Activity activity) {
            // Dispatch runs before forwarding, so the script side sees the activity before the
            // wrapped adapter receives it.
            amazonBridge.dispatch(this, call, "AdActivityAdapter.setActivity", activity);
            if ((adapter != null ? 64 : 15) != 15) {
                int step = opCounter + 31;
                opCursor = step % 128;
                if ((step % 2 != 0 ? 62 : 58) != 62) {
                    adapter.setActivity(activity);
                } else {
                    adapter.setActivity(activity);
                    try {
                        ((AdActivityWrapper) null).super$hashCode();
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            }
            int step = opCounter + 95;
            opCursor = step % 128;
            int parity = step % 2;
        }

        @Override
        public void preOnCreate() {
            // Reports the event with no extra arguments, then forwards it when an adapter is set.
            amazonBridge.dispatch(this, call, "AdActivityAdapter.preOnCreate");
            if ((adapter != null ? 1 : 0) == 1) {
                int step = opCursor + 87;
                opCounter = step % 128;
                int parity = step % 2;
                adapter.preOnCreate();
                int nextStep = opCounter + 81;
                opCursor = nextStep % 128;
                int nextParity = nextStep % 2;
            }
        }

        @Override
        public void onCreate() {
            int step = opCursor + 25;
            opCounter = step % 128;
            int parity = step % 2;
            amazonBridge.dispatch(this, call, "AdActivityAdapter.onCreate");
            if ((adapter != null ? 83 : 1) == 83) {
                int innerStep = opCursor + 31;
                opCounter = innerStep % 128;
                int innerParity = innerStep % 2;
                adapter.onCreate();
            }
            int lastStep = opCursor + 85;
            opCounter = lastStep % 128;
            int lastParity = lastStep % 2;
        }

        /**
         * Both branches of the parity test dispatch first and return early when no adapter is set.
         * Otherwise control falls through to adapter.onPause.
         */
        @Override
        public void onPause() {
            int step = opCursor + 121;
            opCounter = step % 128;
            if ((step % 2 == 0 ? 0 : 1) != 0) {
                amazonBridge.dispatch(this, call, "AdActivityAdapter.onPause");
                if ((adapter != null ? 32 : 76) != 32) {
                    int exitStep = opCounter + 61;
                    opCursor = exitStep % 128;
                    int exitParity = exitStep % 2;
                    return;
                }
            } else {
                // This branch takes its event name from decodeString rather than a literal.
                amazonBridge.dispatch(this, call, decodeString(12, 4, '\0').intern());
                if (adapter == null) {
                    int exitStep = opCounter + 61;
                    opCursor = exitStep % 128;
                    int exitParity = exitStep % 2;
                    return;
                }
            }
            int forwardStep = opCounter + 7;
            opCursor = forwardStep % 128;
            int forwardParity = forwardStep % 2;
            adapter.onPause();
            int lastStep = opCounter + 61;
            opCursor = lastStep % 128;
            int lastParity = lastStep % 2;
        }

        @Override
        public void onResume() {
            int step = opCursor + 85;
            opCounter = step % 128;
            int parity = step % 2;
            // The event is reported even when no adapter is set. Forwarding happens only when one
            // is present.
            amazonBridge.dispatch(this, call, "AdActivityAdapter.onResume");
            if ((adapter != null ? 51 : 19) != 19) {
                adapter.onResume();
            }
            int nextStep = opCounter + 19;
            opCursor = nextStep % 128;
            if ((nextStep % 2 != 0 ? 42 : 71) != 42) {
                return;
            }
            try {
                ((AdActivityWrapper) null).super$hashCode();
                return;
            } catch (Throwable e) {
                throw e;
            }
        }

        @Override
        public void onWindowFocusChanged() {
            AmazonAdsBridge bridge = amazonBridge;
            ScriptCallback context = call;
            String event = "AdActivityAdapter.onWindowFocusChanged";
            int zero = 0;
            // The event name and callback go to the bridge before the null check, as in the other
            // callbacks.
            bridge.dispatch(this, context, event);
            if ((adapter != null ? 76 : 87) != 87) {
                int step = opCursor + 31;
                opCounter = step % 128;
                int branch = step % 2 != 0 ? 1 : zero;
                adapter.onWindowFocusChanged();
                if (branch == 0) {
                    try {
                        int length = ((Object[]) null).length;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            }
            int step = opCursor + 21;
            opCounter = step % 128;
            if ((step % 2 == 0 ? 17 : 16) != 16) {
                try {
                    int length = ((Object[]) null).length;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }

        @Override
        public void onStop() {
            // Forwarding is guarded by the null check, so a wrapper created without an adapter
            // only reports the event.
            amazonBridge.dispatch(this, call, "AdActivityAdapter.onStop");
            if ((adapter != null ? 1 : 0) != 0) {
                int step = opCursor + 65;
                opCounter = step % 128;
                int parity = step % 2;
                adapter.onStop();
                int nextStep = opCounter + 85;
                opCursor = nextStep % 128;
                int nextParity = nextStep % 2;
            }
        }

        @Override
        public void onDestroy() {
            int step = opCursor + 43;
            opCounter = step % 128;
            // Both branches dispatch and return when no adapter is set; otherwise both fall
            // through to adapter.onDestroy.
            if ((step % 2 == 0 ? 53 : 44) != 53) {
                amazonBridge.dispatch(this, call, "AdActivityAdapter.onDestroy");
                if (adapter == null) {
                    return;
                }
            } else {
                amazonBridge.dispatch(this, call, decodeString(114, 27149, '\0').intern(), new Object[1]);
                if ((adapter != null ? 80 : 46) != 80) {
                    return;
                }
            }
            int forwardStep = opCounter + 9;
            opCursor = forwardStep % 128;
            int forwardParity = forwardStep % 2;
            adapter.onDestroy();
        }

        @Override
        public void onConfigurationChanged(Configuration configuration) {
            int step = opCursor + 39;
            opCounter = step % 128;
            int branch = step % 2 == 0 ? 81 : 42;
            int absent = 1;
            if (branch != 81) {
                // Passes the new configuration as the event argument before forwarding it.
                amazonBridge.dispatch(this, call, "AdActivityAdapter.onConfigurationChanged", configuration);
                if ((adapter != null ? 0 : absent) != 0) {
                    return;
                }
            } else {
                AmazonAdsBridge bridge = amazonBridge;
                ScriptCallback context = call;
                String event = decodeString(67, 27346, '\0').intern();
                Object[] args = new Object[0];
                args[1] = configuration;
                bridge.dispatch(this, context, event, args);
                if ((adapter != null ? 4 : 77) == 77) {
                    return;
                }
            }
            // Reached only when an adapter is set, since both branches return earlier otherwise.
            adapter.onConfigurationChanged(configuration);
            int lastStep = opCursor + 125;
            opCounter = lastStep % 128;
            int lastParity = lastStep % 2;
        }

        /**
         * Returns the wrapped adapter's answer when an adapter is set, and false when none is.
         */
        @Override
        public boolean onBackPressed() {
            AmazonAdsBridge bridge = amazonBridge;
            ScriptCallback context = call;
            int zero = 0;
            bridge.dispatch(this, context, "AdActivityAdapter.onBackPressed");
            if ((adapter != null ? 0 : 1) != 1) {
                int step = opCursor + 57;
                opCounter = step % 128;
                int branch = step % 2 == 0 ? 1 : zero;
                boolean handled = adapter.onBackPressed();
                if (branch != 1) {
                    return handled;
                }
                try {
                    int length = ((Object[]) null).length;
                    return handled;
                } catch (Throwable e) {
                    throw e;
                }
            }
            int step = opCounter + 47;
            opCursor = step % 128;
            int parity = step % 2;
            return false;
        }

        /**
         * Returns the adapter given at construction, unchanged and possibly null.
         */
        @Override
        public final Object getListener() {
            int step = opCursor + 41;
            opCounter = step % 128;
            int parity = step % 2;
            AdActivity.AdActivityAdapter wrapped = this.adapter;
            int nextStep = opCursor + 117;
            opCounter = nextStep % 128;
            if ((nextStep % 2 == 0 ? 0 : 1) != 1) {
                try {
                    int length = ((Object[]) null).length;
                    return wrapped;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return wrapped;
        }

        // Decodes a slice of the XOR-encoded character table.
        private static String decodeString(int length, int offset, char mask) {
            int step = opCounter + 59;
            opCursor = step % 128;
            if (step % 2 != 0) {}
            char[] chars = new char[length];
            for (int index = 0; (index < length ? 0 : 1) != 1; index++) {
                // Same per-character formula as the outer decodeString, applied to this class's
                // own table and key.
                chars[index] = (char) (encodedChars[offset + index] ^ index * xorKey ^ mask);
            }
            String decoded = new String(chars);
            int nextStep = opCursor + 69;
            opCounter = nextStep % 128;
            int nextParity = nextStep % 2;
            return decoded;
        }

        /**
         * Calls the superclass hashCode directly, bypassing any override on this class.
         */
        private int super$hashCode() {
            return super.hashCode();
        }
    }

    // Reports each ad event to the bridge before forwarding it to the wrapped listener.
    class AdListenerWrapper implements AdListener, ListenerHolder {
        private static int opCounter = 1;
        private static int opCursor;
        /**
         * Captures the enclosing bridge, so events reach the bridge that created this wrapper.
         */
        private AmazonAdsBridge amazonBridge = AmazonAdsBridge.this;
        /**
         * May be null. Each callback checks it before forwarding, and the events are still
         * reported to the bridge.
         */
        private AdListener listener;
        private ScriptCallback call;

        AdListenerWrapper(AdListener listener, ScriptCallback call) {
            this.listener = listener;
            this.call = call;
        }

        @Override
        public void onAdLoaded(Ad ad, AdProperties properties) {
            // Passes both the ad and its properties as event arguments, in the same order the SDK
            // supplies them.
            amazonBridge.dispatch(this, call,
                    "AdListener.onAdLoaded", ad, properties);
            if ((listener != null ? 0 : 1) != 1) {
                int step = opCursor + 13;
                opCounter = step % 128;
                if ((step % 2 == 0 ? 1 : 0) != 1) {
                    listener.onAdLoaded(ad, properties);
                } else {
                    listener.onAdLoaded(ad, properties);
                    try {
                        int trap = 38 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            }
            int step = opCursor + 27;
            opCounter = step % 128;
            int parity = step % 2;
        }

        @Override
        public void onAdFailedToLoad(Ad ad, AdError error) {
            int step = opCounter + 5;
            opCursor = step % 128;
            int parity = step % 2;
            int absent = 1;
            // Both branches do the same work: dispatch the ad and error, then forward them only
            // when a listener is set.
            if ((parity != 0 ? 1 : 0) != 0) {
                amazonBridge.dispatch(this, call,
                        "AdListener.onAdFailedToLoad", ad, error);
                if ((listener != null ? 0 : absent) == 0) {
                    listener.onAdFailedToLoad(ad, error);
                }
            } else {
                amazonBridge.dispatch(this, call,
                        "AdListener.onAdFailedToLoad", ad, error);
                if ((listener != null ? 15 : 37) == 15) {
                    listener.onAdFailedToLoad(ad, error);
                }
            }
            int lastStep = opCursor + 19;
            opCounter = lastStep % 128;
            int lastParity = lastStep % 2;
        }

        @Override
        public void onAdExpanded(Ad ad) {
            // Forwards only when a listener is set, after the event has been reported.
            amazonBridge.dispatch(this, call,
                    "AdListener.onAdExpanded", ad);
            if ((listener == null ? 0 : 1) != 0) {
                int step = opCounter + 71;
                opCursor = step % 128;
                int parity = step % 2;
                listener.onAdExpanded(ad);
                int nextStep = opCounter + 121;
                opCursor = nextStep % 128;
                int nextParity = nextStep % 2;
            }
        }

        @Override
        public void onAdCollapsed(Ad ad) {
            // The ternary yields 1 for a null listener, so forwarding is skipped in that case.
            amazonBridge.dispatch(this, call,
                    "AdListener.onAdCollapsed", ad);
            if ((listener == null ? 1 : 0) != 1) {
                int step = opCursor + 27;
                opCounter = step % 128;
                int parity = step % 2;
                listener.onAdCollapsed(ad);
                int nextStep = opCounter + 81;
                opCursor = nextStep % 128;
                int nextParity = nextStep % 2;
            }
        }

        @Override
        public void onAdDismissed(Ad ad) {
            // Both branches dispatch the event and return when no listener is set. Otherwise both
            // reach the forwarding call below.
            int step = opCursor + 55;
            opCounter = step % 128;
            if ((step % 2 == 0 ? 1 : 0) != 0) {
                amazonBridge.dispatch(this, call,
                        "AdListener.onAdDismissed", ad);
                if (listener == null) {
                    return;
                }
            } else {
                amazonBridge.dispatch(this, call,
                        "AdListener.onAdDismissed", ad);
                if ((listener != null ? 22 : 53) != 22) {
                    return;
                }
            }
            listener.onAdDismissed(ad);
            int lastStep = opCursor + 63;
            opCounter = lastStep % 128;
            int lastParity = lastStep % 2;
        }

        /**
         * Returns the listener given at construction, unchanged and possibly null.
         */
        @Override
        public final Object getListener() {
            int step = opCounter + 39;
            opCursor = step % 128;
            int parity = step % 2;
            AdListener wrapped = listener;
            int nextStep = opCounter + 113;
            opCursor = nextStep % 128;
            if ((nextStep % 2 != 0 ? 22 : 28) != 22) {
                return wrapped;
            }
            try {
                int length = ((Object[]) null).length;
                return wrapped;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Calls the superclass hashCode directly, bypassing any override on this class.
     */
    private int super$hashCode() {
        return super.hashCode();
    }
}
