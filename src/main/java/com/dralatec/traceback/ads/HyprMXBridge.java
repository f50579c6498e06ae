/*
 * Exposes HyprMX SDK classes, objects and listener callbacks to a script layer through the
 * ScriptBridge contract. findClass turns a lookup name into a class, and createHandlers builds a
 * name-to-Handler map whose entries mostly read a field or call a getter on the object passed as
 * the first script argument. The create* handlers wrap SDK listeners so that each callback is
 * first reported through the owning bridge's dispatch and then forwarded to the original listener.
 * OfferBridge and PlacementBridge each start from the base map and the base lookup, then add their
 * own entries. Static counters in every class are stepped on most calls, and their parity picks
 * between branches.
 */
package com.dralatec.traceback.ads;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.hyprmx.android.BuildConfig;
import com.hyprmx.android.sdk.HyprMXHelper;
import com.hyprmx.android.sdk.activity.HyprMXBaseViewController;
import com.hyprmx.android.sdk.activity.HyprMXMraidViewController;
import com.hyprmx.android.sdk.activity.HyprMXNoOffersActivity;
import com.hyprmx.android.sdk.activity.HyprMXOfferViewerActivity;
import com.hyprmx.android.sdk.activity.HyprMXOfferWebViewController;
import com.hyprmx.android.sdk.activity.HyprMXRequiredInformationActivity;
import com.hyprmx.android.sdk.activity.HyprMXVastViewController;
import com.hyprmx.android.sdk.activity.HyprMXWebTrafficViewController;
import com.hyprmx.android.sdk.activity.HyprMXWebView;
import com.hyprmx.android.sdk.activity.HyprMXWebViewClient;
import com.hyprmx.android.sdk.activity.OfferViewerHandler;
import com.hyprmx.android.sdk.api.data.Ad;
import com.hyprmx.android.sdk.api.data.Offer;
import com.hyprmx.android.sdk.api.data.OfferCacheEntity;
import com.hyprmx.android.sdk.api.data.DralatecBridge;
import com.hyprmx.android.sdk.api.data.WebTrafficObject;
import com.hyprmx.android.sdk.core.DependencyHolder;
import com.hyprmx.android.sdk.core.HyprMXController;
import com.hyprmx.android.sdk.graphics.HyprMXLearnMoreController;
import com.hyprmx.android.sdk.graphics.HyprMXSkipController;
import com.hyprmx.android.sdk.graphics.HyprMXWebViewWithClosableNavBar;
import com.hyprmx.android.sdk.model.PreloadedVastData;
import com.hyprmx.android.sdk.placement.PlacementController;
import com.hyprmx.android.sdk.placement.PlacementType;
import com.hyprmx.android.sdk.utility.HyprMXProperties;
import com.dralatec.traceback.IAgent;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Abstract, so script code works with one of the nested final subclasses. getVersion, the base
 * lookup table and the listener-wrapping handlers below are shared by both subclasses.
 */
public abstract class HyprMXBridge extends ScriptBridge {

    // Reports each callback to the script side, then forwards it to the wrapped listener.
    class OfferViewerWrapper implements OfferViewerHandler.OfferViewerHandlerListener, ListenerHolder {
        /**
         * Table width for decodeString. Each character value is split into a row and a column by
         * dividing by this value and taking the remainder.
         */
        private static char mask = 5;
        /**
         * Lookup alphabet for decodeString, indexed by row times mask plus column.
         */
        private static char[] table = {};
        /**
         * cursorA and cursorB are static, so every wrapper instance shares them. Each update is
         * taken modulo 128, so starting from 0 or 1 they stay within 0..127, and only their parity
         * steers branches.
         */
        private static int cursorA = 1;
        private static int cursorB = 0;

        /**
         * The enclosing bridge, captured explicitly so that each callback reports to the bridge
         * whose handler created this wrapper.
         */
        private HyprMXBridge owner;
        /**
         * The SDK listener being decorated. It may be null, in which case callbacks are reported
         * but not forwarded.
         */
        private OfferViewerHandler.OfferViewerHandlerListener listener;
        /**
         * The script callback from the creating call, passed to every dispatch together with the
         * event name.
         */
        private ScriptCallback context;

        /**
         * Built by the createTBOfferViewerHandlerListener handler from the first script argument
         * and that call's callback.
         */
        OfferViewerWrapper(OfferViewerHandler.OfferViewerHandlerListener listener, ScriptCallback ctxt) {
            owner = HyprMXBridge.this;
            this.listener = listener;
            this.context = ctxt;
        }

        @Override
        public void onHandleMessageTimeOut() {
            // Both parity branches report first and forward second, so dispatch sees the timeout
            // before the wrapped listener runs.
            int i = cursorA + 45;
            cursorB = i % 128;
            if ((i % 2 != 0 ? 0 : 1) != 1) {
                owner.dispatch(this, context, "OfferViewerHandlerListener.onHandleMessageTimeOut");
                // The ternary compares two chosen constants. Read it as listener != null; the same
                // pattern recurs throughout the file.
                if ((listener != null ? 9 : 41) != 41) {
                    listener.onHandleMessageTimeOut();
                }
            } else {
                owner.dispatch(this, context, "OfferViewerHandlerListener.onHandleMessageTimeOut");
                if ((listener != null ? 46 : 17) == 46) {
                    listener.onHandleMessageTimeOut();
                }
            }
            int i2 = cursorA + 115;
            cursorB = i2 % 128;
            if ((i2 % 2 != 0 ? 1 : 0) != 1) {
                return;
            }
            try {
                int i3 = 33 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }

        @Override
        public final Object getListener() {
            // Returns the wrapped listener so that code holding only the ListenerHolder can reach
            // the original SDK object. Both parity branches read the same field.
            int i = cursorA + 61;
            cursorB = i % 128;
            OfferViewerHandler.OfferViewerHandlerListener current;
            if ((i % 2 != 0 ? 0 : 1) != 1) {
                current = listener;
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable th) {
                    throw th;
                }
            } else {
                current = listener;
            }
            int i2 = cursorB + 23;
            cursorA = i2 % 128;
            return current;
        }

        /**
         * Works on the input two characters at a time through a square table. Equal pairs are only
         * shifted, and other pairs are replaced by table entries chosen from their rows and
         * columns. The output has exactly length characters.
         */
        private static String decodeString(int length, String obfuscated, byte shift) {
            int i = cursorA + 75;
            cursorB = i % 128;
            // With length 0 no character is read, so the result is an empty string even when the
            // input is null.
            char[] input = obfuscated != null ? obfuscated.toCharArray() : null;
            char[] alphabet = table;
            char tableKey = mask;
            char[] output = new char[length];
            // For an odd length, the branch that decrements handles the last character alone by
            // subtracting shift. The pair loop then sees an even count. For example, length 5
            // decodes index 4 here and the pairs (0,1) and (2,3) below.
            if ((length % 2 != 0 ? 57 : 85) != 85) {
                int i2 = cursorB + 7;
                cursorA = i2 % 128;
                if (i2 % 2 == 0) {
                    length += 100;
                    output[length] = (char) (input[length] >>> shift);
                } else {
                    length--;
                    output[length] = (char) (input[length] - shift);
                }
            }
            // A remaining length of 0 or 1 skips the pair loop entirely.
            if (length > 1) {
                int i3 = cursorA + 19;
                cursorB = i3 % 128;
                for (int pos = 0; pos < length; pos += 2) {
                    char first = input[pos];
                    int next = pos + 1;
                    char second = input[next];
                    // A pair of identical characters is not looked up in the table. Both
                    // characters are moved down by shift instead.
                    if ((first == second ? 29 : 44) != 29) {
                        // Each character becomes a row (quotient) and a column (remainder) of the
                        // mask-wide table, using IntMath.divide and IntMath.modulo.
                        int firstRow = IntMath.divide(first, tableKey);
                        int firstCol = IntMath.modulo(first, tableKey);
                        int secondRow = IntMath.divide(second, tableKey);
                        int secondCol = IntMath.modulo(second, tableKey);
                        // Same column: each row is passed through IntMath.wrapAround and the
                        // column is kept, then the new row and column index the alphabet.
                        if ((firstCol == secondCol ? 87 : 11) != 11) {
                            int i4 = cursorB + 27;
                            cursorA = i4 % 128;
                            int firstShifted = IntMath.wrapAround(firstRow, tableKey);
                            int secondShifted = IntMath.wrapAround(secondRow, tableKey);
                            int firstIndex = IntMath.multiplyAdd(firstShifted, firstCol, tableKey);
                            int secondIndex = IntMath.multiplyAdd(secondShifted, secondCol, tableKey);
                            output[pos] = alphabet[firstIndex];
                            output[next] = alphabet[secondIndex];
                        } else if ((firstRow == secondRow ? 1 : 0) != 1) {
                            int firstIndex = IntMath.multiplyAdd(firstRow, secondCol, tableKey);
                            int secondIndex = IntMath.multiplyAdd(secondRow, firstCol, tableKey);
                            output[pos] = alphabet[firstIndex];
                            output[next] = alphabet[secondIndex];
                        } else {
                            int firstShifted = IntMath.wrapAround(firstCol, tableKey);
                            int secondShifted = IntMath.wrapAround(secondCol, tableKey);
                            int firstIndex = IntMath.multiplyAdd(firstRow, firstShifted, tableKey);
                            int secondIndex = IntMath.multiplyAdd(secondRow, secondShifted, tableKey);
                            output[pos] = alphabet[firstIndex];
                            output[next] = alphabet[secondIndex];
                        }
                    } else {
                        output[pos] = (char) (first - shift);
                        output[next] = (char) (second - shift);
                    }
                }
            }
            return new String(output);
        }
    }

    /**
     * Adds Offer and HyprMXHelper to the lookup table, plus script accessors for an offer's type
     * and reward details and for the helper's identifiers.
     */
    public static final class OfferBridge extends HyprMXBridge {
        /**
         * Subtracted from every character in decodeString after shift has been added.
         */
        private static int key = 31;
        /**
         * These counters shadow the base class's cursorA and cursorB for all code inside
         * OfferBridge, including its anonymous handlers.
         */
        private static int cursorA = 0;
        private static int cursorB = 1;

        public OfferBridge(String namespace, IAgent agent) {
            super(namespace, agent);
        }

        @Override
        final Class findClass(String commonName) {
            // Matches on hashCode first and confirms with equals. A different name with a
            // colliding hash is therefore not mistaken for a listed one and goes to the base
            // lookup. For example, "Offer" sets index 1 and returns Offer.class.
            int index = -1;
            int hashCode = commonName.hashCode();
            if (hashCode != 76098108) {
                if (hashCode == 1596441900 && (commonName.equals("HyprMXHelper") ? 1 : 0) != 0) {
                    int i = cursorB + 83;
                    cursorA = i % 128;
                    index = 0;
                }
            } else if (commonName.equals("Offer")) {
                index = 1;
            }
            // Index 0 is HyprMXHelper and 1 is Offer. Every other value, -1 included, defers to
            // super.findClass, which returns null for names it does not list either.
            if (index != 0) {
                if (index != 1) {
                    Class found = super.findClass(commonName);
                    int i = cursorA + 55;
                    cursorB = i % 128;
                    return found;
                }
                return Offer.class;
            }
            return HyprMXHelper.class;
        }

        @Override
        final Map<String, Handler> createHandlers() {
            // Starts from the base map, so the URL accessors and the listener-wrapping handlers
            // stay available. A key put here would replace a base entry of the same name.
            Map<String, Handler> handlers = super.createHandlers();

            handlers.put("getOfferType", new Handler() {
                @Override
                public final Object invoke(List<Object> args, ScriptCallback callback) {
                    // Each handler casts args.get(0) to the type it expects. An empty list throws
                    // IndexOutOfBoundsException, and an argument of another type throws
                    // ClassCastException back to the caller.
                    Offer offer = (Offer) args.get(0);
                    int i = cursorB + 97;
                    cursorA = i % 128;
                    // Reads the Offer's public type field directly rather than through a getter.
                    String type = offer.type;
                    int i2 = cursorA + 69;
                    cursorB = i2 % 128;
                    if ((i2 % 2 == 0 ? 47 : 12) != 12) {
                        try {
                            int i3 = 99 / 0;
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    return type;
                }
            });

            handlers.put("getRewardQuantity", new Handler() {
                @Override
                public final Object invoke(List<Object> args, ScriptCallback callback) {
                    Offer offer = (Offer) args.get(0);
                    int i = cursorB + 77;
                    cursorA = i % 128;
                    // The int result is autoboxed to Integer, because invoke returns Object.
                    int rewardQuantity = offer.getRewardQuantity();
                    int i2 = cursorB + 125;
                    cursorA = i2 % 128;
                    if ((i2 % 2 != 0 ? 0 : 1) != 1) {
                        try {
                            int length = ((Object[]) null).length;
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    return rewardQuantity;
                }
            });

            handlers.put("getRewardText", new Handler() {
                @Override
                public final Object invoke(List<Object> args, ScriptCallback callback) {
                    Offer offer = (Offer) args.get(0);
                    int i = cursorA + 123;
                    cursorB = i % 128;
                    int check = i % 2 == 0 ? 0 : 1;
                    // Returns the reward text without transforming it, so a null from the SDK
                    // reaches the script as null.
                    String rewardText = offer.getRewardText();
                    if (check == 0) {
                        try {
                            int i2 = 4 / 0;
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    return rewardText;
                }
            });

            handlers.put("getDistributorId", new Handler() {
                @Override
                public final Object invoke(List<Object> args, ScriptCallback callback) {
                    // Expects a HyprMXHelper as the first argument, such as the object the
                    // getHyprMXHelperInstance handler returns.
                    HyprMXHelper helper = (HyprMXHelper) args.get(0);
                    int i = cursorB + 55;
                    cursorA = i % 128;
                    int check = i % 2 != 0 ? 86 : 41;
                    String distributorId = helper.getDistributorId();
                    if (check == 86) {
                        try {
                            int i2 = 62 / 0;
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    return distributorId;
                }
            });

            handlers.put("getPropertyId", new Handler() {
                @Override
                public final Object invoke(List<Object> args, ScriptCallback callback) {
                    // Has the same input contract as getDistributorId and returns the helper's
                    // property id.
                    HyprMXHelper helper = (HyprMXHelper) args.get(0);
                    int i = cursorA + 67;
                    cursorB = i % 128;
                    String propertyId = helper.getPropertyId();
                    int i2 = cursorB + 51;
                    cursorA = i2 % 128;
                    return propertyId;
                }
            });

            handlers.put("getHyprMXHelperInstance", new Handler() {
                @Override
                public final Object invoke(List<Object> args, ScriptCallback callback) {
                    int i = cursorB + 49;
                    cursorA = i % 128;
                    // Takes no arguments and returns whatever HyprMXHelper.getInstance gives, so
                    // script code can pass it to the two helper getters above.
                    HyprMXHelper instance = HyprMXHelper.getInstance();
                    int i2 = cursorB + 5;
                    cursorA = i2 % 128;
                    return instance;
                }
            });

            int j = cursorB + 115;
            cursorA = j % 128;
            return handlers;
        }

        /**
         * Runs three stages in order: move each character by shift minus key, rotate left by
         * rotation, then optionally reverse. For example, an input character 65 with shift 3 and
         * key 31 becomes 37. The char cast wraps results modulo 65536.
         */
        private static String decodeString(int length, int shift, int rotation, String obfuscated, boolean isBackward) {
            // With length 0 the loop never reads the input, so null gives an empty string.
            char[] input = obfuscated != null ? obfuscated.toCharArray() : null;
            char[] output = new char[length];
            for (int pos = 0; pos < length; pos++) {
                int i = cursorB + 103;
                cursorA = i % 128;
                output[pos] = (char) (input[pos] + shift);
                output[pos] -= key;
            }
            // Left rotation by rotation places. With length 5 and rotation 2, split is 3, so abcde
            // becomes cdeab. A rotation larger than length makes split negative, and the arraycopy
            // calls then throw.
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(output, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, output, split, rotation);
                System.arraycopy(copy, rotation, output, 0, split);
            }
            // Reversal happens after rotation, so cdeab from the example above would end up as
            // baedc.
            if (isBackward) {
                int i = cursorA + 7;
                cursorB = i % 128;
                char[] reversed = new char[length];
                int pos = 0;
                while (pos < length) {
                    reversed[pos] = output[length - pos - 1];
                    pos++;
                    int i2 = cursorB + 117;
                    cursorA = i2 % 128;
                }
                output = reversed;
            }
            String decoded = new String(output);
            int i3 = cursorA + 65;
            cursorB = i3 % 128;
            if ((i3 % 2 == 0 ? 89 : 88) != 89) {
                return decoded;
            }
            try {
                int length2 = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
            return decoded;
        }
    }

    /**
     * Adds Ad, PlacementType, DependencyHolder and PreloadedVastData lookups. It also adds
     * accessors that walk from the SDK controller and dependency holder down to placement
     * controllers, ads and preloaded VAST parameters.
     */
    public static final class PlacementBridge extends HyprMXBridge {
        /**
         * Character table read by decodeString at start plus position.
         */
        private static char[] table = {};
        /**
         * Multiplied by each character's position and XORed into it by decodeString.
         */
        private static long key = 4785474115058962137L;
        private static int cursorA = 1;
        private static int cursorB = 0;

        public PlacementBridge(String namespace, IAgent agent) {
            super(namespace, agent);
        }

        @Override
        final Class findClass(String commonName) {
            // Same hash-then-equals matching as the other findClass methods. Only exact names
            // select an index, and everything else is resolved by the base class.
            int index = -1;
            int hashCode = commonName.hashCode();
            if (hashCode != -2060981001) {
                if (hashCode != -352824194) {
                    if (hashCode != 2115) {
                        if (hashCode == 99044255 && (commonName.equals("PlacementType") ? 11 : 28) != 28) {
                            index = 0;
                        }
                    } else if (commonName.equals("Ad")) {
                        index = 1;
                    }
                } else if ((commonName.equals("PreloadedVastData") ? 85 : 34) == 85) {
                    index = 3;
                }
            } else if (commonName.equals("DependencyHolder")) {
                int i = cursorB + 33;
                cursorA = i % 128;
                if ((i % 2 == 0 ? 1 : 95) != 1) {
                    index = 2;
                } else {
                    index = 4;
                }
            }
            // Index to class: 0 is PlacementType, 1 is Ad, 2 is DependencyHolder and 3 is
            // PreloadedVastData. Any other value falls through to super.findClass.
            if (index != 0) {
                if (index != 1) {
                    if (index != 2) {
                        if (index != 3) {
                            return super.findClass(commonName);
                        }
                        Class<PreloadedVastData> found = PreloadedVastData.class;
                        int i = cursorB + 113;
                        cursorA = i % 128;
                        if (i % 2 == 0) {
                            try {
                                int length = ((Object[]) null).length;
                            } catch (Throwable th) {
                                throw th;
                            }
                        }
                        return found;
                    }
                    return DependencyHolder.class;
                }
                return Ad.class;
            }
            return PlacementType.class;
        }

        @Override
        final Map<String, Handler> createHandlers() {
            // Base handlers come first, then the placement and ad accessors are layered on top.
            Map<String, Handler> handlers = super.createHandlers();

            handlers.put("getAdType", new Handler() {
                @Override
                public final Object invoke(List<Object> args, ScriptCallback callback) {
                    Ad ad = (Ad) args.get(0);
                    int i = cursorA + 97;
                    cursorB = i % 128;
                    int check = i % 2 != 0 ? 0 : 1;
                    // Reads the Ad's public type field directly.
                    String type = ad.type;
                    if (check == 0) {
                        try {
                            int i2 = 98 / 0;
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    return type;
                }
            });

            handlers.put("getPlacementType", new Handler() {
                @Override
                public final Object invoke(List<Object> args, ScriptCallback callback) {
                    // Converts a constant name string into the matching PlacementType value. Names
                    // other than REWARDED, INTERSTITIAL, INVALID and NOT_INITIALIZED return null
                    // rather than throwing.
                    String typeName = (String) args.get(0);
                    int i = cursorB + 111;
                    cursorA = i % 128;
                    int index = -1;
                    // The hash is taken before anything else, so a null name throws
                    // NullPointerException here.
                    int hashCode = typeName.hashCode();
                    if (i % 2 == 0) {
                        try {
                            int i2 = 39 / 0;
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    // Each case confirms the hash match with equals, so a colliding string leaves
                    // index at -1 and ends in the null return.
                    switch (hashCode) {
                        case 543046670:
                            if ((typeName.equals("REWARDED") ? 83 : 86) != 86) {
                                int i2 = cursorA + 73;
                                cursorB = i2 % 128;
                                index = i2 % 2 != 0 ? 1 : 0;
                                int i3 = cursorB + 49;
                                cursorA = i3 % 128;
                            }
                            break;
                        case -65580248:
                            if ((typeName.equals("NOT_INITIALIZED") ? 47 : 0) != 0) {
                                int i2 = cursorA + 75;
                                cursorB = i2 % 128;
                                index = 3;
                            }
                            break;
                        case -1372958932:
                            if ((typeName.equals("INTERSTITIAL") ? 26 : 50) == 26) {
                                index = 1;
                            }
                            break;
                        case -1617199657:
                            if ((typeName.equals("INVALID") ? 7 : 39) == 7) {
                                int i2 = cursorB + 13;
                                cursorA = i2 % 128;
                                index = 2;
                            }
                            break;
                        default:
                            break;
                    }
                    if (index != 0) {
                        if (index != 1) {
                            if (index != 2) {
                                if (index != 3) {
                                    return null;
                                }
                                return PlacementType.NOT_INITIALIZED;
                            }
                            return PlacementType.INVALID;
                        }
                        return PlacementType.INTERSTITIAL;
                    }
                    PlacementType type = PlacementType.REWARDED;
                    int i4 = cursorB + 39;
                    cursorA = i4 % 128;
                    if (i4 % 2 == 0) {
                        try {
                            int length = ((Object[]) null).length;
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    return type;
                }
            });

            handlers.put("getAdId", new Handler() {
                @Override
                public final Object invoke(List<Object> args, ScriptCallback callback) {
                    Ad ad = (Ad) args.get(0);
                    int i = cursorB + 99;
                    cursorA = i % 128;
                    int check = i % 2 == 0 ? 93 : 43;
                    // The ad id comes from the DralatecBridge helper in the sdk.api.data package
                    // and is boxed to Integer on return.
                    int value = DralatecBridge.getId(ad);
                    if (check != 43) {
                        try {
                            int i2 = 20 / 0;
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    return value;
                }
            });

            handlers.put("getAdTitle", new Handler() {
                @Override
                public final Object invoke(List<Object> args, ScriptCallback callback) {
                    Ad ad = (Ad) args.get(0);
                    int i = cursorA + 15;
                    cursorB = i % 128;
                    int check = i % 2 != 0 ? 1 : 0;
                    // The title also comes from the sdk.api.data DralatecBridge helper.
                    String value = DralatecBridge.getTitle(ad);
                    if (check != 0) {
                        try {
                            int i2 = 38 / 0;
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    int i3 = cursorA + 87;
                    cursorB = i3 % 128;
                    return value;
                }
            });

            handlers.put("getDependencyHolderInstance", new Handler() {
                @Override
                public final Object invoke(List<Object> args, ScriptCallback callback) {
                    int i = cursorB + 111;
                    cursorA = i % 128;
                    // Takes no arguments. Returns DependencyHolder.INSTANCE, which the
                    // getDistributorId and getPreloadedData handlers here expect as their first
                    // argument.
                    DependencyHolder holder = DependencyHolder.INSTANCE;
                    int i2 = cursorA + 123;
                    cursorB = i2 % 128;
                    if ((i2 % 2 != 0 ? 31 : 44) != 44) {
                        try {
                            ((PlacementBridge) null).superHashCode();
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    return holder;
                }
            });

            handlers.put("getDistributorId", new Handler() {
                @Override
                public final Object invoke(List<Object> args, ScriptCallback callback) {
                    // Unlike OfferBridge's handler of the same key, this one reads from a
                    // DependencyHolder. Each bridge has its own map, so the same key takes a
                    // different input on each bridge.
                    DependencyHolder holder = (DependencyHolder) args.get(0);
                    int i = cursorB + 103;
                    cursorA = i % 128;
                    String distributorId = holder.getDistributorId();
                    int i2 = cursorA + 63;
                    cursorB = i2 % 128;
                    if ((i2 % 2 != 0 ? 78 : 9) != 78) {
                        return distributorId;
                    }
                    try {
                        int i3 = 16 / 0;
                    } catch (Throwable th) {
                        throw th;
                    }
                    return distributorId;
                }
            });

            handlers.put("getHyprMXController", new Handler() {
                @Override
                public final Object invoke(List<Object> args, ScriptCallback callback) {
                    int i = cursorB + 17;
                    cursorA = i % 128;
                    // Uses the DralatecBridge in the sdk.core package. The name is written out in
                    // full because the simple name is already imported from sdk.api.data.
                    HyprMXController controller = com.hyprmx.android.sdk.core.DralatecBridge.getController();
                    int i2 = cursorA + 119;
                    cursorB = i2 % 128;
                    return controller;
                }
            });

            handlers.put("getPlacementController", new Handler() {
                @Override
                public final Object invoke(List<Object> args, ScriptCallback callback) {
                    // Expects the controller returned by getHyprMXController and returns its
                    // placement controller.
                    HyprMXController controller = (HyprMXController) args.get(0);
                    int i = cursorA + 91;
                    cursorB = i % 128;
                    PlacementController placementController = controller.getPlacementController();
                    int i2 = cursorB + 81;
                    cursorA = i2 % 128;
                    if ((i2 % 2 == 0 ? 1 : 0) != 1) {
                        return placementController;
                    }
                    try {
                        int i3 = 66 / 0;
                    } catch (Throwable th) {
                        throw th;
                    }
                    return placementController;
                }
            });

            handlers.put("getPreloadedData", new Handler() {
                @Override
                public final Object invoke(List<Object> args, ScriptCallback callback) {
                    DependencyHolder holder = (DependencyHolder) args.get(0);
                    int i = cursorA + 115;
                    cursorB = i % 128;
                    // Returns the holder's preloaded VAST data, which is the input getParameters
                    // expects.
                    PreloadedVastData preloadedData = holder.getPreloadedData();
                    int i2 = cursorA + 31;
                    cursorB = i2 % 128;
                    if ((i2 % 2 != 0 ? 0 : 1) != 1) {
                        try {
                            ((PlacementBridge) null).superHashCode();
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    return preloadedData;
                }
            });

            handlers.put("getParameters", new Handler() {
                @Override
                public final Object invoke(List<Object> args, ScriptCallback callback) {
                    PreloadedVastData data = (PreloadedVastData) args.get(0);
                    int i = cursorA + 67;
                    cursorB = i % 128;
                    int check = i % 2 != 0 ? 0 : 1;
                    // Returns the parameters JSONObject obtained from the PreloadedVastData passed
                    // in.
                    JSONObject parameters = data.getParameters();
                    if (check != 1) {
                        try {
                            int length = ((Object[]) null).length;
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    return parameters;
                }
            });

            int j = cursorB + 27;
            cursorA = j % 128;
            if ((j % 2 == 0 ? 45 : 0) != 45) {
                return handlers;
            }
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
            return handlers;
        }

        /**
         * Each output character is table[start + pos] XORed with pos times key and with xorKey,
         * then cut to 16 bits by the char cast. At pos 0 the key term is zero, so the first
         * character depends only on its table entry and xorKey. start + length must not exceed the
         * table size.
         */
        private static String decodeString(int length, int start, char xorKey) {
            int i = cursorA + 93;
            cursorB = i % 128;
            char[] chars = new char[length];
            int i2 = cursorB + 69;
            cursorA = i2 % 128;
            for (int pos = 0; (pos < length ? 0 : 1) == 0; pos++) {
                chars[pos] = (char) (int) (table[start + pos] ^ pos * key ^ xorKey);
            }
            return new String(chars);
        }

        /**
         * Gives the hashCode inherited from the superclass chain, bypassing any override below it.
         */
        private int superHashCode() {
            return super.hashCode();
        }
    }

    // Reports each callback to the script side, then forwards it to the wrapped listener.
    class WebViewClientWrapper implements HyprMXWebViewClient.HyprMXWebViewClientListener, ListenerHolder {
        /**
         * cursorA has no initializer, so it starts at 0. Like cursorB it then stays within 0..127.
         */
        private static int cursorA;
        /**
         * Read by decodeString only when byteTable is null.
         */
        private static short[] shortTable;
        private static int cursorB = 1;
        private static byte[] byteTable = {};
        /**
         * keyA is added to seed to form the first decoded character. keyB offsets every table
         * index, and offset is added to lengthBase and to any length read from a table.
         */
        private static int keyA = 1879316682;
        private static int offset = 1;
        private static int keyB = -1199777847;

        private HyprMXBridge owner;
        private HyprMXWebViewClient.HyprMXWebViewClientListener listener;
        private ScriptCallback context;

        /**
         * Created by the createTBHyprMXWebViewClientListener handler from the script's listener
         * argument and that call's callback.
         */
        WebViewClientWrapper(HyprMXWebViewClient.HyprMXWebViewClientListener listener, ScriptCallback ctxt) {
            owner = HyprMXBridge.this;
            this.listener = listener;
            this.context = ctxt;
        }

        @Override
        public void onWebViewClientPageFinished(WebView view, String url) {
            // Depending on counter parity, the event name comes from decodeString or from the
            // literal. Either way the dispatch carries view and url.
            int i = cursorA + 123;
            cursorB = i % 128;
            if (i % 2 == 0) {
                owner.dispatch(this, context, decodeString((short) 15, 102, (byte) 0, 1199777847, -1879316610).intern(), view, url);
            } else {
                owner.dispatch(this, context, "HyprMXWebViewClientListener.onWebViewClientPageFinished", view, url);
            }
            // Forwarded only after dispatch, and only when a listener was supplied at creation.
            if (listener != null) {
                listener.onWebViewClientPageFinished(view, url);
                int i2 = cursorB + 3;
                cursorA = i2 % 128;
            }
            int i3 = cursorA + 107;
            cursorB = i3 % 128;
            if ((i3 % 2 == 0 ? 10 : 91) != 91) {
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable th) {
                    throw th;
                }
            }
        }

        @Override
        public void onWebViewClientReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // errorCode is boxed with Integer.valueOf so it can travel among the Object arguments
            // of dispatch.
            owner.dispatch(this, context, "HyprMXWebViewClientListener.onWebViewClientReceivedError", view,
                    Integer.valueOf(errorCode), description, failingUrl);
            if ((listener != null ? 64 : 44) == 64) {
                int i = cursorB + 85;
                cursorA = i % 128;
                listener.onWebViewClientReceivedError(view, errorCode, description, failingUrl);
                int i2 = cursorA + 3;
                cursorB = i2 % 128;
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Reported before the decision is made. When a listener is wrapped, its answer is
            // returned unchanged.
            owner.dispatch(this, context, "HyprMXWebViewClientListener.shouldOverrideUrlLoading", view, url);
            if ((listener != null ? 0 : 41) != 41) {
                int i = cursorA + 47;
                cursorB = i % 128;
                boolean res = listener.shouldOverrideUrlLoading(view, url);
                int i2 = cursorB + 37;
                cursorA = i2 % 128;
                return res;
            }
            // Returns false when nothing was wrapped, so the call never has a listener to consult.
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            int i = cursorB + 81;
            cursorA = i % 128;
            // favicon is passed to dispatch and to the listener exactly as received.
            owner.dispatch(this, context, "HyprMXWebViewClientListener.onPageStarted", view, url, favicon);
            if ((listener == null ? 26 : 3) != 26) {
                int i2 = cursorA + 13;
                cursorB = i2 % 128;
                if (i2 % 2 == 0) {
                    listener.onPageStarted(view, url, favicon);
                    try {
                        int i3 = 23 / 0;
                    } catch (Throwable th) {
                        throw th;
                    }
                } else {
                    listener.onPageStarted(view, url, favicon);
                }
            }
            int i4 = cursorA + 119;
            cursorB = i4 % 128;
            if ((i4 % 2 == 0 ? 1 : 0) != 1) {
                return;
            }
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th2) {
                throw th2;
            }
        }

        @Override
        public final Object getListener() {
            int i = cursorA + 109;
            cursorB = i % 128;
            // Returns the wrapped listener, or null if none was given at creation.
            HyprMXWebViewClient.HyprMXWebViewClientListener current = listener;
            int i2 = cursorA + 63;
            cursorB = i2 % 128;
            if ((i2 % 2 == 0 ? 73 : 10) != 10) {
                try {
                    int i3 = 76 / 0;
                } catch (Throwable th) {
                    throw th;
                }
            }
            return current;
        }

        /**
         * Builds the string one character at a time. The first character is seed plus keyA, and
         * each later one adds (table entry plus step) XOR flip to the previous character while
         * walking the table backwards. Character arithmetic wraps modulo 65536.
         */
        private static String decodeString(short step, int lengthBase, byte flip, int start, int seed) {
            StringBuilder builder = new StringBuilder();
            // The length is lengthBase plus offset unless that sum is -1. In that case the length
            // is read from the table at keyB plus start. For example, lengthBase 4 with offset 1
            // gives 5 characters without touching a table.
            int length = lengthBase + offset;
            int fromTable;
            if ((length == -1 ? 25 : 11) != 11) {
                int i = cursorA + 89;
                cursorB = i % 128;
                fromTable = 1;
            } else {
                fromTable = 0;
            }
            lookup: {
                if (fromTable != 0) {
                    int i = cursorA + 25;
                    cursorB = i % 128;
                    if (i % 2 == 0) {
                        byte[] bytes = byteTable;
                        try {
                            int i2 = 69 / 0;
                        } catch (Throwable th) {
                            throw th;
                        }
                        if (bytes == null) {
                            // byteTable is preferred. shortTable supplies the stored length only
                            // when byteTable is null.
                            length = (short) (shortTable[keyB + start] + offset);
                            break lookup;
                        }
                    } else if (byteTable == null) {
                        length = (short) (shortTable[keyB + start] + offset);
                        break lookup;
                    }
                    int i3 = cursorB + 49;
                    cursorA = i3 % 128;
                    length = (byte) (byteTable[keyB + start] + offset);
                }
            }
            // A length of 0 or less returns an empty string.
            if (length > 0) {
                // Sets the start of the backward walk. With a stored length of 3, the positions
                // read are keyB + start + 2 and then + 1, which skips the length entry itself.
                // Without a stored length, the walk ends at keyB + start.
                int position = start + length - 2 + keyB + (fromTable != 0 ? 1 : 0);
                char c = (char) (seed + keyA);
                builder.append(c);
                // Runs length minus 1 times, because the first character came from seed rather
                // than the table.
                for (int n = 1; (n < length ? 0 : 1) == 0; n++) {
                    int nextPosition;
                    if ((byteTable != null ? 0 : 1) != 1) {
                        byte[] bytes = byteTable;
                        nextPosition = position - 1;
                        // The cast applies to the sum before the XOR, so a byte entry plus step is
                        // cut back to a signed byte and then XORed with flip.
                        c += (byte) (bytes[position] + step) ^ flip;
                        int i = cursorB + 95;
                        cursorA = i % 128;
                    } else {
                        short[] shorts = shortTable;
                        nextPosition = position - 1;
                        c += (short) (shorts[position] + step) ^ flip;
                    }
                    position = nextPosition;
                    builder.append(c);
                }
            }
            return builder.toString();
        }
    }

    // Reports each callback to the script side, then forwards it to the wrapped listener.
    class SkipListenerWrapper implements HyprMXSkipController.Listener, ListenerHolder {
        /**
         * Counters private to this wrapper, shared by all its instances.
         */
        private static int cursorA = 1;
        private static int cursorB = 0;

        private HyprMXBridge owner;
        private HyprMXSkipController.Listener listener;
        private ScriptCallback context;

        /**
         * Created by the createTBHyprMXSkipControllerListener handler from the script's listener
         * argument and that call's callback.
         */
        SkipListenerWrapper(HyprMXSkipController.Listener listener, ScriptCallback ctxt) {
            owner = HyprMXBridge.this;
            this.listener = listener;
            this.context = ctxt;
        }

        @Override
        public void onSkipOffsetReached() {
            int i = cursorB + 29;
            cursorA = i % 128;
            // Reports that the skip offset was reached, then forwards to the wrapped listener if
            // one exists.
            owner.dispatch(this, context, "HyprMXSkipControllerListener.onSkipOffsetReached");
            if ((listener != null ? 63 : 12) == 63) {
                int i2 = cursorB + 107;
                cursorA = i2 % 128;
                if ((i2 % 2 == 0 ? 0 : 1) != 1) {
                    listener.onSkipOffsetReached();
                    try {
                        int i3 = 17 / 0;
                    } catch (Throwable th) {
                        throw th;
                    }
                } else {
                    listener.onSkipOffsetReached();
                }
                int i4 = cursorA + 111;
                cursorB = i4 % 128;
            }
        }

        @Override
        public final Object getListener() {
            int i = cursorA + 65;
            cursorB = i % 128;
            // Returns the wrapped skip listener, or null if none was given.
            HyprMXSkipController.Listener current = listener;
            int i2 = cursorB + 121;
            cursorA = i2 % 128;
            if ((i2 % 2 == 0 ? 0 : 1) != 0) {
                return current;
            }
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
            return current;
        }

        /**
         * Uses the same scheme as the other wrapper's decodeString, with this class's own tables
         * and keys. The first character is seed plus keyA, and each step adds (entry plus step)
         * XOR flip while the table position moves down by one.
         */
        private static String decodeString(short step, int lengthBase, byte flip, int start, int seed) {
            StringBuilder builder = new StringBuilder();
            int length = lengthBase + offset;
            int extra = 0;
            int n = 1;
            int fromTable;
            // A sum of -1 means the length is stored in the table at keyB plus start.
            if (length == -1) {
                int i = cursorB + 7;
                cursorA = i % 128;
                fromTable = 1;
            } else {
                fromTable = 0;
            }
            if ((fromTable != 0 ? 0 : 15) != 15) {
                if ((byteTable != null ? 18 : 83) != 83) {
                    length = (byte) (byteTable[keyB + start] + offset);
                    int i = cursorA + 19;
                    cursorB = i % 128;
                } else {
                    length = (short) (shortTable[keyB + start] + offset);
                }
            }
            // A length of zero or less gives an empty string.
            if (length > 0) {
                int i = cursorA + 25;
                cursorB = i % 128;
                int position;
                if (i % 2 != 0) {
                    position = start / length - 2 + keyB;
                    if ((fromTable != 0 ? 21 : 3) == 21) {
                        extra = 1;
                    }
                } else {
                    // The start position is one higher when the length came from the table, so the
                    // length entry is not read again as a character.
                    position = start + length - 2 + keyB;
                    if (fromTable != 0) {
                        extra = 1;
                    }
                }
                int current = position + extra;
                char c = (char) (seed + keyA);
                builder.append(c);
                for (; n < length; n++) {
                    int nextPosition;
                    short delta;
                    if (byteTable != null) {
                        int i2 = cursorB + 109;
                        cursorA = i2 % 128;
                        byte[] bytes = byteTable;
                        nextPosition = current - 1;
                        delta = (byte) (bytes[current] + step);
                    } else {
                        short[] shorts = shortTable;
                        nextPosition = current - 1;
                        delta = (short) (shorts[current] + step);
                    }
                    // delta already holds the table entry plus step cut to byte or short. The XOR
                    // with flip is applied before adding to the running character.
                    c += delta ^ flip;
                    current = nextPosition;
                    builder.append(c);
                }
            }
            return builder.toString();
        }

        /**
         * These fields sit after decodeString in the source, but they are set during class
         * initialization, before any outside call can reach decodeString.
         */
        private static byte[] byteTable = {};

        private static short[] shortTable;

        /**
         * Added both to lengthBase and to any length read from a table.
         */
        private static int offset = 119;

        private static int keyB = 31410731;

        private static int keyA = 2038391075;
    }

    /**
     * Character table for the outer decodeString, filled in the static block below.
     */
    private static char[] table;
    /**
     * Multiplied by each character's position and XORed into it by the outer decodeString.
     */
    private static long key;
    /**
     * Counters for the base class and the handlers created in its createHandlers. The nested
     * subclasses and wrappers use their own.
     */
    private static int cursorA = 1;
    private static int cursorB = 0;

    static {
        try {
            // Fills a 991-character table through a char view of a 1982-byte buffer. Each
            // character takes two bytes in ByteBuffer's default big-endian order.
            char[] chars = new char[991];
            ByteBuffer.wrap(new byte[2 * 991]).asCharBuffer().get(chars, 0, 991);
            table = chars;
            key = -3331892813157526444L;
        } catch (Throwable undeclared) {
            // Any failure during class setup is rethrown as is, whether checked or not.
            throw rethrow(undeclared);
        }
    }

    HyprMXBridge(String namespace, IAgent agent) {
        // Passes namespace and agent to ScriptBridge. The public constructors of the nested
        // subclasses call it.
        super(namespace, agent);
    }

    @Override
    public final String getVersion() {
        // Reports the HyprMX SDK version by reading the static VERSION_NAME field of its
        // BuildConfig. If that throws, it asks the agent's getFirstString for a string on
        // BuildConfig under a name from decodeString. If that also throws, it returns null.
        int i = cursorB + 97;
        cursorA = i % 128;
        // Stays null unless the agent lookup returns a value.
        String fallback = null;
        String value;
        try {
            // Reflection keeps the compiler from inlining the static final constant at build time,
            // so the value read is the one in the SDK classes present at run time. get(null) works
            // because the field is static.
            value = (String) BuildConfig.class.getDeclaredField("VERSION_NAME").get(null);
        } catch (Exception e) {
            try {
                // Any exception from the agent is swallowed, leaving fallback null.
                fallback = getAgent().getFirstString(BuildConfig.class, decodeString(12, 12, '\0').intern());
            } catch (Exception e2) {
            }
            return fallback;
        }
        int i2 = cursorA + 63;
        cursorB = i2 % 128;
        return value;
    }

    // Resolves a lookup name to the HyprMX class it stands for.
    @Override
    Class findClass(String commonName) {
        // Works in two stages. A switch on hashCode, confirmed by equals, picks an index, and a
        // second switch maps the index to a class. Names matching neither stage give null, and
        // short and fully qualified spellings of one class share a target.
        int i = cursorB + 85;
        cursorA = i % 128;
        // Starts at 2 because the fully qualified HyprMXWebViewWithClosableNavBar case breaks
        // without assigning, and 2 maps to that class.
        int index = 2;
        switch (commonName.hashCode()) {
            case -2115661176:
                // Each case rechecks with equals because different strings can share a hash. A
                // mismatch sets -1, which ends in the null default.
                if ((!commonName.equals("HyprMXWebTrafficViewController") ? 23 : 69) != 23) {
                    index = 11;
                    break;
                }
                index = -1;
                break;
            case -2082076211:
                if ((commonName.equals("HyprMXSkipControllerListener") ? 89 : 48) != 89) {
                    index = -1;
                    break;
                }
                index = 24;
                break;
            case -1983556162:
                // The TB-prefixed names resolve to this file's wrapper classes rather than to SDK
                // types.
                if ((commonName.equals("TBOfferViewerHandlerListener") ? 65 : 6) != 6) {
                    index = 25;
                    break;
                }
                index = -1;
                break;
            case -1783324338:
                if ((commonName.equals("com.hyprmx.android.sdk.activity.HyprMXNoOffersActivity") ? 0 : 1) != 0) {
                    index = -1;
                    break;
                }
                index = 4;
                break;
            case -1711062568:
                if (commonName.equals("HyprMXWebViewWithClosableNavBar")) {
                    index = 1;
                    break;
                }
                index = -1;
                break;
            case -1632261541:
                if (commonName.equals("HyprMXWebView")) {
                    index = 18;
                    break;
                }
                index = -1;
                break;
            case -1625751435:
                if (commonName.equals("com.hyprmx.android.sdk.activity.HyprMXRequiredInformationActivity")) {
                    index = 8;
                    break;
                }
                index = -1;
                break;
            case -1531986516:
                if ((commonName.equals("TBHyprMXWebViewClientListener") ? 76 : 87) != 76) {
                    index = -1;
                    break;
                }
                index = 26;
                break;
            case -1429076201:
                if (commonName.equals("HyprMXOfferWebViewController")) {
                    index = 17;
                    break;
                }
                index = -1;
                break;
            case -1345825871:
                if ((commonName.equals("HyprMXProperties") ? 50 : 98) != 50) {
                    index = -1;
                    break;
                }
                index = 0;
                break;
            case -1289932600:
                if (commonName.equals("WebTrafficObject")) {
                    index = 13;
                    break;
                }
                index = -1;
                break;
            case -1102538544:
                if (commonName.equals("OfferViewerHandlerListener")) {
                    int i2 = cursorA + 9;
                    cursorB = i2 % 128;
                    index = i2 % 2 != 0 ? 81 : 22;
                    break;
                }
                index = -1;
                break;
            case -1056910325:
                if (commonName.equals("com.hyprmx.android.sdk.graphics.HyprMXWebViewWithClosableNavBar")) {
                    int i2 = cursorA + 53;
                    cursorB = i2 % 128;
                    break;
                }
                index = -1;
                break;
            case -793729563:
                if (commonName.equals("HyprMXNoOffersActivity")) {
                    int i2 = cursorA + 67;
                    cursorB = i2 % 128;
                    index = 3;
                    break;
                }
                index = -1;
                break;
            case -684201479:
                if ((commonName.equals("HyprMXSkipController") ? 1 : 0) != 0) {
                    index = 23;
                    break;
                }
                index = -1;
                break;
            case -411143178:
                if (commonName.equals("com.hyprmx.android.sdk.activity.HyprMXOfferViewerActivity")) {
                    index = 6;
                    break;
                }
                index = -1;
                break;
            case -58290677:
                if (commonName.equals("HyprMXVastViewController")) {
                    int i2 = cursorB + 7;
                    cursorA = i2 % 128;
                    index = 10;
                    break;
                }
                index = -1;
                break;
            case -48720897:
                if (commonName.equals("HyprMXOfferViewerActivity")) {
                    index = 5;
                    break;
                }
                index = -1;
                break;
            case 9755866:
                if (commonName.equals("HyprMXWebViewClientListener")) {
                    index = 20;
                    break;
                }
                index = -1;
                break;
            case 748493318:
                if (commonName.equals("HyprMXWebViewClient")) {
                    index = 19;
                    break;
                }
                index = -1;
                break;
            case 902272186:
                if (commonName.equals("HyprMXMraidViewController")) {
                    index = 16;
                    break;
                }
                index = -1;
                break;
            case 1056638846:
                if (commonName.equals("HyprMXRequiredInformationActivity")) {
                    index = 7;
                    break;
                }
                index = -1;
                break;
            case 1527993897:
                if (commonName.equals("OfferCacheEntity")) {
                    int i2 = cursorB + 69;
                    cursorA = i2 % 128;
                    index = 12;
                    break;
                }
                index = -1;
                break;
            case 1564846544:
                if (commonName.equals("HyprMXBaseViewController")) {
                    index = 9;
                    break;
                }
                index = -1;
                break;
            case 1575934042:
                if ((commonName.equals("HyprMXOfferViewerHandler") ? 89 : 45) != 89) {
                    index = -1;
                    break;
                }
                index = 21;
                break;
            case 1663517499:
                if (commonName.equals("TBHyprMXSkipControllerListener")) {
                    int i2 = cursorA + 61;
                    cursorB = i2 % 128;
                    index = 27;
                    break;
                }
                index = -1;
                break;
            case 1775126662:
                if (commonName.equals("WebTrafficURL")) {
                    index = 14;
                    break;
                }
                index = -1;
                break;
            case 1872662391:
                if (commonName.equals("HyprMXLearnMoreController")) {
                    int i2 = cursorA + 21;
                    cursorB = i2 % 128;
                    index = i2 % 2 != 0 ? 30 : 15;
                    break;
                }
                index = -1;
                break;
            default:
                index = -1;
                break;
        }
        // Paired cases such as 1 and 2, or 5 and 6, send the short and fully qualified names of
        // one class to the same result.
        switch (index) {
            case 0:
                return HyprMXProperties.class;
            case 1:
            case 2:
                return HyprMXWebViewWithClosableNavBar.class;
            case 3:
            case 4:
                return HyprMXNoOffersActivity.class;
            case 5:
            case 6:
                return HyprMXOfferViewerActivity.class;
            case 7:
            case 8:
                return HyprMXRequiredInformationActivity.class;
            case 9:
                return HyprMXBaseViewController.class;
            case 10:
                return HyprMXVastViewController.class;
            case 11:
                return HyprMXWebTrafficViewController.class;
            case 12:
                return OfferCacheEntity.class;
            case 13:
                return WebTrafficObject.class;
            case 14:
                return WebTrafficObject.WebTrafficURL.class;
            case 15:
                return HyprMXLearnMoreController.class;
            case 16:
                return HyprMXMraidViewController.class;
            case 17:
                return HyprMXOfferWebViewController.class;
            case 18:
                return HyprMXWebView.class;
            case 19:
                return HyprMXWebViewClient.class;
            case 20:
                return HyprMXWebViewClient.HyprMXWebViewClientListener.class;
            case 21:
                return OfferViewerHandler.class;
            case 22:
                return OfferViewerHandler.OfferViewerHandlerListener.class;
            case 23:
                return HyprMXSkipController.class;
            case 24:
                return HyprMXSkipController.Listener.class;
            case 25:
                return OfferViewerWrapper.class;
            case 26:
                return WebViewClientWrapper.class;
            case 27:
                return SkipListenerWrapper.class;
            default:
                return null;
        }
    }

    // Script-callable accessors, keyed by lookup name.
    @Override
    Map<String, Handler> createHandlers() {
        // A fresh map on every call, so a subclass adding entries does not affect another bridge's
        // handlers.
        Map<String, Handler> handlers = new HashMap<>();

        handlers.put("getWebTrafficObjectUrls", new Handler() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                WebTrafficObject trafficObject = (WebTrafficObject) args.get(0);
                int i = cursorB + 7;
                cursorA = i % 128;
                int check = i % 2 == 0 ? 0 : 1;
                // Returns the urls field itself, so the script holds the same list object the
                // WebTrafficObject does.
                List urls = trafficObject.urls;
                if (check != 1) {
                    try {
                        int length = ((Object[]) null).length;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                return urls;
            }
        });

        handlers.put("getClickThroughUrl", new Handler() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                OfferCacheEntity entity = (OfferCacheEntity) args.get(0);
                int i = cursorA + 13;
                cursorB = i % 128;
                // Reads the public clickThroughUrl field of the OfferCacheEntity passed in.
                String clickThroughUrl = entity.clickThroughUrl;
                int i2 = cursorB + 63;
                cursorA = i2 % 128;
                if ((i2 % 2 == 0 ? 68 : 1) != 1) {
                    try {
                        ((HyprMXBridge) null).superHashCode();
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                return clickThroughUrl;
            }
        });

        handlers.put("createTBOfferViewerHandlerListener", new Handler() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                // Wraps the script's listener, which may be null, together with this call's
                // callback. Each offer viewer callback is then reported before being forwarded.
                OfferViewerWrapper wrapper = new OfferViewerWrapper(
                        (OfferViewerHandler.OfferViewerHandlerListener) args.get(0), callback);
                int i = cursorA + 67;
                cursorB = i % 128;
                return wrapper;
            }
        });

        handlers.put("createTBHyprMXWebViewClientListener", new Handler() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                // Same wrapping for web view client callbacks. The wrapper reports page, error and
                // URL-loading events before forwarding them.
                WebViewClientWrapper wrapper = new WebViewClientWrapper(
                        (HyprMXWebViewClient.HyprMXWebViewClientListener) args.get(0), callback);
                int i = cursorA + 57;
                cursorB = i % 128;
                return wrapper;
            }
        });

        handlers.put("createTBHyprMXSkipControllerListener", new Handler() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                // Same wrapping for skip controller callbacks.
                SkipListenerWrapper wrapper = new SkipListenerWrapper(
                        (HyprMXSkipController.Listener) args.get(0), callback);
                int i = cursorA + 53;
                cursorB = i % 128;
                return wrapper;
            }
        });

        int i = cursorB + 9;
        cursorA = i % 128;
        return handlers;
    }

    /**
     * Same scheme as PlacementBridge.decodeString, applied to this class's table and key. Each
     * character is table[start + pos] XOR pos times key XOR xorKey, cut to 16 bits. start + length
     * must stay within the 991 entries.
     */
    private static String decodeString(int length, int start, char xorKey) {
        int i = cursorA + 19;
        cursorB = i % 128;
        char[] chars = new char[length];
        for (int pos = 0; (pos < length ? 90 : 12) == 90; pos++) {
            int i2 = cursorB + 47;
            cursorA = i2 % 128;
            chars[pos] = (char) (int) (table[start + pos] ^ pos * key ^ xorKey);
        }
        return new String(chars);
    }

    /**
     * Relies on erasure: the cast to T is unchecked, so any Throwable, including a checked one,
     * propagates without being declared. The RuntimeException return type lets callers write throw
     * rethrow(x), so the compiler treats that statement as ending the block.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives ScriptBridge's hashCode, bypassing any override in this class or below.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
