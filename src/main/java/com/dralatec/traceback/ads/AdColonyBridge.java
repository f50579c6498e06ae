/*
 * Exposes the AdColony SDK to a script layer. findClass turns script-side class names into SDK
 * classes or into the two wrapper classes. createHandlers registers named handlers that cast
 * positional script arguments and call static helpers, each of which makes one SDK call. A script
 * can read the current listener (getListener or getRewardListener), wrap it with createTBListener
 * or createTBRewardListener, and install the wrapper with setListener or setRewardListener, so
 * each SDK callback goes first to dispatch and then to the wrapped listener. Static counters
 * shared by all these methods advance on nearly every call, and their parity chooses between
 * alternative branches.
 */
package com.dralatec.traceback.ads;

import android.text.TextUtils;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyCustomMessage;
import com.adcolony.sdk.AdColonyEventTracker;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialActivity;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.adcolony.sdk.AdColonyUserMetadata;
import com.adcolony.sdk.AdColonyZone;
import com.dralatec.traceback.Advertising;
import com.dralatec.traceback.IAgent;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The AdColony Plugin
 */
public final class AdColonyBridge extends ScriptBridge {
    /**
     * Branch-selection counter paired with flowCounter. Most methods add a fixed constant to one
     * of them and store the sum mod 128 in the other, so both stay in 0..127 and the parity of the
     * sum picks the branch. For example, with flowState 0, argOfType computes 29, stores 29 in
     * flowCounter and sees an odd step.
     */
    private static int flowState;
    /**
     * Starts at 1, not 0, so the first sums taken from this counter have the opposite parity to
     * those taken from flowState.
     */
    private static int flowCounter = 1;
    /**
     * Source characters for decodeString; a call reads the slice from offset to offset+length-1,
     * so that range must lie inside the table.
     */
    private static char[] encodedChars;
    /**
     * Multiplied by the character index in decodeString, so each position is XORed with a
     * different value.
     */
    private static long decodeKey;

    // Loads the character table used by decodeString.
    static {
        try {
            char[] chars = new char[578];
            // Each char takes two bytes, so a 578-char table needs a 2*578-byte buffer; the char
            // view copies exactly 578 chars into the array.
            ByteBuffer.wrap(new byte[2 * 578]).asCharBuffer().get(chars, 0, 578);
            encodedChars = chars;
            decodeKey = -4046138238671721548L;
        } catch (Throwable e) {
            // A static initializer cannot declare checked exceptions, so sneakyThrow rethrows the
            // original throwable unchanged, without wrapping it.
            throw sneakyThrow(e);
        }
    }

    /**
     * Reads a typed argument from the script's argument list through getArg; the position it asks
     * for is chosen from the parity of the new step.
     */
    static Object argOfType(List list, Class type) {
        // Worked case: with flowState 0, step is 29, which is odd, so the inner conditional yields
        // 75, the comparison is false and position 0 is requested.
        int step = flowState + 29;
        flowCounter = step % 128;
        return getArg(list, (step % 2 == 0 ? 97 : 75) != 75 ? 1 : 0, type);
    }

    /**
     * Unlike argOfType, this always asks getArg for position 0; the counter updates around the
     * call do not change the argument returned.
     */
    static Object firstArgOfType(List list, Class type) {
        int step = flowCounter + 103;
        flowState = step % 128;
        int parity = step % 2;
        Object arg = getArg(list, 0, type);
        int step2 = flowState + 5;
        flowCounter = step2 % 128;
        if ((step2 % 2 == 0 ? 1 : 0) != 1) {
            return arg;
        }
        try {
            int trap = 72 / 0;
            return arg;
        } catch (Throwable e) {
            throw e;
        }
    }

    public AdColonyBridge(String name, IAgent agent) {
        super(name, agent);
    }

    // Maps an encoded class name to the class it stands for.
    @Override
    public final Class findClass(String name) {
        // index stays -1 when no case matches, and the second switch then returns null, so unknown
        // names give null rather than an exception.
        int index = -1;
        int hashCode = name.hashCode();
        int trueFlag = 1;
        int falseFlag = 0;
        // The switch on hashCode only narrows the candidates; each case still calls equals, so a
        // different string with the same hash does not match.
        switch (hashCode) {
            case -2101398755:
                if (name.equals("AdColony")) {
                    int step = flowCounter + 75;
                    flowState = step % 128;
                    int parity = step % 2;
                    index = 3;
                }
                break;
            case -1776668871:
                if (name.equals("AdColonyCustomMessage")) {
                    index = 12;
                }
                break;
            case -1526488704:
                if ((!name.equals("AdColonyRewardListener") ? 0 : trueFlag) != 0) {
                    index = 6;
                }
                break;
            case -1525291860:
                if (name.equals("AdColonyReward")) {
                    int step = flowCounter + 45;
                    flowState = step % 128;
                    int parity = step % 2;
                    index = 5;
                }
                break;
            case -1455871255:
                if (name.equals("AdColonyInterstitial")) {
                    index = 2;
                }
                break;
            case -1072655317:
                {
                    if ((name.equals("TBAdColonyInterstitialListener") ? 1 : falseFlag) != 1) {
                        break;
                    }
                    int step = flowCounter + 117;
                    flowState = step % 128;
                    int parity = step % 2;
                    index = 14;
                    break;
                }
            case -1005530530:
                if (name.equals("AdColonyAdOptions")) {
                    index = 8;
                }
                break;
            case -609160087:
                if (name.equals("AdColonyZone")) {
                    index = 4;
                }
                break;
            case -523281731:
                if (name.equals("AdColonyInterstitialListener")) {
                    int step = flowState + 97;
                    flowCounter = step % 128;
                    index = step % 2 == 0 ? 121 : 7;
                }
                break;
            case 527257360:
                // The fully qualified name and the short name on the next case both resolve to
                // AdColonyInterstitialActivity, through indices 1 and 0.
                if (name.equals("com.adcolony.sdk.AdColonyInterstitialActivity")) {
                    int step = flowState + 5;
                    flowCounter = step % 128;
                    int parity = step % 2;
                    index = 1;
                }
                break;
            case 769558808:
                if (name.equals("AdColonyInterstitialActivity")) {
                    index = 0;
                }
                break;
            case 1016435671:
                if (name.equals("AdColonyUserMetadata")) {
                    int step = flowState + 37;
                    flowCounter = step % 128;
                    int parity = step % 2;
                    index = 9;
                }
                break;
            case 1029487674:
                if (name.equals("AdColonyAppOptions")) {
                    index = 10;
                }
                break;
            case 1984955758:
                // The two names with the TB prefix resolve to this bridge's own wrapper classes,
                // not to SDK classes.
                if (name.equals("TBAdColonyRewardListener")) {
                    index = 13;
                }
                break;
            case 2075229947:
                if (name.equals("AdColonyEventTracker")) {
                    index = 11;
                }
                break;
            default:
                break;
        }
        switch (index) {
            case 0:
            case 1:
                return AdColonyInterstitialActivity.class;
            case 2:
                return AdColonyInterstitial.class;
            case 3:
                return AdColony.class;
            case 4:
                return AdColonyZone.class;
            case 5:
                return AdColonyReward.class;
            case 6:
                return AdColonyRewardListener.class;
            case 7:
                return AdColonyInterstitialListener.class;
            case 8:
                return AdColonyAdOptions.class;
            case 9:
                return AdColonyUserMetadata.class;
            case 10:
                return AdColonyAppOptions.class;
            case 11:
                return AdColonyEventTracker.class;
            case 12:
                return AdColonyCustomMessage.class;
            case 13:
                return RewardListenerWrapper.class;
            case 14:
                return InterstitialListenerWrapper.class;
            default:
                return null;
        }
    }

    // Returns the SDK version, or an encoded fallback when the SDK reports none.
    @Override
    public final String getVersion() {
        // Returns the SDK's own version string whenever it is non-empty.
        int state = flowState;
        int length = 7;
        int step = state + 7;
        flowCounter = step % 128;
        int parity = step % 2;
        String sdkVersion = AdColony.getSDKVersion();
        // TextUtils.isEmpty is true for both null and the empty string, so either one takes the
        // fallback path.
        boolean empty = TextUtils.isEmpty(sdkVersion);
        int trueFlag = 1;
        if ((empty ? 1 : 0) != 0) {
            int step2 = flowCounter + 21;
            flowState = step2 % 128;
            int offset;
            if ((step2 % 2 == 0 ? 0 : trueFlag) != 0) {
                length = 106;
                offset = 27001;
            } else {
                offset = 327;
            }
            // The fallback is built by decodeString from a slice of the table; intern returns the
            // canonical shared instance of the resulting string.
            return decodeString(length, offset, '\u4532').intern();
        }
        return sdkVersion;
    }

    /**
     * Builds the name-to-handler table the script calls into; the 17 keys are distinct, so no put
     * replaces an earlier one. Each handler casts args by position, so a missing argument makes
     * List.get throw and a wrong type throws ClassCastException.
     */
    @Override
    final Map<String, Handler> createHandlers() {
        Map<String, Handler> handlers = new HashMap<>();
        handlers.put("getListener", new Handler() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                return AdColonyBridge.getInterstitialListener((AdColonyInterstitial) args.get(0));
            }
        });
        handlers.put("createTBListener", new Handler() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                // Binds the new wrapper to this bridge instance and to the script's callback, so
                // the listener's events are dispatched through this bridge.
                return AdColonyBridge.wrapInterstitialListener(AdColonyBridge.this, (AdColonyInterstitialListener) args.get(0), callback);
            }
        });
        handlers.put("setListener", new Handler() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                // Argument 0 is the ad and argument 1 the listener to set on it. Passing a wrapper
                // from createTBListener makes the ad's events reach the script first.
                AdColonyBridge.setInterstitialListener((AdColonyInterstitial) args.get(0), (AdColonyInterstitialListener) args.get(1));
                return null;
            }
        });
        handlers.put("getZoneIdOfAd", new Handler() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                return AdColonyBridge.getInterstitialZoneId((AdColonyInterstitial) args.get(0));
            }
        });
        handlers.put("getAdType", new Handler() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                return AdColonyBridge.getZoneAdType((String) args.get(0));
            }
        });
        handlers.put("getRewardListener", new Handler() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                return AdColonyBridge.getRewardListener();
            }
        });
        handlers.put("createTBRewardListener", new Handler() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                // Unlike the interstitial variant, this finds the listener through argOfType
                // instead of a plain cast of args.get(0).
                return AdColonyBridge.wrapRewardListener(AdColonyBridge.this, (AdColonyRewardListener) AdColonyBridge.argOfType(args, AdColonyRewardListener.class),
                        callback);
            }
        });
        handlers.put("setRewardListener", new Handler() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                // Always takes the reward listener from position 0 via firstArgOfType.
                AdColonyBridge.setRewardListener((AdColonyRewardListener) AdColonyBridge.firstArgOfType(args, AdColonyRewardListener.class));
                return null;
            }
        });
        handlers.put("getAppId", new Handler() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                return AdColonyBridge.getAppId();
            }
        });
        handlers.put("getRewardAmount", new Handler() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                return AdColonyBridge.getRewardAmount((AdColonyReward) args.get(0));
            }
        });
        handlers.put("getRewardName", new Handler() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                return AdColonyBridge.getRewardName((AdColonyReward) args.get(0));
            }
        });
        handlers.put("getRewardZoneId", new Handler() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                return AdColonyBridge.getRewardZoneId((AdColonyReward) args.get(0));
            }
        });
        handlers.put("isRewardSuccess", new Handler() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                return AdColonyBridge.isRewardSuccess((AdColonyReward) args.get(0));
            }
        });
        handlers.put("getZoneType", new Handler() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                return AdColonyBridge.getZoneType((AdColonyZone) args.get(0));
            }
        });
        handlers.put("getAdColonySdkVersion", new Handler() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                return AdColonyBridge.getSdkVersion();
            }
        });
        handlers.put("getMessage", new Handler() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                return AdColonyBridge.getCustomMessageText((AdColonyCustomMessage) args.get(0));
            }
        });
        handlers.put("getMessageType", new Handler() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                return AdColonyBridge.getCustomMessageType((AdColonyCustomMessage) args.get(0));
            }
        });
        int step = flowCounter + 65;
        flowState = step % 128;
        int parity = step % 2;
        return handlers;
    }

    /**
     * Returns whatever listener the ad currently has, which may be a wrapper installed through
     * setListener.
     */
    static AdColonyInterstitialListener getInterstitialListener(AdColonyInterstitial interstitial) {
        int step = flowCounter + 5;
        flowState = step % 128;
        int branch = step % 2 != 0 ? 30 : 82;
        AdColonyInterstitialListener listener = interstitial.getListener();
        if (branch == 30) {
            try {
                int trap = 69 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int step2 = flowState + 97;
        flowCounter = step2 % 128;
        if ((step2 % 2 == 0 ? 4 : 76) != 4) {
            return listener;
        }
        try {
            int trap = 9 / 0;
            return listener;
        } catch (Throwable e) {
            throw e;
        }
    }

    static InterstitialListenerWrapper wrapInterstitialListener(AdColonyBridge bridge, AdColonyInterstitialListener listener, ScriptCallback callback) {
        // The inner-class instance is created on the given bridge, so its callbacks call that
        // bridge's dispatch.
        InterstitialListenerWrapper wrapper = bridge.new InterstitialListenerWrapper(listener, callback);
        int step = flowState + 121;
        flowCounter = step % 128;
        if ((step % 2 == 0 ? 1 : 0) != 0) {
            try {
                ((AdColonyBridge) null).superHashCode();
                return wrapper;
            } catch (Throwable e) {
                throw e;
            }
        }
        return wrapper;
    }

    static void setInterstitialListener(AdColonyInterstitial interstitial, AdColonyInterstitialListener listener) {
        int step = flowState + 91;
        flowCounter = step % 128;
        int branch = step % 2 == 0 ? 0 : 1;
        // The listener is set on the single ad instance given, not on every ad of the zone.
        interstitial.setListener(listener);
        if (branch != 1) {
            try {
                ((AdColonyBridge) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    static String getInterstitialZoneId(AdColonyInterstitial interstitial) {
        int step = flowState + 15;
        flowCounter = step % 128;
        int branch = step % 2 == 0 ? 1 : 0;
        // The zone ID of the zone the ad was requested from.
        String zoneID = interstitial.getZoneID();
        if (branch != 0) {
            try {
                int trap = 28 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int step2 = flowState + 71;
        flowCounter = step2 % 128;
        int parity = step2 % 2;
        return zoneID;
    }

    /**
     * Translates a zone's rewarded flag into the app's ad type codes.
     */
    static int getZoneAdType(String zoneId) {
        int step = flowCounter + 25;
        flowState = step % 128;
        int parity = step % 2;
        int falseFlag = 0;
        int branch = parity != 0 ? 0 : 1;
        // Both branches below test this same flag: a rewarded zone yields REWARDED_VIDEO's value,
        // any other yields INTERSTITIAL's.
        boolean rewarded = AdColony.getZone(zoneId).isRewarded();
        int step2;
        if (branch != 0) {
            if (rewarded) {
                step2 = flowState + 123;
                flowCounter = step2 % 128;
                int parity2 = step2 % 2;
                return Advertising.AdType.REWARDED_VIDEO.getValue();
            }
        } else {
            int isRewarded;
            try {
                ((AdColonyBridge) null).superHashCode();
                isRewarded = rewarded ? 1 : falseFlag;
            } catch (Throwable e) {
                throw e;
            }
            if (isRewarded != 0) {
                step2 = flowState + 123;
                flowCounter = step2 % 128;
                int parity2 = step2 % 2;
                return Advertising.AdType.REWARDED_VIDEO.getValue();
            }
        }
        return Advertising.AdType.INTERSTITIAL.getValue();
    }

    static AdColonyRewardListener getRewardListener() {
        int step = flowCounter + 65;
        flowState = step % 128;
        int parity = step % 2;
        // Reads the reward listener held by the static AdColony API. The script can wrap it with
        // createTBRewardListener so the previous listener still receives rewards.
        AdColonyRewardListener rewardListener = AdColony.getRewardListener();
        int step2 = flowState + 3;
        flowCounter = step2 % 128;
        int parity2 = step2 % 2;
        return rewardListener;
    }

    static RewardListenerWrapper wrapRewardListener(AdColonyBridge bridge, AdColonyRewardListener listener, ScriptCallback callback) {
        // Bound to the given bridge in the same way as wrapInterstitialListener.
        RewardListenerWrapper wrapper = bridge.new RewardListenerWrapper(listener, callback);
        int step = flowState + 7;
        flowCounter = step % 128;
        if ((step % 2 == 0 ? 1 : 0) != 0) {
            try {
                int trap = 88 / 0;
                return wrapper;
            } catch (Throwable e) {
                throw e;
            }
        }
        return wrapper;
    }

    static void setRewardListener(AdColonyRewardListener listener) {
        int step = flowCounter + 51;
        flowState = step % 128;
        int parity = step % 2;
        // Installs the listener through the static AdColony API, so it applies to rewards from
        // every zone.
        AdColony.setRewardListener(listener);
        int step2 = flowState + 19;
        flowCounter = step2 % 128;
        int parity2 = step2 % 2;
    }

    static Object getAppId() {
        int step = flowCounter + 35;
        flowState = step % 128;
        int parity = step % 2;
        // Looks up the "app_id" entry of the current app options and returns it as the stored
        // Object, with no cast to String.
        Object option = AdColony.getAppOptions().getOption("app_id");
        int step2 = flowCounter + 9;
        flowState = step2 % 128;
        int parity2 = step2 % 2;
        return option;
    }

    static int getRewardAmount(AdColonyReward reward) {
        int step = flowCounter + 121;
        flowState = step % 128;
        int branch = step % 2 != 0 ? 91 : 90;
        // Reads the reward amount the SDK reported for this reward.
        int rewardAmount = reward.getRewardAmount();
        if (branch == 91) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        return rewardAmount;
    }

    static String getRewardName(AdColonyReward reward) {
        int step = flowCounter + 55;
        flowState = step % 128;
        int branch = step % 2 != 0 ? 1 : 0;
        // Reads the reward name the SDK reported for this reward.
        String rewardName = reward.getRewardName();
        if (branch != 0) {
            try {
                int trap = 9 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int step2 = flowCounter + 125;
        flowState = step2 % 128;
        if ((step2 % 2 != 0 ? 16 : 60) != 60) {
            try {
                ((AdColonyBridge) null).superHashCode();
                return rewardName;
            } catch (Throwable e) {
                throw e;
            }
        }
        return rewardName;
    }

    static String getRewardZoneId(AdColonyReward reward) {
        int step = flowState + 81;
        flowCounter = step % 128;
        int branch = step % 2 == 0 ? 27 : 4;
        // The zone that granted the reward; it can be compared with getZoneIdOfAd to match a
        // reward to its ad.
        String zoneID = reward.getZoneID();
        if (branch != 4) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        int step2 = flowState + 61;
        flowCounter = step2 % 128;
        int parity = step2 % 2;
        return zoneID;
    }

    static boolean isRewardSuccess(AdColonyReward reward) {
        int step = flowState + 29;
        flowCounter = step % 128;
        int parity = step % 2;
        // Whether the SDK reported the reward as earned.
        boolean success = reward.success();
        int step2 = flowCounter + 109;
        flowState = step2 % 128;
        int parity2 = step2 % 2;
        return success;
    }

    static int getZoneType(AdColonyZone zone) {
        int step = flowState + 65;
        flowCounter = step % 128;
        int parity = step % 2;
        // Returns the zone type as the raw int the SDK reports, unlike getZoneAdType, which maps
        // to the app's own codes.
        int zoneType = zone.getZoneType();
        int step2 = flowState + 21;
        flowCounter = step2 % 128;
        int parity2 = step2 % 2;
        return zoneType;
    }

    static String getSdkVersion() {
        int step = flowCounter + 13;
        flowState = step % 128;
        int parity = step % 2;
        // Unlike getVersion, this has no fallback and returns whatever the SDK reports, including
        // an empty value.
        String sdkVersion = AdColony.getSDKVersion();
        int step2 = flowState + 59;
        flowCounter = step2 % 128;
        if ((step2 % 2 == 0 ? 0 : 1) != 1) {
            try {
                int trap = 3 / 0;
                return sdkVersion;
            } catch (Throwable e) {
                throw e;
            }
        }
        return sdkVersion;
    }

    static String getCustomMessageText(AdColonyCustomMessage message) {
        int step = flowCounter + 9;
        flowState = step % 128;
        int parity = step % 2;
        // Text of a custom message from the SDK.
        String text = message.getMessage();
        int step2 = flowCounter + 33;
        flowState = step2 % 128;
        int parity2 = step2 % 2;
        return text;
    }

    static String getCustomMessageType(AdColonyCustomMessage message) {
        int step = flowCounter + 81;
        flowState = step % 128;
        int parity = step % 2;
        int trueFlag = 1;
        int branch = parity != 0 ? 1 : 0;
        // Type string of a custom message, which lets the script tell messages apart.
        String type = message.getType();
        if (branch != 0) {
            try {
                int trap = 14 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int step2 = flowState + 107;
        flowCounter = step2 % 128;
        if ((step2 % 2 != 0 ? 0 : trueFlag) != 0) {
            try {
                int trap = 55 / 0;
                return type;
            } catch (Throwable e) {
                throw e;
            }
        }
        return type;
    }

    // Decodes a string from the encoded character table.
    private static String decodeString(int length, int offset, char key) {
        int step = flowCounter + 43;
        flowState = step % 128;
        int parity = step % 2;
        // The result has exactly length characters, one for each table slot read starting at
        // offset.
        char[] chars = new char[length];
        for (int i = 0; (i < length ? 69 : 33) != 33; i++) {
            int step2 = flowState + 23;
            flowCounter = step2 % 128;
            int parity2 = step2 % 2;
            // The char is widened to long for the XOR with i * decodeKey and then cut back to 16
            // bits by the casts. At i = 0 the long term is 0, so the first output char is just the
            // table char XOR key.
            chars[i] = (char) (int) (encodedChars[offset + i] ^ i * decodeKey ^ key);
        }
        String decoded = new String(chars);
        int step3 = flowCounter + 11;
        flowState = step3 % 128;
        int parity3 = step3 % 2;
        return decoded;
    }

    /**
     * Because of erasure, the cast to T performs no check at run time, so a checked throwable
     * escapes without being declared. The RuntimeException return type lets callers write throw
     * sneakyThrow(e) so the compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Reports reward callbacks to the script before passing them on to the wrapped listener.
    class RewardListenerWrapper extends ListenerWrapper<AdColonyRewardListener> implements AdColonyRewardListener {
        /**
         * These statics hide the outer class's fields of the same name, so inside this wrapper the
         * counters refer to the wrapper's own copies.
         */
        private static int flowState;
        private static int flowCounter = 1;
        /**
         * Subtracted from every character looked up in charTable.
         */
        private static int charOffset = 166;
        private static char[] charTable = {};
        /**
         * Together with decodeFromBytes, this picks the source decodeRewardString reads. Bytes are
         * checked first, so the chars path runs only when decodeFromBytes is false, and the codes
         * path only when both flags are false.
         */
        private static boolean decodeFromChars = true;
        private static boolean decodeFromBytes = true;
        /**
         * The script callback passed to dispatch with every reward event.
         */
        private ScriptCallback callback;

        RewardListenerWrapper(AdColonyRewardListener listener, ScriptCallback callback) {
            // The forwarded listener is handed to the ListenerWrapper superclass, and onReward
            // gets it back through getListener.
            super(listener);
            this.callback = callback;
        }

        @Override
        public void onReward(AdColonyReward reward) {
            // Each branch reports the reward to the script first and then forwards it to the
            // wrapped listener only when one exists, so a null listener just ends the call after
            // dispatch.
            int step = flowCounter + 43;
            flowState = step % 128;
            int branch = step % 2 != 0 ? 42 : 92;
            int falseFlag = 0;
            if (branch != 92) {
                AdColonyBridge bridge = AdColonyBridge.this;
                ScriptCallback eventCallback = this.callback;
                String event = decodeRewardString(null, null, 47,
                        "")
                        .intern();
                Object[] eventArgs = new Object[0];
                eventArgs[0] = reward;
                bridge.dispatch(this, eventCallback, event, eventArgs);
                if ((getListener() != null ? 1 : falseFlag) == 1) {
                    ((AdColonyRewardListener) getListener()).onReward(reward);
                }
            } else {
                // dispatch gets this wrapper, its callback, the event name and the reward as the
                // only event argument.
                AdColonyBridge.this.dispatch(this, this.callback,
                        "AdColonyRewardListener.onReward", reward);
                if ((getListener() != null ? 1 : falseFlag) == 1) {
                    ((AdColonyRewardListener) getListener()).onReward(reward);
                }
            }
            int step2 = flowCounter + 73;
            flowState = step2 % 128;
            int parity = step2 % 2;
        }

        /**
         * Builds a string by taking source values in reverse order, shifting each one by shift to
         * index charTable and subtracting charOffset from the char found there.
         */
        private static String decodeRewardString(String chars, int[] codes, int shift, String bytes) {
            Object byteSource = bytes;
            Object charSource = chars;
            int index = 0;
            if ((bytes != null ? 0 : 1) == 0) {
                int step = flowState + 39;
                flowCounter = step % 128;
                int parity = step % 2;
                // ISO-8859-1 maps each char to a single byte, so byteData has one entry per input
                // character; Java bytes are signed when used as indices.
                byteSource = bytes.getBytes(StandardCharsets.ISO_8859_1);
            }
            byte[] byteData = (byte[]) byteSource;
            if ((chars != null ? 1 : 0) == 1) {
                int step = flowState + 115;
                flowCounter = step % 128;
                int parity = step % 2;
                charSource = chars.toCharArray();
            }
            char[] charData = (char[]) charSource;
            char[] table = charTable;
            int offset = RewardListenerWrapper.charOffset;
            if (decodeFromBytes) {
                int step = flowState + 29;
                flowCounter = step % 128;
                int parity = step % 2;
                int length = byteData.length;
                char[] result = new char[length];
                while (index < length) {
                    // Reading from length-1-index places the last source byte first in the result.
                    result[index] = (char) (table[byteData[length - 1 - index] + shift] - offset);
                    index++;
                    int step2 = flowCounter + 87;
                    flowState = step2 % 128;
                    int parity2 = step2 % 2;
                }
                return new String(result);
            }
            if (decodeFromChars) {
                int length = charData.length;
                char[] result = new char[length];
                int i = 0;
                while ((i < length ? 52 : 55) != 55) {
                    int step = flowState + 89;
                    flowCounter = step % 128;
                    if ((step % 2 == 0 ? 0 : 1) != 0) {
                        result[i] = (char) (table[charData[length - 1 - i] - shift] - offset);
                        i++;
                        continue;
                    }
                    result[i] = (char) (table[charData[(length << 1) + i] >>> shift] >>> offset);
                    i += 102;
                }
                return new String(result);
            }
            // The int codes are used in the same reversed way, but shift is subtracted instead of
            // added.
            int length = codes.length;
            char[] result = new char[length];
            for (int i = 0; (i < length ? 0 : 1) == 0; i++) {
                result[i] = (char) (table[codes[length - 1 - i] - shift] - offset);
            }
            return new String(result);
        }
    }

    // Reports interstitial callbacks to the script before passing them on to the wrapped listener.
    class InterstitialListenerWrapper extends AdColonyInterstitialListener implements ListenerHolder {
        /**
         * As in the reward wrapper, these statics hide the outer class's counters within this
         * class.
         */
        private static int flowCounter = 1;
        private static int flowState;
        private static char[] wrapperChars = {};
        /**
         * Plays the same part for decodeWrapperString that decodeKey plays for decodeString.
         */
        private static long wrapperKey = 2643545311330409458L;
        /**
         * The wrapped listener, which may be null; every callback below checks it before
         * forwarding.
         */
        private AdColonyInterstitialListener listener;
        private ScriptCallback callback;

        InterstitialListenerWrapper(AdColonyInterstitialListener listener, ScriptCallback callback) {
            // No superclass constructor arguments are needed here; this class keeps the wrapped
            // listener in its own field instead.
            this.listener = listener;
            this.callback = callback;
        }

        @Override
        public void onRequestFilled(AdColonyInterstitial interstitial) {
            // Every callback in this class follows one order: report the event through dispatch
            // with this wrapper and its callback, then forward the same call to the wrapped
            // listener if it is non-null.
            int step = flowState + 83;
            flowCounter = step % 128;
            if ((step % 2 == 0 ? 4 : 53) != 53) {
                AdColonyBridge bridge = AdColonyBridge.this;
                ScriptCallback eventCallback = this.callback;
                String event = decodeWrapperString(10, 1, '\0').intern();
                Object[] eventArgs = new Object[0];
                eventArgs[0] = interstitial;
                bridge.dispatch(this, eventCallback, event, eventArgs);
                if (this.listener == null) {
                    return;
                }
            } else {
                // The event name is the listener method's name, qualified by the SDK interface
                // name, followed by the ad as its only argument.
                AdColonyBridge.this.dispatch(this, this.callback, "AdColonyInterstitialListener.onRequestFilled", interstitial);
                if (this.listener == null) {
                    return;
                }
            }
            int step2 = flowCounter + 59;
            flowState = step2 % 128;
            int parity = step2 % 2;
            this.listener.onRequestFilled(interstitial);
            int step3 = flowCounter + 93;
            flowState = step3 % 128;
            int parity3 = step3 % 2;
        }

        @Override
        public void onRequestNotFilled(AdColonyZone zone) {
            int step = flowState + 65;
            flowCounter = step % 128;
            int parity = step % 2;
            int falseFlag = 0;
            if ((parity == 0 ? 0 : 1) != 1) {
                AdColonyBridge bridge = AdColonyBridge.this;
                ScriptCallback eventCallback = this.callback;
                String event = decodeWrapperString(50, 70, '\0').intern();
                Object[] eventArgs = new Object[1];
                eventArgs[1] = zone;
                bridge.dispatch(this, eventCallback, event, eventArgs);
                if (this.listener == null) {
                    return;
                }
            } else {
                // This callback reports the zone instead of an ad, since no ad was created.
                AdColonyBridge.this.dispatch(this, this.callback, "AdColonyInterstitialListener.onRequestNotFilled", zone);
                if ((this.listener != null ? 40 : 72) == 72) {
                    return;
                }
            }
            int step2 = flowCounter + 35;
            flowState = step2 % 128;
            if ((step2 % 2 != 0 ? 1 : falseFlag) != 1) {
                this.listener.onRequestNotFilled(zone);
            } else {
                this.listener.onRequestNotFilled(zone);
                try {
                    ((InterstitialListenerWrapper) null).superHashCode();
                } catch (Throwable e) {
                    throw e;
                }
            }
        }

        @Override
        public void onOpened(AdColonyInterstitial interstitial) {
            int step = flowCounter + 79;
            flowState = step % 128;
            if ((step % 2 != 0 ? 14 : 70) != 14) {
                AdColonyBridge.this.dispatch(this, this.callback, "AdColonyInterstitialListener.onOpened", interstitial);
                if ((this.listener != null ? 18 : 33) == 33) {
                    return;
                }
            } else {
                AdColonyBridge bridge = AdColonyBridge.this;
                ScriptCallback eventCallback = this.callback;
                String event = decodeWrapperString(91, 22, '\u6c82').intern();
                Object[] eventArgs = new Object[0];
                eventArgs[0] = interstitial;
                bridge.dispatch(this, eventCallback, event, eventArgs);
                if (this.listener == null) {
                    return;
                }
            }
            int step2 = flowState + 9;
            flowCounter = step2 % 128;
            int parity = step2 % 2;
            this.listener.onOpened(interstitial);
            int step3 = flowCounter + 117;
            flowState = step3 % 128;
            int parity3 = step3 % 2;
        }

        @Override
        public void onClosed(AdColonyInterstitial interstitial) {
            int step = flowCounter + 11;
            flowState = step % 128;
            int parity = step % 2;
            // The script sees the close before the wrapped listener does.
            AdColonyBridge.this.dispatch(this, this.callback, "AdColonyInterstitialListener.onClosed", interstitial);
            if ((this.listener != null ? 1 : 0) == 1) {
                int step2 = flowState + 33;
                flowCounter = step2 % 128;
                if ((step2 % 2 == 0 ? 1 : 0) != 1) {
                    this.listener.onClosed(interstitial);
                } else {
                    this.listener.onClosed(interstitial);
                    try {
                        int trap = 18 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            }
        }

        @Override
        public void onIAPEvent(AdColonyInterstitial interstitial, String product_id, int engagement) {
            int step = flowState + 87;
            flowCounter = step % 128;
            int parity = step % 2;
            // engagement is boxed so it can travel with the ad and product_id in dispatch's Object
            // arguments; the wrapped listener still gets the primitive int.
            AdColonyBridge.this.dispatch(this, this.callback, "AdColonyInterstitialListener.onIAPEvent", interstitial, product_id, Integer.valueOf(engagement));
            if ((this.listener != null ? 70 : 38) != 38) {
                int step2 = flowState + 87;
                flowCounter = step2 % 128;
                int parity2 = step2 % 2;
                this.listener.onIAPEvent(interstitial, product_id, engagement);
            }
        }

        @Override
        public void onExpiring(AdColonyInterstitial interstitial) {
            int step = flowCounter + 117;
            flowState = step % 128;
            int parity = step % 2;
            // Reported to the script before the wrapped listener can react to the ad expiring.
            AdColonyBridge.this.dispatch(this, this.callback, "AdColonyInterstitialListener.onExpiring", interstitial);
            if ((this.listener != null ? 0 : 1) == 0) {
                int step2 = flowState + 63;
                flowCounter = step2 % 128;
                if ((step2 % 2 == 0 ? 1 : 0) != 1) {
                    this.listener.onExpiring(interstitial);
                } else {
                    this.listener.onExpiring(interstitial);
                    try {
                        int length = ((Object[]) null).length;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            }
            int step3 = flowCounter + 41;
            flowState = step3 % 128;
            if ((step3 % 2 != 0 ? 70 : 75) != 75) {
                try {
                    int trap = 62 / 0;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }

        @Override
        public void onLeftApplication(AdColonyInterstitial interstitial) {
            int step = flowCounter + 59;
            flowState = step % 128;
            int parity = step % 2;
            int trueFlag = 1;
            if ((parity != 0 ? 1 : 0) != 0) {
                AdColonyBridge bridge = AdColonyBridge.this;
                ScriptCallback eventCallback = this.callback;
                String event = decodeWrapperString(13, 4793, '\0').intern();
                Object[] eventArgs = new Object[0];
                eventArgs[0] = interstitial;
                bridge.dispatch(this, eventCallback, event, eventArgs);
                if ((this.listener != null ? 1 : 0) == 0) {
                    return;
                }
            } else {
                // Reported the same way as the other ad events, with the ad as the only argument.
                AdColonyBridge.this.dispatch(this, this.callback, "AdColonyInterstitialListener.onLeftApplication", interstitial);
                if ((this.listener != null ? 1 : 0) == 0) {
                    return;
                }
            }
            int step2 = flowCounter + 35;
            flowState = step2 % 128;
            if ((step2 % 2 == 0 ? 0 : trueFlag) != 0) {
                this.listener.onLeftApplication(interstitial);
                try {
                    int trap = 86 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                this.listener.onLeftApplication(interstitial);
            }
        }

        @Override
        public void onClicked(AdColonyInterstitial interstitial) {
            int step = flowCounter + 113;
            flowState = step % 128;
            if ((step % 2 != 0 ? 86 : 14) != 86) {
                // Dispatch happens even when no wrapped listener exists, so the script always
                // hears about the click.
                AdColonyBridge.this.dispatch(this, this.callback, "AdColonyInterstitialListener.onClicked", interstitial);
                if ((this.listener != null ? 26 : 31) != 31) {
                    this.listener.onClicked(interstitial);
                }
            } else {
                AdColonyBridge.this.dispatch(this, this.callback, decodeWrapperString(0, 25413, '\0').intern(), interstitial);
                if (this.listener != null) {
                    this.listener.onClicked(interstitial);
                }
            }
            int step2 = flowState + 51;
            flowCounter = step2 % 128;
            int parity = step2 % 2;
        }

        @Override
        public void onAudioStopped(AdColonyInterstitial interstitial) {
            int step = flowCounter + 47;
            flowState = step % 128;
            int parity = step % 2;
            int falseFlag = 0;
            if ((parity != 0 ? 0 : 1) != 0) {
                // The audio-stopped event is reported to the script before the wrapped listener
                // hears it.
                AdColonyBridge.this.dispatch(this, this.callback, "AdColonyInterstitialListener.onAudioStopped", interstitial);
                if ((this.listener != null ? 1 : falseFlag) == 0) {
                    return;
                }
            } else {
                AdColonyBridge bridge = AdColonyBridge.this;
                ScriptCallback eventCallback = this.callback;
                String event = decodeWrapperString(23, 25151, '\0').intern();
                Object[] eventArgs = new Object[1];
                eventArgs[1] = interstitial;
                bridge.dispatch(this, eventCallback, event, eventArgs);
                if ((this.listener != null ? 1 : falseFlag) == 0) {
                    return;
                }
            }
            this.listener.onAudioStopped(interstitial);
            int step2 = flowCounter + 23;
            flowState = step2 % 128;
            int parity2 = step2 % 2;
        }

        @Override
        public void onAudioStarted(AdColonyInterstitial interstitial) {
            int step = flowState + 11;
            flowCounter = step % 128;
            int parity = step % 2;
            // Unlike most methods here, this one has no branch before dispatch, so the literal
            // event name is always used.
            AdColonyBridge.this.dispatch(this, this.callback, "AdColonyInterstitialListener.onAudioStarted", interstitial);
            if ((this.listener != null ? 97 : 70) != 70) {
                int step2 = flowCounter + 61;
                flowState = step2 % 128;
                int parity2 = step2 % 2;
                this.listener.onAudioStarted(interstitial);
            }
        }

        @Override
        public final Object getListener() {
            int step = flowCounter + 107;
            flowState = step % 128;
            int parity = step % 2;
            // Answers getListener with the wrapped listener given to the constructor, or null if
            // none was given, so code that holds this wrapper can reach it.
            AdColonyInterstitialListener current = this.listener;
            int step2 = flowCounter + 101;
            flowState = step2 % 128;
            int parity2 = step2 % 2;
            return current;
        }

        /**
         * Same per-character XOR scheme as decodeString, but it reads wrapperChars and uses
         * wrapperKey.
         */
        private static String decodeWrapperString(int length, int offset, char key) {
            int step = flowCounter + 5;
            flowState = step % 128;
            char[] chars;
            int i;
            if ((step % 2 != 0 ? 35 : 84) != 35) {
                chars = new char[length];
                i = 0;
            } else {
                chars = new char[length];
                i = 1;
            }
            while ((i < length ? 17 : 88) == 17) {
                int step2 = flowCounter + 121;
                flowState = step2 % 128;
                if ((step2 % 2 != 0 ? 1 : 0) != 1) {
                    chars[i] = (char) (int) (wrapperChars[offset + i] ^ i * wrapperKey ^ key);
                    i++;
                } else {
                    chars[i] = (char) (int) (wrapperChars[offset * i] & i / wrapperKey ^ key);
                    i += 71;
                }
                int step3 = flowCounter + 13;
                flowState = step3 % 128;
                int parity3 = step3 % 2;
            }
            return new String(chars);
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
