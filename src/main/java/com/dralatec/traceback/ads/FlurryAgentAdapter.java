/*
 * Bridges the Flurry Android SDK to a script layer by exposing SDK classes and operations under
 * string names. findClass turns a name into a Flurry class or into one of four inner listener
 * wrappers. createHandlers builds a map from operation names to callbacks; each callback unpacks a
 * positional argument list, calls the SDK object and returns the result. The create handlers pair
 * an optional native listener with the calling ScriptCallback, so each SDK event is first passed
 * to dispatch under an "Interface.method" name and then forwarded to that listener. Static counter
 * pairs, in the outer class and in each wrapper, are stepped modulo 128 on most calls, and their
 * parity selects between branches.
 */
package com.dralatec.traceback.ads;

import com.flurry.android.AdCreative;
import com.flurry.android.FlurryAdSettings;
import com.flurry.android.FlurryAdSize;
import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryAgentListener;
import com.flurry.android.FlurryBrowserActivity;
import com.flurry.android.FlurryFullscreenTakeoverActivity;
import com.flurry.android.FlurryInstallReceiver;
import com.flurry.android.FlurryTileAdActivity;
import com.flurry.android.ads.FlurryAdBanner;
import com.flurry.android.ads.FlurryAdBannerListener;
import com.flurry.android.ads.FlurryAdErrorType;
import com.flurry.android.ads.FlurryAdInterstitial;
import com.flurry.android.ads.FlurryAdInterstitialListener;
import com.flurry.android.ads.FlurryAdNative;
import com.flurry.android.ads.FlurryAdNativeAsset;
import com.flurry.android.ads.FlurryAdNativeAssetType;
import com.flurry.android.ads.FlurryAdNativeListener;
import com.dralatec.traceback.IAgent;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Supplies the class lookup and handler map that ScriptBridge asks for through the overridden
 * findClass and createHandlers. It also reports the SDK version through getVersion and
 * getReportedVersion.
 */
public final class FlurryAgentAdapter extends ScriptBridge
{
    /**
     * Two static counters shared by every adapter instance and every handler. Each update adds a
     * constant to one counter and stores the sum modulo 128 in the other, so both stay in 0..127,
     * and the parity of the sum picks a branch. For example, with seedA at its initial 1,
     * getVersion computes 1 + 17 = 18, stores 18 in seedB and, because 18 is even, takes its
     * second branch.
     */
    private static int seedA = 1;
    private static int seedB = 0;
    /**
     * Mask used by the outer decodeString. It is multiplied by each character index and XORed into
     * the table entry, and the char cast keeps only the low 16 bits of the result.
     */
    private static long decodeKey;
    /**
     * Character table read by the outer decodeString. It is assigned once, in the static
     * initializer, and never reassigned.
     */
    private static char[] decodeTable;

    /**
     * Builds decodeTable before the class is first used. A failure here propagates through
     * sneakyThrow, and the JVM reports any non-Error throwable from a static initializer as
     * ExceptionInInitializerError, after which the class cannot be loaded.
     */
    static
    {
        try
        {
            String raw = "";
            // The table holds 1037 chars, read through a CharBuffer view over a byte array twice
            // that size because each char takes two bytes. Every decodeString call must therefore
            // keep offset + length within 1037.
            char[] table = new char[1037];
            ByteBuffer.wrap(new byte[2 * 1037]).asCharBuffer().get(table, 0, 1037);
            decodeTable = table;
            decodeKey = -6309686042958508714L;
        }
        catch (Throwable t)
        {
            // sneakyThrow lets the original throwable leave the initializer unchanged; the throw
            // keyword in front tells the compiler that the block ends here.
            throw sneakyThrow(t);
        }
    }

    /**
     * Hands the referenced name and agent straight to ScriptBridge; construction touches no Flurry
     * state.
     */
    public FlurryAgentAdapter(final String referencedName, final IAgent agent)
    {
        super(referencedName, agent);
    }

    /**
     * Returns the numeric part of the SDK release version, or null when the release string does
     * not fit the pattern. The odd-parity branch compiles a pattern produced by decodeString, and
     * the even branch uses a literal pattern. Both branches call getReportedVersion, so seedA and
     * seedB move more than once per call.
     */
    @Override
    public final String getVersion()
    {
        int tmpA = seedA;
        int newA = tmpA + 17;
        seedB = newA % 128;
        int remainderA = newA % 2;
        final String releaseVersion;
        Matcher matcher;
        if (remainderA != 0)
        {
            releaseVersion = getReportedVersion();
            Pattern pattern = Pattern.compile(decodeString(123, 1, '\uEAE2').intern());
            matcher = pattern.matcher(releaseVersion);
            // matches() requires the whole release string to fit the pattern, not just a
            // substring, before group 1 is read.
            if (matcher.matches())
                return matcher.group(1);
        }
        else
        {
            releaseVersion = getReportedVersion();
            // Greedy .* followed by an underscore and a run of digits and dots that starts with a
            // digit. For "agent_7.2.0" group 1 is "7.2.0", and for "a_b_1.2" the greedy prefix
            // reaches the last underscore and gives "1.2". A string with no underscore, such as
            // "7.2.0", does not match and leads to the null result.
            Pattern pattern1 = Pattern.compile(".*_(\\d[\\d.]*)");
            matcher = pattern1.matcher(releaseVersion);
            if (matcher.matches())
                return matcher.group(1);
        }
        // Reached only when the pattern did not match; the counter step here runs before null is
        // returned.
        int tmpB = seedB;
        int newB = tmpB + 37;
        seedA = newB % 128;
        if (newB % 2 == 0)
            ((FlurryAgentAdapter) null).superHashCode();
        return null;
    }

    /**
     * Reads the release string straight from FlurryAgent.getReleaseVersion. getVersion parses this
     * value, so any change to what is returned here also changes the parsed version.
     */
    @Override
    public final String getReportedVersion()
    {
        final String releaseVersion;
        int tmpA = seedA;
        int newA = tmpA + 19;
        seedB = newA % 128;
        int remainderA = newA % 2;
        if (remainderA != 0)
        {
            releaseVersion = FlurryAgent.getReleaseVersion();
            ((FlurryAgentAdapter) null).superHashCode();
        }
        else
        {
            releaseVersion = FlurryAgent.getReleaseVersion();
        }
        int tmpB = seedB;
        int newB = tmpB + 113;
        seedA = newB % 128;
        return releaseVersion;
    }

    /**
     * Maps a script-side name to a Class. Accepted names are simple Flurry names, three fully
     * qualified activity names, and TB-prefixed names that select this adapter's inner listener
     * wrappers; unknown names give null. The first switch turns the name into a small code, and
     * the second switch turns that code into the class.
     */
    @Override
    final Class findClass(String key)
    {
        // Starts at 20, the code for FlurryAdErrorType. The FlurryAdErrorType case below keeps
        // this value instead of assigning its own.
        int switchValue = 20;
        // Switching on String.hashCode and then confirming with equals stops a different string
        // with the same hash from matching; such a string gets -1 and ends in the default null
        // result. A null key throws NullPointerException here.
        switch (key.hashCode())
        {
            case -1857627431:
                if (key.equals("FlurryAdBanner"))
                {
                    int newB = seedB + 59;
                    seedA = newB % 128;
                    if (newB % 2 != 0)
                        switchValue = 9;
                    break;
                }
                // The hash matched but the string did not, so the name counts as unknown.
                switchValue = -1;
                break;
            case -1833880442:
                if (key.equals("TBFlurryAdNativeListener"))
                {
                    int newB = seedB + 119;
                    seedA = newB % 128;
                    switchValue = 23;
                    break;
                }
                switchValue = -1;
                break;
            case -1693513332:
                switchValue = key.equals("FlurryAdNativeAsset") ? 14 : -1;
                break;
            case -1513903164:
                switchValue = key.equals("FlurryAdNative") ? 13 : -1;
                break;
            case -1307213243:
                // Both the fully qualified and the simple activity names are accepted. The code
                // pairs 0/1, 2/3 and 4/5 are folded back to one class each in the second switch.
                if (key.equals("com.flurry.android.FlurryFullscreenTakeoverActivity"))
                {
                    int newB = seedB + 119;
                    seedA = newB % 128;
                    switchValue = newB % 2 == 0 ? 0 : 1;
                    break;
                }
                switchValue = -1;
                break;
            case -1050357608:
                if (key.equals("FlurryAdNativeListener"))
                {
                    int newA = seedA + 5;
                    seedB = newA % 128;
                    switchValue = 16;
                    break;
                }
                switchValue = -1;
                break;
            case -460046995:
                if (key.equals("FlurryBrowserActivity"))
                {
                    int newA = seedA + 93;
                    seedB = newA % 128;
                    switchValue = newA % 2 != 0 ? 3 : 2;
                    break;
                }
                switchValue = -1;
                break;
            case -87188927:
                if (key.equals("TBFlurryAgentListener"))
                {
                    int newB = seedB + 35;
                    seedA = newB % 128;
                    switchValue = 24;
                    break;
                }
                switchValue = -1;
                break;
            case 14548751:
                // The simple-name form of the full-screen takeover activity maps to code 0, the
                // same class as its qualified form.
                switchValue = key.equals("FlurryFullscreenTakeoverActivity") ? 0 : -1;
                break;
            case 37709542:
                switchValue = key.equals("FlurryAdNativeAssetType") ? 15 : -1;
                break;
            case 87195291:
                // The TB-prefixed listener names select codes 21 to 24, which resolve to this
                // adapter's own wrapper classes rather than to Flurry types.
                switchValue = key.equals("TBFlurryAdBannerListener") ? 21 : -1;
                break;
            case 521920656:
                switchValue = key.equals("FlurryAdSettings") ? 7 : -1;
                break;
            case 551798639:
                if (key.equals("FlurryAgentListener"))
                {
                    int newA = seedA + 17;
                    seedB = newA % 128;
                    switchValue = 19;
                    break;
                }
                switchValue = -1;
                break;
            case 735472027:
                if (key.equals("FlurryAgent"))
                {
                    int newA = seedA + 71;
                    seedB = newA % 128;
                    switchValue = newA % 2 != 0 ? 101 : 17;
                    break;
                }
                switchValue = -1;
                break;
            case 870718125:
                if (key.equals("FlurryAdBannerListener"))
                {
                    int newB = seedB + 117;
                    seedA = newB % 128;
                    switchValue = newB % 2 == 0 ? 71 : 10;
                    break;
                }
                switchValue = -1;
                break;
            case 909025271:
                // Qualified browser activity name, paired with the simple name's code range 2/3.
                switchValue = key.equals("com.flurry.android.FlurryBrowserActivity") ? 3 : -1;
                break;
            case 1201456731:
                switchValue = key.equals("TBFlurryAdInterstitialListener") ? 22 : -1;
                break;
            case 1213505482:
                switchValue = key.equals("FlurryTileAdActivity") ? 4 : -1;
                break;
            case 1321485038:
                switchValue = key.equals("FlurryAdSize") ? 6 : -1;
                break;
            case 1639770386:
                switchValue = key.equals("AdCreative") ? 8 : -1;
                break;
            case 1676086208:
                switchValue = key.equals("FlurryInstallReceiver") ? 18 : -1;
                break;
            case 1750830317:
                switchValue = key.equals("FlurryAdInterstitialListener") ? 12 : -1;
                break;
            case 1811858432:
                // Qualified tile ad activity name, paired with code 4 for the simple name.
                switchValue = key.equals("com.flurry.android.FlurryTileAdActivity") ? 5 : -1;
                break;
            case 2054327577:
                switchValue = key.equals("FlurryAdInterstitial") ? 11 : -1;
                break;
            case 2100296341:
                // There is no assignment on a match, so switchValue stays at its initial 20, which
                // the second switch maps to FlurryAdErrorType.
                if (!key.equals("FlurryAdErrorType"))
                    switchValue = -1;
                break;
            default:
                switchValue = -1;
                break;
        }

        // Resolves the code to a class literal. Every code without a case, including -1, returns
        // null.
        switch (switchValue)
        {
            case 0:
            case 1:
                return FlurryFullscreenTakeoverActivity.class;
            case 2:
            case 3:
                return FlurryBrowserActivity.class;
            case 4:
            case 5:
                return FlurryTileAdActivity.class;
            case 6:
                return FlurryAdSize.class;
            case 7:
                return FlurryAdSettings.class;
            case 8:
                return AdCreative.class;
            case 9:
                return FlurryAdBanner.class;
            case 10:
                return FlurryAdBannerListener.class;
            case 11:
                return FlurryAdInterstitial.class;
            case 12:
                return FlurryAdInterstitialListener.class;
            case 13:
                return FlurryAdNative.class;
            case 14:
                return FlurryAdNativeAsset.class;
            case 15:
            {
                Class<FlurryAdNativeAssetType> assetTypeClass = FlurryAdNativeAssetType.class;
                int newA = seedA + 67;
                seedB = newA % 128;
                if (newA % 2 != 0)
                    ((FlurryAgentAdapter) null).superHashCode();
                return assetTypeClass;
            }
            case 16:
                return FlurryAdNativeListener.class;
            case 17:
                return FlurryAgent.class;
            case 18:
                return FlurryInstallReceiver.class;
            case 19:
                return FlurryAgentListener.class;
            case 20:
                return FlurryAdErrorType.class;
            case 21:
                // The wrappers are non-static inner classes, so script code that creates them must
                // go through the create handlers, which supply the enclosing adapter.
                return FlurryAgentAdapter.BannerListenerWrapper.class;
            case 22:
                return FlurryAgentAdapter.InterstitialListenerWrapper.class;
            case 23:
                return FlurryAgentAdapter.NativeListenerWrapper.class;
            case 24:
                return FlurryAgentAdapter.AgentListenerWrapper.class;
            default:
                return null;
        }
    }

    /**
     * Builds a new map on every call, keyed by operation name. Each Handler2 casts its positional
     * arguments to the expected SDK types, so a wrong type raises ClassCastException and a short
     * list raises IndexOutOfBoundsException from List.get. Results are returned as Object, with
     * primitives boxed.
     */
    @Override
    final Map<String, ScriptBridge.Handler2> createHandlers()
    {
        Map<String, ScriptBridge.Handler2> handlers = new HashMap<String, ScriptBridge.Handler2>();
        // Captured so that the anonymous handlers can create the non-static inner wrappers with
        // self.new, which needs an enclosing FlurryAgentAdapter instance.
        final FlurryAgentAdapter self = this;
        // Turns a size name into a FlurryAdSize constant. Names other than BANNER_TOP,
        // BANNER_BOTTOM and FULLSCREEN leave switchValue at -1 and produce null, and a null name
        // fails at hashCode.
        handlers.put("flurryAdSizeForName", new ScriptBridge.Handler2()
        {
            @Override
            public final Object invoke(List<Object> arguments, ScriptCallback context)
            {
                String size = (String)arguments.get(0);
                int switchValue = -1;
                // Hash switch followed by equals, as in findClass, so only exact, case-sensitive
                // names match.
                switch (size.hashCode())
                {
                    case -545295966:
                        if (size.equals("BANNER_TOP"))
                        {
                            int newA = seedA + 85;
                            seedB = newA % 128;
                            switchValue = 0;
                        }
                        break;
                    case -1860931938:
                        if (size.equals("BANNER_BOTTOM"))
                            switchValue = 1;
                        break;
                    case 595158971:
                        if (size.equals("FULLSCREEN"))
                        {
                            int newA = seedA + 95;
                            seedB = newA % 128;
                            switchValue = newA % 2 == 0 ? 2 : 5;
                        }
                        break;
                }
                switch (switchValue)
                {
                    case 0:
                        return FlurryAdSize.BANNER_TOP;
                    case 1:
                    {
                        FlurryAdSize bottom = FlurryAdSize.BANNER_BOTTOM;
                        int newB = seedB + 49;
                        seedA = newB % 128;
                        if (newB % 2 == 0)
                        {
                            int length = ((Object[])null).length;
                        }
                        return bottom;
                    }
                    case 2:
                        return FlurryAdSize.FULLSCREEN;
                }
                // Reached for names that no case recognised.
                return null;
            }
        });

        // Returns the format string of the AdCreative passed as the first argument; a null
        // argument fails at getFormat.
        handlers.put("getCreativeFormat", new ScriptBridge.Handler2()
        {
            @Override
            public final Object invoke(List<Object> arguments, ScriptCallback context)
            {
                AdCreative creative = (AdCreative)arguments.get(0);
                int newB = seedB + 105;
                seedA = newB % 128;
                boolean temp = newB % 2 == 0;
                String format = creative.getFormat();
                if (temp)
                    ((FlurryAgentAdapter) null).superHashCode();

                int newA = seedA + 49;
                seedB = newA % 128;
                return format;
            }
        });

        // Returns the name of the ad space the banner in the first argument belongs to, as
        // reported by getAdSpace.
        handlers.put("getBannerAdSpace", new ScriptBridge.Handler2()
        {
            @Override
            public final Object invoke(List<Object> arguments, ScriptCallback context)
            {
                FlurryAdBanner banner = (FlurryAdBanner)arguments.get(0);
                int newA = seedA + 39;
                seedB = newA % 128;
                String adSpace = banner.getAdSpace();
                int newB = seedB + 1;
                seedA = newB % 128;
                return adSpace;
            }
        });
        // Installs the second argument as the banner's listener and returns null, because there is
        // no result. Passing a BannerListenerWrapper from createTBFlurryAdBannerListener routes
        // the banner's events to the script side as well.
        handlers.put("setBannerListener", new ScriptBridge.Handler2()
        {
            @Override
            public final Object invoke(List<Object> arguments, ScriptCallback context)
            {
                FlurryAdBanner banner = (FlurryAdBanner)arguments.get(0);
                FlurryAdBannerListener listener = (FlurryAdBannerListener)arguments.get(1);
                int newA = seedA + 85;
                seedB = newA % 128;
                boolean temp = newA % 2 != 0;
                banner.setListener(listener);
                if (temp)
                    ((FlurryAgentAdapter) null).superHashCode();
                return null;
            }
        });
        // Interstitial counterpart of getBannerAdSpace: returns getAdSpace of the first argument.
        handlers.put("getInterstitialAdSpace", new ScriptBridge.Handler2()
        {
            @Override
            public final Object invoke(List<Object> arguments, ScriptCallback context)
            {
                FlurryAdInterstitial interstitial = (FlurryAdInterstitial)arguments.get(0);
                int newB = seedB + 37;
                seedA = newB % 128;
                String adSpace = interstitial.getAdSpace();
                newB = seedB + 19;
                seedA = newB % 128;
                if (newB % 2 == 0)
                {
                    int length = ((Object[])null).length;
                }
                return adSpace;
            }
        });
        // Sets the interstitial's listener from the second argument, passed on as given, and
        // returns null.
        handlers.put("setInterstitialListener", new ScriptBridge.Handler2()
        {
            @Override
            public final Object invoke(List<Object> arguments, ScriptCallback context)
            {
                FlurryAdInterstitial interstitial = (FlurryAdInterstitial)arguments.get(0);
                FlurryAdInterstitialListener listener = (FlurryAdInterstitialListener)arguments.get(1);
                int newB = seedB + 103;
                seedA = newB % 128;
                boolean temp = newB % 2 == 0;
                interstitial.setListener(listener);
                if (temp)
                {
                    int quotient = 99 / 0;
                }
                return null;
            }
        });
        // Native-ad counterpart of the ad-space getters: returns getAdSpace of the FlurryAdNative
        // in the first argument.
        handlers.put("getNativeAdSpace", new ScriptBridge.Handler2()
        {
            @Override
            public final Object invoke(List<Object> arguments, ScriptCallback context)
            {
                FlurryAdNative fan = (FlurryAdNative)arguments.get(0);
                int newB = seedB + 107;
                seedA = newB % 128;
                String adSpace = fan.getAdSpace();
                newB = seedB + 79;
                seedA = newB % 128;
                return adSpace;
            }
        });
        // Reports whether the native ad is a video ad; the boolean is autoboxed to Boolean when
        // returned as Object.
        handlers.put("isNativeVideo", new ScriptBridge.Handler2()
        {
            @Override
            public final Object invoke(List<Object> arguments, ScriptCallback context)
            {
                FlurryAdNative fan = (FlurryAdNative)arguments.get(0);
                int newA = seedA + 95;
                seedB = newA % 128;
                boolean isVideo = fan.isVideoAd();
                int newB = seedB + 17;
                seedA = newB % 128;
                return isVideo;
            }
        });
        // Sets the native ad's listener from the second argument, such as a NativeListenerWrapper
        // made by createTBFlurryAdNativeListener, and returns null.
        handlers.put("setNativeListener", new ScriptBridge.Handler2()
        {
            @Override
            public final Object invoke(List<Object> arguments, ScriptCallback context)
            {
                FlurryAdNative fan = (FlurryAdNative)arguments.get(0);
                FlurryAdNativeListener listener = (FlurryAdNativeListener)arguments.get(1);
                int newB = seedB + 67;
                seedA = newB % 128;
                boolean temp = newB % 2 == 0;
                fan.setListener(listener);
                if (temp)
                {
                    int length = ((Object[])null).length;
                }
                return null;
            }
        });
        // Returns the native ad's asset list as a raw List. Its elements can be passed as the
        // first argument to getNativeAssetName, getNativeAssetValue and getNativeAssetType.
        handlers.put("getNativeAssetList", new ScriptBridge.Handler2()
        {
            @Override
            public final Object invoke(List<Object> arguments, ScriptCallback context)
            {
                FlurryAdNative fan = (FlurryAdNative)arguments.get(0);
                int newB = seedB + 3;
                seedA = newB % 128;
                boolean temp = newB % 2 == 0;
                List assets = fan.getAssetList();
                if (temp)
                    ((FlurryAgentAdapter) null).superHashCode();

                newB = seedB + 113;
                seedA = newB % 128;
                if (newB % 2 == 0)
                {
                    int quotient = 86 / 0;
                }
                return assets;
            }
        });

        // Returns the name of the FlurryAdNativeAsset given as the first argument.
        handlers.put("getNativeAssetName", new ScriptBridge.Handler2()
        {
            @Override
            public final Object invoke(List<Object> arguments, ScriptCallback context)
            {
                FlurryAdNativeAsset asset = (FlurryAdNativeAsset)arguments.get(0);
                int newB = seedB + 63;
                seedA = newB % 128;
                String assetName = asset.getName();
                int newB2 = seedB + 107;
                seedA = newB2 % 128;
                if (newB2 % 2 == 0)
                {
                    int quotient = 31 / 0;
                }
                return assetName;
            }
        });

        // Returns the value string of the FlurryAdNativeAsset given as the first argument.
        handlers.put("getNativeAssetValue", new ScriptBridge.Handler2()
        {
            @Override
            public final Object invoke(List<Object> arguments, ScriptCallback context)
            {
                FlurryAdNativeAsset asset = (FlurryAdNativeAsset)arguments.get(0);
                int newA = seedA + 119;
                seedB = newA % 128;
                String assetValue = asset.getValue();

                newA = seedA + 55;
                seedB = newA % 128;
                if (newA % 2 != 0)
                {
                    int length = ((Object[])null).length;
                }
                return assetValue;
            }
        });

        // Returns the asset's FlurryAdNativeAssetType constant, the same type that
        // nativeAssetTypeForName produces from a name.
        handlers.put("getNativeAssetType", new ScriptBridge.Handler2()
        {
            @Override
            public final Object invoke(List<Object> arguments, ScriptCallback context)
            {
                FlurryAdNativeAsset asset = (FlurryAdNativeAsset)arguments.get(0);
                int newB = seedB + 55;
                seedA = newB % 128;

                FlurryAdNativeAssetType assetTypeIs = asset.getType();

                int newA = seedA + 57;
                seedB = newA % 128;
                return assetTypeIs;
            }
        });

        // Maps the names TEXT and IMAGE to an asset-type code through the hash switch. Names with
        // no matching string leave switchValue at -1 and return null.
        handlers.put("nativeAssetTypeForName", new ScriptBridge.Handler2()
        {
            @Override
            public final Object invoke(List<Object> arguments, ScriptCallback context)
            {
                String assetTypeName = (String)arguments.get(0);
                int newB = seedB + 19;
                seedA = newB % 128;
                int switchValue = -1;
                // The hash is taken before the switch, so a null name fails here with
                // NullPointerException.
                int hash = assetTypeName.hashCode();
                if (newB % 2 == 0)
                    ((FlurryAgentAdapter) null).superHashCode();
                switch (hash)
                {
                    case 2571565:
                        if (assetTypeName.equals("TEXT"))
                        {
                            newB = seedB + 29;
                            seedA = newB % 128;
                            switchValue = newB % 2 != 0 ? 1 : 0;
                        }
                        break;
                    case 69775675:
                        if (assetTypeName.equals("IMAGE"))
                        {
                            newB = seedB + 117;
                            seedA = newB % 128;
                            switchValue = newB % 2 == 0 ? 1 : 0;
                        }
                        break;
                }
                switch (switchValue)
                {
                    case 0:
                    {
                        FlurryAdNativeAssetType image = FlurryAdNativeAssetType.IMAGE;
                        newB = seedB + 71;
                        seedA = newB % 128;
                        if (newB % 2 == 0)
                            ((FlurryAgentAdapter) null).superHashCode();
                        return image;
                    }
                    case 1:
                        return FlurryAdNativeAssetType.TEXT;
                }
                return null;
            }
        });

        // Maps the names RENDER, CLICK and FETCH to a FlurryAdErrorType; any other name returns
        // null. Matching is exact and case-sensitive.
        handlers.put("adErrorTypeForName", new ScriptBridge.Handler2()
        {
            @Override
            public final Object invoke(List<Object> arguments, ScriptCallback context)
            {
                String errorName = (String)arguments.get(0);
                int newB = seedB + 73;
                seedA = newB % 128;
                int switchValue = -1;
                switch (errorName.hashCode())
                {
                    case -1881262698:
                        if (errorName.equals("RENDER"))
                            switchValue = 2;
                        break;
                    case 64212328:
                        if (errorName.equals("CLICK"))
                        {
                            newB = seedB + 53;
                            seedA = newB % 128;
                            switchValue = newB % 2 != 0 ? 0 : 1;
                        }
                        break;
                    case 66784922:
                        if (errorName.equals("FETCH"))
                            switchValue = 1;
                        break;
                }
                switch (switchValue)
                {
                    case 0:
                        return FlurryAdErrorType.CLICK;
                    case 1:
                        return FlurryAdErrorType.FETCH;
                    case 2:
                        return FlurryAdErrorType.RENDER;
                }
                return null;
            }
        });

        // Creates a BannerListenerWrapper around the first argument and the ScriptCallback of this
        // call, so banner events later go back to that same script context. The first argument may
        // be null; events then reach only the script side, since the wrapper checks for null
        // before forwarding.
        handlers.put("createTBFlurryAdBannerListener", new ScriptBridge.Handler2()
        {
            @Override
            public final Object invoke(List<Object> arguments, ScriptCallback context)
            {
                FlurryAgentAdapter.BannerListenerWrapper wrapper = self.new BannerListenerWrapper((FlurryAdBannerListener)arguments.get(0), context);
                int newB = seedB + 51;
                seedA = newB % 128;
                return wrapper;
            }
        });

        // Same pattern for interstitial listeners: the wrapper keeps both the native listener,
        // possibly null, and the calling context.
        handlers.put("createTBFlurryAdInterstitialListener", new ScriptBridge.Handler2()
        {
            @Override
            public final Object invoke(List<Object> arguments, ScriptCallback context)
            {
                FlurryAgentAdapter.InterstitialListenerWrapper wrapper = self.new InterstitialListenerWrapper((FlurryAdInterstitialListener)arguments.get(0), context);
                int newA = seedA + 121;
                seedB = newA % 128;
                if (newA % 2 != 0)
                {
                    int quotient = 87 / 0;
                }
                return wrapper;
            }
        });

        // Native-ad version of the listener factory; the returned wrapper is what
        // setNativeListener expects as its second argument.
        handlers.put("createTBFlurryAdNativeListener", new ScriptBridge.Handler2()
        {
            @Override
            public final Object invoke(List<Object> arguments, ScriptCallback context)
            {
                FlurryAgentAdapter.NativeListenerWrapper wrapper = self.new NativeListenerWrapper((FlurryAdNativeListener)arguments.get(0), context);
                int newA = seedA + 71;
                seedB = newA % 128;
                if (newA % 2 != 0)
                    ((FlurryAgentAdapter) null).superHashCode();
                return wrapper;
            }
        });

        // Agent version of the listener factory; the wrapper reports session-start events.
        handlers.put("createTBFlurryAgentListener", new ScriptBridge.Handler2()
        {
            @Override
            public final Object invoke(List<Object> arguments, ScriptCallback context)
            {
                FlurryAgentAdapter.AgentListenerWrapper wrapper = self.new AgentListenerWrapper((FlurryAgentListener)arguments.get(0), context);
                int newB = seedB + 81;
                seedA = newB % 128;
                if (newB % 2 == 0)
                {
                    int quotient = 30 / 0;
                }
                return wrapper;
            }
        });
        // Because the map and every handler in it are new on each call, repeated calls share no
        // handler instances.
        int newB = seedB + 119;
        seedA = newB % 128;
        return handlers;
    }

    // Reads length characters from the static table starting at offset, unmasking each one.
    private static String decodeString(int length,
                                       int offset,
                                       char delta)
    {
        // The counters move even though the result depends only on the arguments and the static
        // table.
        int newB = seedB + 11;
        seedA = newB % 128;
        // One output char per requested position, so length must be zero or more and offset +
        // length must not exceed the 1037-entry table.
        char[] buffer = new char[length];
        for (int i = 0; i < length; i++)
        {
            int step = seedB + 39;
            seedA = step % 128;
            // Each char is the table entry XOR (index times decodeKey) XOR delta. The product is a
            // long and the cast keeps its low 16 bits, so at i = 0 the key drops out and the char
            // is just table[offset] ^ delta.
            buffer[i] = (char)(int)(decodeTable[offset + i] ^ i * decodeKey ^ delta);
        }
        return new String(buffer);
    }

    /**
     * Rethrows any Throwable without declaring it: the cast to T is erased at run time, so a
     * checked exception escapes unchanged. The RuntimeException return type is never produced; it
     * only lets callers write throw sneakyThrow(t), so the compiler treats the call site as ending
     * the block.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t)
        throws T
    {
        throw (T) t;
    }

    /**
     * Banner listener that reports each banner event to the script side through dispatch, under
     * names of the form FlurryAdBannerListener.method, and then forwards it to the wrapped
     * listener when one was given. getListener exposes that wrapped listener through
     * ListenerHolder.
     */
    class BannerListenerWrapper
            implements FlurryAdBannerListener, ListenerHolder
    {
        /**
         * These counters and decode fields belong to this class alone and hide the outer class's
         * counters of the same names. They are static, so every banner wrapper shares them.
         */
        private static int seedB;
        private static short[] decodeShorts;
        private static int seedA = 1;
        private static byte[] decodeBytes = {};
        /**
         * Constants used inside decodeString: decodeHelper is added to the first-character
         * argument, lengthOffset to the length argument, and indexOffset to table positions.
         */
        private static int decodeHelper = -170417866;
        private static int lengthOffset = 115;
        private static int indexOffset = -242173001;
        /**
         * Listener supplied at creation. It may be null, and every event method here checks for
         * null before forwarding to it.
         */
        private final FlurryAdBannerListener delegate;
        /**
         * The ScriptCallback of the handler call that created this wrapper. It is passed to every
         * dispatch, so events return to that context.
         */
        private final ScriptCallback context;

        public BannerListenerWrapper(FlurryAdBannerListener delegate2, ScriptCallback context2)
        {
            delegate = delegate2;
            context = context2;
        }

        @Override
        public void onFetched(FlurryAdBanner banner)
        {
            // The dispatch call comes before the delegate call, so the script side sees the fetch
            // before the wrapped listener does. The banner travels as the only element of the
            // argument array.
            dispatch(this, context, "FlurryAdBannerListener.onFetched", new Object[] { banner });
            if (delegate != null)
            {
                int newB = seedB + 105;
                seedA = newB % 128;
                delegate.onFetched(banner);
            }
            int newA = seedA + 107;
            seedB = newA % 128;
        }

        @Override
        public void onRendered(FlurryAdBanner banner)
        {
            int newB = seedB + 19;
            seedA = newB % 128;
            // Reports the render event under its interface-qualified name, then forwards it.
            dispatch(this, context, "FlurryAdBannerListener.onRendered", new Object[] { banner });
            if (delegate != null)
            {
                delegate.onRendered(banner);
                int newA = seedA + 25;
                seedB = newA % 128;
            }
        }

        @Override
        public void onShowFullscreen(FlurryAdBanner banner)
        {
            int newB = seedB + 73;
            seedA = newB % 128;
            // Full-screen display of the banner is reported with the banner as the single argument
            // before the delegate is called.
            dispatch(this, context, "FlurryAdBannerListener.onShowFullscreen", new Object[] { banner });
            if (delegate != null)
            {
                int newA = seedA + 67;
                seedB = newA % 128;
                if (newA % 2 != 0)
                {
                    delegate.onShowFullscreen(banner);
                    int length = ((Object[])null).length;
                }
                else
                {
                    delegate.onShowFullscreen(banner);
                }
            }
        }

        @Override
        public void onCloseFullscreen(FlurryAdBanner banner)
        {
            // Closing the full-screen view follows the same order as the other events: dispatch
            // first, then the delegate if present.
            dispatch(this, context, "FlurryAdBannerListener.onCloseFullscreen", new Object[] { banner });
            if (delegate != null)
            {
                delegate.onCloseFullscreen(banner);
                int newB = seedB + 109;
                seedA = newB % 128;
            }
            int newA = seedA + 1;
            seedB = newA % 128;
            if (newA % 2 == 0)
                return;
            int length = ((Object[])null).length;
        }

        @Override
        public void onAppExit(FlurryAdBanner banner)
        {
            int newB = seedB + 63;
            seedA = newB % 128;
            if (newB % 2 == 0)
            {
                Object[] args = new Object[1];
                args[1] = banner;
                dispatch(this, context, decodeString((short)12, 78, (byte)1, 242173141, 170417936).intern(), args);
                if (delegate == null)
                    return;
            }
            else
            {
                // Reports the app-exit event under its plain name, returning early when there is
                // no delegate.
                dispatch(this, context, "FlurryAdBannerListener.onAppExit", new Object[] { banner });
                if (delegate == null)
                    return;
            }
            newB = seedB + 35;
            seedA = newB % 128;
            delegate.onAppExit(banner);
        }

        @Override
        public void onClicked(FlurryAdBanner banner)
        {
            int newA = seedA + 81;
            seedB = newA % 128;
            if (newA % 2 == 0)
            {
                // The click is dispatched and then forwarded when a delegate exists.
                dispatch(this, context, "FlurryAdBannerListener.onClicked", new Object[] { banner });
                if (delegate != null)
                    delegate.onClicked(banner);
            }
            else
            {
                Object[] args = new Object[0];
                args[1] = banner;
                dispatch(this, context, decodeString((short)20, 119, (byte)0, 242173172, 170417936).intern(), args);
                if (delegate != null)
                    delegate.onClicked(banner);
            }
            int newB = seedB + 51;
            seedA = newB % 128;
        }

        @Override
        public void onVideoCompleted(FlurryAdBanner banner)
        {
            // Video completion is reported with the banner as the single argument.
            dispatch(this, context, "FlurryAdBannerListener.onVideoCompleted", new Object[] { banner });
            if (delegate != null)
            {
                int newA = seedA + 73;
                seedB = newA % 128;
                delegate.onVideoCompleted(banner);
            }
            int newB = seedB + 109;
            seedA = newB % 128;
            if (newB % 2 == 0)
            {
                int length = ((Object[])null).length;
            }
        }

        @Override
        public void onError(FlurryAdBanner banner, FlurryAdErrorType type, int errorCode)
        {
            int newB = seedB + 53;
            seedA = newB % 128;
            // Error events pass three values in order: the banner, the error type and the int
            // code. The code is boxed to Integer when it is placed in the array.
            dispatch(this, context, "FlurryAdBannerListener.onError", new Object[] { banner, type, errorCode });
            if (delegate != null)
            {
                int newA = seedA + 31;
                seedB = newA % 128;
                boolean temp = newA % 2 == 0;
                delegate.onError(banner, type, errorCode);
                if (!temp)
                    ((BannerListenerWrapper) null).superHashCode();
            }
        }

        /**
         * Returns the wrapped listener, possibly null, so code holding the wrapper as a
         * ListenerHolder can reach the original listener.
         */
        @Override
        public final Object getListener()
        {
            int newA = seedA + 49;
            seedB = newA % 128;
            FlurryAdBannerListener bannerListener = delegate;
            int newB = seedB + 35;
            seedA = newB % 128;
            return bannerListener;
        }

        /**
         * Builds a string from decodeBytes, or from decodeShorts when decodeBytes is null. The
         * length is marker + lengthOffset unless that sum is -1, in which case the length is read
         * from the table. The first char is marker1 + decodeHelper; each later char adds one table
         * entry, shifted by offset and XORed with key, to the running char, while the index moves
         * backwards.
         */
        private static String decodeString(short offset,
                                           int marker,
                                           byte key,
                                           int count,
                                           int marker1)
        {
            StringBuilder builder = new StringBuilder();
            // Length candidate; only the sum -1 makes the table supply the length, which with
            // lengthOffset 115 means a marker of -116.
            int value = marker + lengthOffset;
            boolean fromTable;
            if (value != -1)
            {
                fromTable = false;
            }
            else
            {
                int newB = seedB + 17;
                seedA = newB % 128;
                fromTable = true;
            }

            // A length of -1 means the real length is stored in the table itself.
            if (fromTable)
            {
                if (decodeBytes != null)
                    value = (byte)(decodeBytes[indexOffset + count] + lengthOffset);
                else
                    value = (short)(decodeShorts[indexOffset + count] + lengthOffset);
            }

            // A length of zero or less yields an empty string.
            if (value > 0)
            {
                int newA = seedA + 111;
                seedB = newA % 128;
                int start;
                // The start index depends on counter parity. In the even case it is count + value
                // - 2 + indexOffset; for example, count 5, value 4 and indexOffset 0 give 7.
                if (newA % 2 != 0)
                    start = (count + value) * 3 + indexOffset;
                else
                    start = count + value - 2 + indexOffset;
                // When the length came from the table, the start moves up by one. The value - 1
                // entries read then run down from count + value - 1 to count + 1, just above the
                // length entry at count (all shifted by indexOffset).
                int index = start + (fromTable ? 1 : 0);

                // The first char comes from the arguments alone, not the table; the loop then adds
                // value - 1 more chars, so the string has exactly value chars.
                char data = (char)(marker1 + decodeHelper);
                builder.append(data);

                for (int loop = 1; loop < value; loop++)
                {
                    int newLoop = seedA + 89;
                    seedB = newLoop % 128;
                    boolean useBytes;
                    if (newLoop % 2 != 0)
                    {
                        byte[] bytes = decodeBytes;
                        int length = ((Object[])null).length;
                        useBytes = bytes != null;
                    }
                    else
                    {
                        useBytes = decodeBytes != null;
                    }

                    if (useBytes)
                    {
                        // The char accumulates: each entry's contribution is added to the previous
                        // char, and the sum wraps at 16 bits because data is a char.
                        data += (byte)(decodeBytes[index] + offset) ^ key;
                        int next = seedB + 119;
                        seedA = next % 128;
                    }
                    else
                    {
                        data += (short)(decodeShorts[index] + offset) ^ key;
                    }
                    // Reading moves towards lower indexes, matching the downward range set up by
                    // the start index.
                    index--;
                    builder.append(data);
                }
            }
            return builder.toString();
        }

        /**
         * Returns the hashCode inherited from Object for this wrapper.
         */
        private int superHashCode()
        {
            return super.hashCode();
        }
    }

    /**
     * Native-ad listener wrapper with the same shape as the banner wrapper. Each of its events is
     * dispatched to the script side under a FlurryAdNativeListener.method name and then handed to
     * the wrapped listener if it is not null. Unlike the banner wrapper, most events here pass the
     * ad object directly to dispatch rather than inside a new array.
     */
    class NativeListenerWrapper
            implements FlurryAdNativeListener, ListenerHolder
    {
        /**
         * Static counters and decode settings of this class only, shared by every native wrapper
         * and separate from the banner wrapper's fields.
         */
        private static int seedA = 1;
        private static short[] decodeShorts;
        private static int seedB;
        private static byte[] decodeBytes = {};
        private static int decodeHelper = -1931531263;
        private static int lengthOffset = 17;
        private static int indexOffset = -71322270;
        /**
         * Listener given at creation, possibly null; each event method tests it before forwarding.
         */
        private final FlurryAdNativeListener delegate;
        /**
         * Context that every dispatch from this wrapper reports to.
         */
        private final ScriptCallback context;

        public NativeListenerWrapper(FlurryAdNativeListener delegate2, ScriptCallback context2)
        {
            delegate = delegate2;
            context = context2;
        }

        @Override
        public void onFetched(FlurryAdNative fan)
        {
            int newA = seedA + 73;
            seedB = newA % 128;
            // The fetch is reported first, so script code runs before the wrapped listener.
            dispatch(this, context, "FlurryAdNativeListener.onFetched", fan);
            if (delegate != null)
            {
                int newB = seedB + 89;
                seedA = newB % 128;
                delegate.onFetched(fan);
            }
            newA = seedA + 29;
            seedB = newA % 128;
        }

        @Override
        public void onShowFullscreen(FlurryAdNative fan)
        {
            // Full-screen display of the native ad is dispatched before the delegate check.
            dispatch(this, context, "FlurryAdNativeListener.onShowFullscreen", fan);
            if (delegate != null)
            {
                int newA = seedA + 119;
                seedB = newA % 128;
                if (newA % 2 == 0)
                {
                    delegate.onShowFullscreen(fan);
                }
                else
                {
                    delegate.onShowFullscreen(fan);
                    int length = ((Object[])null).length;
                }
            }

            int newA = seedA + 75;
            seedB = newA % 128;
            if (newA % 2 == 0)
                return;
            ((NativeListenerWrapper) null).superHashCode();
        }

        @Override
        public void onCloseFullscreen(FlurryAdNative fan)
        {
            int newB = seedB + 9;
            seedA = newB % 128;
            if (newB % 2 == 0)
            {
                Object[] args = new Object[0];
                args[1] = fan;
                dispatch(this, context, "FlurryAdNativeListener.onCloseFullscreen", args);
                if (delegate == null)
                    return;
            }
            else
            {
                // Close of the full-screen view is dispatched with the ad, then forwarded if a
                // delegate exists.
                dispatch(this, context, "FlurryAdNativeListener.onCloseFullscreen", fan);
                if (delegate == null)
                    return;
            }
            delegate.onCloseFullscreen(fan);
            newB = seedB + 3;
            seedA = newB % 128;
        }

        @Override
        public void onAppExit(FlurryAdNative fan)
        {
            int newA = seedA + 125;
            seedB = newA % 128;
            // App exit is reported, then forwarded.
            dispatch(this, context, "FlurryAdNativeListener.onAppExit", fan);
            if (delegate != null)
            {
                int newB = seedB + 41;
                seedA = newB % 128;
                delegate.onAppExit(fan);
            }
        }

        @Override
        public void onClicked(FlurryAdNative fan)
        {
            // Clicks are dispatched first, then passed to the delegate.
            dispatch(this, context, "FlurryAdNativeListener.onClicked", fan);
            if (delegate != null)
            {
                int newB = seedB + 109;
                seedA = newB % 128;
                delegate.onClicked(fan);
                int newA = seedA + 109;
                seedB = newA % 128;
            }
        }

        @Override
        public void onImpressionLogged(FlurryAdNative fan)
        {
            int newB = seedB + 53;
            seedA = newB % 128;
            if (newB % 2 == 0)
            {
                Object[] args = new Object[0];
                args[0] = fan;
                dispatch(this, context, "FlurryAdNativeListener.onImpressionLogged", args);
                if (delegate == null)
                    return;
            }
            else
            {
                // Impression logging is reported with the ad before the delegate is told.
                dispatch(this, context, "FlurryAdNativeListener.onImpressionLogged", fan);
                if (delegate == null)
                    return;
            }
            int newA = seedA + 25;
            seedB = newA % 128;
            delegate.onImpressionLogged(fan);
            newB = seedB + 5;
            seedA = newB % 128;
        }

        @Override
        public void onExpanded(FlurryAdNative fan)
        {
            // Expansion of the native ad is dispatched, then forwarded.
            dispatch(this, context, "FlurryAdNativeListener.onExpanded", fan);
            if (delegate != null)
            {
                int newB = seedB + 89;
                seedA = newB % 128;
                delegate.onExpanded(fan);
                int newA = seedA + 91;
                seedB = newA % 128;
            }
            int newA = seedA + 7;
            seedB = newA % 128;
        }

        @Override
        public void onCollapsed(FlurryAdNative fan)
        {
            int newB = seedB + 75;
            seedA = newB % 128;
            // Collapse is dispatched, then forwarded when a delegate is present.
            dispatch(this, context, "FlurryAdNativeListener.onCollapsed", fan);
            if (delegate != null)
            {
                newB = seedB + 81;
                seedA = newB % 128;
                delegate.onCollapsed(fan);
            }
            int newA = seedA + 13;
            seedB = newA % 128;
            if (newA % 2 != 0)
                ((NativeListenerWrapper) null).superHashCode();
        }

        @Override
        public void onError(FlurryAdNative fan, FlurryAdErrorType type, int errorCode)
        {
            int newA = seedA + 73;
            seedB = newA % 128;
            // Errors are sent as a three-element array of ad, error type and boxed error code, in
            // the same order as the banner wrapper.
            dispatch(this, context, "FlurryAdNativeListener.onError", new Object[] { fan, type, errorCode });
            if (delegate != null)
            {
                delegate.onError(fan, type, errorCode);
            }

            int newB = seedB + 49;
            seedA = newB % 128;
            if (newB % 2 == 0)
            {
                int length = ((Object[])null).length;
            }
        }

        /**
         * Returns the wrapped native listener, possibly null, for ListenerHolder callers.
         */
        @Override
        public final Object getListener()
        {
            int newA = seedA + 57;
            seedB = newA % 128;
            FlurryAdNativeListener listener;
            if (newA % 2 != 0)
            {
                listener = delegate;
                ((NativeListenerWrapper) null).superHashCode();
            }
            else
            {
                listener = delegate;
            }
            newA = seedA + 65;
            seedB = newA % 128;
            return listener;
        }

        /**
         * Same scheme as BannerListenerWrapper.decodeString, except that the start index is always
         * max + value - 2 + indexOffset, moved up by one when the length came from the table.
         */
        private static String decodeString(short key,
                                           int count,
                                           byte shift,
                                           int max,
                                           int marker)
        {
            StringBuilder builder = new StringBuilder();
            // With lengthOffset 17, a count of -18 is the only value whose sum is -1 and so makes
            // the table supply the length.
            int value = count + lengthOffset;
            boolean fromTable;
            if (value == -1)
            {
                int newB = seedB + 85;
                seedA = newB % 128;
                fromTable = true;
            }
            else
            {
                fromTable = false;
            }

            // A length of -1 means the real length is stored in the table itself.
            if (fromTable)
            {
                int newA = seedA + 13;
                seedB = newA % 128;
                byte[] bytes = decodeBytes;
                if (bytes != null)
                    value = (byte)(bytes[indexOffset + max] + lengthOffset);
                else
                    value = (short)(decodeShorts[indexOffset + max] + lengthOffset);
            }

            // Non-positive lengths return an empty string.
            if (value > 0)
            {
                int start = max + value - 2 + indexOffset;
                int extra;
                if (fromTable)
                {
                    int newB = seedB + 81;
                    seedA = newB % 128;
                    extra = 1;
                }
                else
                {
                    int newB = seedB + 91;
                    seedA = newB % 128;
                    extra = 0;
                }
                int index = start + extra;
                // The first char depends only on marker and decodeHelper; the table provides the
                // remaining value - 1 chars.
                char data = (char)(marker + decodeHelper);
                builder.append(data);
                for (int loop = 1; loop < value; loop++)
                {
                    byte[] bytes = decodeBytes;
                    if (bytes != null)
                    {
                        // Each entry, shifted by key and XORed with shift, is added to the running
                        // char, which wraps at 16 bits.
                        data += (byte)(bytes[index] + key) ^ shift;
                        int newB = seedB + 49;
                        seedA = newB % 128;
                    }
                    else
                    {
                        data += (short)(decodeShorts[index] + key) ^ shift;
                    }
                    index--;
                    builder.append(data);
                }
            }
            return builder.toString();
        }

        /**
         * Returns the hashCode inherited from Object for this wrapper.
         */
        private int superHashCode()
        {
            return super.hashCode();
        }
    }

    /**
     * Interstitial listener wrapper. It reports fetched, rendered, display, close, app-exit,
     * clicked, video-completed and error events to the script side, then forwards each to the
     * wrapped listener when present. It has no decoding helper; its event names are literal
     * strings.
     */
    class InterstitialListenerWrapper
            implements FlurryAdInterstitialListener, ListenerHolder
    {
        /**
         * Counters private to this class and shared by all interstitial wrappers.
         */
        private static int seedB;
        private static int seedA = 1;
        /**
         * Listener given at creation, possibly null.
         */
        private final FlurryAdInterstitialListener delegate;
        /**
         * Context passed to every dispatch from this wrapper.
         */
        private final ScriptCallback context;

        public InterstitialListenerWrapper(FlurryAdInterstitialListener delegate2, ScriptCallback context2)
        {
            delegate = delegate2;
            context = context2;
        }

        @Override
        public void onFetched(FlurryAdInterstitial interstitial)
        {
            // Fetch is reported in a one-element array before the delegate sees it.
            dispatch(this, context, "FlurryAdInterstitialListener.onFetched", new Object[] { interstitial });
            if (delegate != null)
            {
                int newA = seedA + 17;
                seedB = newA % 128;
                boolean temp = newA % 2 == 0;
                delegate.onFetched(interstitial);
                if (!temp)
                {
                    int length = ((Object[])null).length;
                }
            }
            int newA = seedA + 41;
            seedB = newA % 128;
        }

        @Override
        public void onRendered(FlurryAdInterstitial interstitial)
        {
            int newB = seedB + 59;
            seedA = newB % 128;
            if (newB % 2 == 0)
            {
                Object[] args = new Object[0];
                args[0] = interstitial;
                dispatch(this, context, "FlurryAdInterstitialListener.onRendered", args);
                if (delegate == null)
                    return;
            }
            else
            {
                // The render event is dispatched with the interstitial and, when there is no
                // delegate, the method returns right after.
                dispatch(this, context, "FlurryAdInterstitialListener.onRendered", interstitial);
                if (delegate == null)
                    return;
            }
            newB = seedB + 105;
            seedA = newB % 128;
            if (newB % 2 == 0)
            {
                delegate.onRendered(interstitial);
                int length = ((Object[])null).length;
            }
            else
            {
                delegate.onRendered(interstitial);
            }
        }

        @Override
        public void onDisplay(FlurryAdInterstitial interstitial)
        {
            int newA = seedA + 93;
            seedB = newA % 128;
            if (newA % 2 != 0)
            {
                Object[] args = new Object[1];
                args[1] = interstitial;
                dispatch(this, context, "FlurryAdInterstitialListener.onDisplay", args);
                if (delegate == null)
                    return;
            }
            else
            {
                // Display of the interstitial is reported, with an early return when there is no
                // delegate.
                dispatch(this, context, "FlurryAdInterstitialListener.onDisplay", interstitial);
                if (delegate == null)
                    return;
            }
            newA = seedA + 101;
            seedB = newA % 128;
            delegate.onDisplay(interstitial);
        }

        @Override
        public void onClose(FlurryAdInterstitial interstitial)
        {
            // Closing is dispatched, then forwarded if a delegate exists.
            dispatch(this, context, "FlurryAdInterstitialListener.onClose", interstitial);
            if (delegate != null)
            {
                int newA = seedA + 83;
                seedB = newA % 128;
                delegate.onClose(interstitial);
            }
            int newB = seedB + 109;
            seedA = newB % 128;
        }

        @Override
        public void onAppExit(FlurryAdInterstitial interstitial)
        {
            // App exit is reported before the delegate check.
            dispatch(this, context, "FlurryAdInterstitialListener.onAppExit", interstitial);
            if (delegate != null)
            {
                int newA = seedA + 91;
                seedB = newA % 128;
                if (newA % 2 == 0)
                {
                    delegate.onAppExit(interstitial);
                }
                else
                {
                    delegate.onAppExit(interstitial);
                    ((InterstitialListenerWrapper) null).superHashCode();
                }
            }

            int newB = seedB + 111;
            seedA = newB % 128;
            if (newB % 2 != 0)
                return;
            int length = ((Object[])null).length;
        }

        @Override
        public void onClicked(FlurryAdInterstitial interstitial)
        {
            int newA = seedA + 63;
            seedB = newA % 128;
            if (newA % 2 != 0)
            {
                Object[] args = new Object[0];
                args[1] = interstitial;
                dispatch(this, context, "FlurryAdInterstitialListener.onClicked", args);
                if (delegate == null)
                    return;
            }
            else
            {
                // Clicks are dispatched, then forwarded unless the delegate is null.
                dispatch(this, context, "FlurryAdInterstitialListener.onClicked", interstitial);
                if (delegate == null)
                    return;
            }
            newA = seedA + 35;
            seedB = newA % 128;
            delegate.onClicked(interstitial);
        }

        @Override
        public void onVideoCompleted(FlurryAdInterstitial interstitial)
        {
            int newA = seedA + 11;
            seedB = newA % 128;
            // Video completion is reported in a one-element array.
            dispatch(this, context, "FlurryAdInterstitialListener.onVideoCompleted", new Object[] { interstitial });
            if (delegate != null)
            {
                delegate.onVideoCompleted(interstitial);
                newA = seedA + 87;
                seedB = newA % 128;
            }
        }

        @Override
        public void onError(FlurryAdInterstitial interstitial, FlurryAdErrorType type, int errorCode)
        {
            int newA = seedA + 3;
            seedB = newA % 128;
            // Errors carry interstitial, error type and boxed code, in the same order as the other
            // wrappers.
            dispatch(this, context, "FlurryAdInterstitialListener.onError", new Object[] { interstitial, type, errorCode });
            if (delegate != null)
            {
                delegate.onError(interstitial, type, errorCode);
            }
            int newB = seedB + 63;
            seedA = newB % 128;
        }

        /**
         * Returns the wrapped interstitial listener, possibly null.
         */
        @Override
        public final Object getListener()
        {
            int newA = seedA + 41;
            seedB = newA % 128;
            FlurryAdInterstitialListener listener = delegate;
            newA = seedA + 69;
            seedB = newA % 128;
            return listener;
        }

        /**
         * Returns the hashCode inherited from Object for this wrapper.
         */
        private int superHashCode()
        {
            return super.hashCode();
        }
    }

    /**
     * Agent listener wrapper. Its only event, session start, is dispatched with an empty argument
     * array and then passed to the wrapped listener if one exists.
     */
    class AgentListenerWrapper
            implements FlurryAgentListener, ListenerHolder
    {
        private static int seedB;
        private static int seedA = 1;
        /**
         * Settings for decodeString: charShift is subtracted from each char looked up, codeTable
         * is the lookup table, and the two flags choose which input form is decoded.
         */
        private static int charShift = 109;
        private static char[] codeTable = {};
        private static boolean useIntCodes = true;
        private static boolean useBytes = true;
        /**
         * Listener given at creation, possibly null.
         */
        private final FlurryAgentListener delegate;
        /**
         * Context for the session-start dispatch.
         */
        private final ScriptCallback context;

        public AgentListenerWrapper(FlurryAgentListener delegate2, ScriptCallback context2)
        {
            delegate = delegate2;
            context = context2;
        }

        @Override
        public void onSessionStarted()
        {
            int newB = seedB + 71;
            seedA = newB % 128;
            String name = "FlurryAgentListener.onSessionStarted";
            // An empty array is passed, since session start carries no values.
            dispatch(this, context, name, new Object[0]);
            if (delegate != null)
            {
                int newA = seedA + 85;
                seedB = newA % 128;
                boolean temp = newA % 2 != 0;
                delegate.onSessionStarted();
                if (temp)
                    ((AgentListenerWrapper) null).superHashCode();
            }
        }

        /**
         * Returns the wrapped agent listener, possibly null.
         */
        @Override
        public final Object getListener()
        {
            int newB = seedB + 35;
            seedA = newB % 128;
            FlurryAgentListener listener;
            if (newB % 2 != 0)
            {
                listener = delegate;
            }
            else
            {
                listener = delegate;
                ((AgentListenerWrapper) null).superHashCode();
            }
            newB = seedB + 57;
            seedA = newB % 128;
            if (newB % 2 == 0)
            {
                int length = ((Object[])null).length;
            }
            return listener;
        }

        /**
         * Decodes one of three inputs through codeTable, in reverse order. When useBytes is set it
         * decodes the bytes of encoded; otherwise, when useIntCodes is false, the codes array;
         * otherwise the chars of text. Each element, adjusted by offset, indexes the table, and
         * charShift is subtracted from the entry found.
         */
        private static String decodeString(String text,
                                           int[] codes,
                                           int offset,
                                           String encoded)
        {
            byte[] bytes = null;
            int newB = seedB + 79;
            seedA = newB % 128;
            try
            {
                if (newB % 2 == 0)
                {
                    ((AgentListenerWrapper) null).superHashCode();
                    if (encoded != null)
                        bytes = encoded.getBytes("");
                }
                else if (encoded != null)
                {
                    bytes = encoded.getBytes("");
                }
            }
            catch (UnsupportedEncodingException e)
            {
                // A charset lookup failure is rethrown unchecked through sneakyThrow.
                throw sneakyThrow(e);
            }
            // Only the text mode needs these chars; a null text gives a null array, which that
            // mode cannot read.
            char[] chars = text != null ? text.toCharArray() : null;
            char[] table = codeTable;
            int shift = charShift;
            // useBytes is tested first, so the other two modes run only when it is false; this
            // mode needs encoded to be non-null so that bytes is set.
            if (useBytes)
            {
                int length = bytes.length;
                char[] buffer = new char[length];
                for (int i = 0; i < length; i++)
                {
                    // Output position i reads the input from the end, so the result is reversed
                    // relative to the input; with length 3, position 0 uses bytes[2]. Bytes are
                    // signed, so offset must lift negative values to a valid table index.
                    buffer[i] = (char)(table[bytes[length - 1 - i] + offset] - shift);
                }
                return new String(buffer);
            }
            if (!useIntCodes)
            {
                // Codes mode produces one output char per code.
                int length = codes.length;
                char[] buffer = new char[length];
                int i = 0;
                while (i < length)
                {
                    int newA = seedA + 19;
                    seedB = newA % 128;
                    if (newA % 2 == 0)
                    {
                        buffer[i] = (char)(table[codes[length - 1 - i] - offset] - shift);
                        i++;
                        continue;
                    }
                    buffer[i] = (char)(table[codes[length << 1 << i] + offset] >>> shift);
                    i += 96;
                }
                String result = new String(buffer);
                newB = seedB + 57;
                seedA = newB % 128;
                return result;
            }
            newB = seedB + 33;
            seedA = newB % 128;
            // Text mode produces one output char per char of text, read from the end, with offset
            // subtracted before the table lookup.
            int length = chars.length;
            char[] buffer = new char[length];
            newB = seedB + 59;
            seedA = newB % 128;
            for (int i = 0; i < length; i++)
            {
                int step = seedB + 11;
                seedA = step % 128;
                buffer[i] = (char)(table[chars[length - 1 - i] - offset] - shift);
            }
            return new String(buffer);
        }

        private int superHashCode()
        {
            return super.hashCode();
        }
    }

    /**
     * Returns the hashCode inherited from ScriptBridge for this adapter.
     */
    private int superHashCode()
    {
        return super.hashCode();
    }
}
