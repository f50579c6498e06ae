/*
 * Exposes Google Mobile Ads classes and calls to a script layer by extending ScriptBridge.
 * findClass turns a name sent by the script into a Class. createHandlers returns a map from call
 * name to a Handler2 that reads typed arguments from a list and makes one SDK call. The two inner
 * proxy listeners carry SDK events back to the script: a handler creates one bound to the caller's
 * ScriptCallback, and the script installs it through a setter handler. From then on each ad event
 * goes through dispatch on the enclosing agent before the wrapped app listener, if any, is called.
 */
package com.dralatec.traceback.ads;

import android.content.Context;

import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.Correlator;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.SoomlaBridge;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.doubleclick.AppEventListener;
import com.google.android.gms.ads.doubleclick.CustomRenderedAd;
import com.google.android.gms.ads.doubleclick.OnCustomRenderedAdLoadedListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.google.android.gms.ads.formats.AdChoicesView;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAdView;
import com.google.android.gms.ads.formats.NativeAdViewHolder;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.google.android.gms.ads.formats.NativeCustomTemplateAd;
import com.google.android.gms.ads.formats.OnPublisherAdViewLoadedListener;
import com.google.android.gms.ads.formats.PublisherAdViewOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdAssetNames;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.dralatec.traceback.IAgent;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The entry points are the overrides findClass, createHandlers and getVersion. The inner proxies
 * reach back to this instance through their adMobAgent field, so every proxy event goes through
 * this agent's dispatch.
 */
public final class AdMobAgent extends ScriptBridge {
    /**
     * Packed text that decode reads by offset; it is assigned once in the static block and never
     * reassigned afterwards in this class.
     */
    private static char[] stringTable;
    /**
     * Long key folded into every char by decode; XOR with i * stringKey makes the mask differ at
     * each position.
     */
    private static long stringKey;

    static {
        // Any failure while building the table goes through rethrow, so it escapes class
        // initialization; a non-Error throwable surfaces as ExceptionInInitializerError and later
        // uses of the class fail with NoClassDefFoundError.
        try {
            // The table holds 1867 chars, so decode must keep offset + length within 1867 or it
            // throws ArrayIndexOutOfBoundsException.
            char[] table = new char[1867];
            // The backing array has two bytes per char, exactly what asCharBuffer needs to supply
            // 1867 chars; a shorter array would make get throw BufferUnderflowException.
            ByteBuffer.wrap(new byte[2 * 1867]).asCharBuffer().get(table, 0, 1867);
            stringTable = table;
            stringKey = -1159288055415775909L;
        } catch (Throwable thrown) {
            // rethrow never returns normally; writing throw in front lets the compiler treat this
            // branch as ending the block.
            throw rethrow(thrown);
        }
    }

    /**
     * Wraps an optional app AdListener so the script hears every ad lifecycle event.
     * createTBAdListener builds it with the caller's ScriptCallback, and findClass exposes it
     * under the name TBAdListener. Each override dispatches first and forwards second, so the
     * script is told before the app's own listener runs; with a null base only the script is told.
     */
    class AdListenerProxy extends AdListener implements ListenerHolder {
        // Key mixed into every decoded event name.
        private static final long EVENT_KEY = 7094587117392102138L;
        /**
         * Captures the enclosing agent so every callback can call its dispatch with this proxy,
         * the bound callback, the event name and any event arguments.
         */
        private AdMobAgent adMobAgent = AdMobAgent.this;
        /**
         * Script callback bound at construction and passed unchanged to every dispatch.
         */
        private ScriptCallback callback;
        /**
         * Wrapped app listener, possibly null; getListener hands it back and each override checks
         * it before forwarding.
         */
        private AdListener listener;

        /**
         * Implements ListenerHolder, letting code that holds the proxy reach the listener it
         * wraps; returns null when the proxy was built without one.
         */
        @Override
        public final Object getListener() {
            return listener;
        }

        public AdListenerProxy(AdListener base, ScriptCallback callback) {
            listener = base;
            this.callback = callback;
        }

        @Override
        public void onAdClosed() {
            // Dispatch comes before forwarding, so if dispatch throws, the wrapped listener is not
            // called for this event.
            adMobAgent.dispatch(this, callback, "AdListener.onAdClosed");
            if (listener != null) {
                listener.onAdClosed();
            }
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            // The SDK error code is passed to dispatch as an extra argument and then handed
            // unchanged to the wrapped listener.
            adMobAgent.dispatch(this, callback, "AdListener.onAdFailedToLoad", errorCode);
            if (listener != null) {
                listener.onAdFailedToLoad(errorCode);
            }
        }

        @Override
        public void onAdLeftApplication() {
            adMobAgent.dispatch(this, callback, "AdListener.onAdLeftApplication");
            if (listener != null) {
                listener.onAdLeftApplication();
            }
        }

        @Override
        public void onAdOpened() {
            adMobAgent.dispatch(this, callback, "AdListener.onAdOpened");
            if (listener != null) {
                listener.onAdOpened();
            }
        }

        @Override
        public void onAdLoaded() {
            adMobAgent.dispatch(this, callback, "AdListener.onAdLoaded");
            if (listener != null) {
                listener.onAdLoaded();
            }
        }

        // The first char of the encoded text is the per-string key.
        private String decodeEvent(String encoded) {
            // Because chars[0] is consumed, the output is one char shorter than the input. Each
            // remaining char at position i is XORed with i * key and EVENT_KEY. Here * binds
            // tighter than ^, and the cast keeps the low 16 bits of the long result. A one-char
            // input yields an empty string, and an empty input throws
            // ArrayIndexOutOfBoundsException at chars[0].
            char[] chars = encoded.toCharArray();
            char key = chars[0];
            char[] decoded = new char[chars.length - 1];
            for (int i = 1; i < chars.length; i++) {
                decoded[i - 1] = (char) (chars[i] ^ i * key ^ EVENT_KEY);
            }
            return new String(decoded);
        }
    }

    /**
     * Applies the wrap-and-forward pattern of AdListenerProxy to the rewarded video listener's
     * events. createTBRewardedVideoListener binds it to the caller's callback, and findClass
     * exposes it as TBRewardedVideoListener. Each override dispatches the event name, plus the
     * reward item or error code where the event has one, before calling the wrapped listener if
     * present.
     */
    class RewardedVideoListenerProxy implements RewardedVideoAdListener, ListenerHolder {
        // Offsets used by the event name decoder.
        private static final int CHAR_OFFSET = 1434828378;
        /**
         * Added to lengthSeed in decodeEvent, and to a table entry when the length is read from
         * the table.
         */
        private static final int LENGTH_OFFSET = 106;
        /**
         * Added to indexSeed to turn it into an absolute table position.
         */
        private static final int INDEX_OFFSET = -1228100855;
        /**
         * decodeEvent reads shortTable only while byteTable is null; this field starts as an
         * array, not null.
         */
        private byte[] byteTable = {};
        private short[] shortTable;
        /**
         * Same roles as in AdListenerProxy: the enclosing agent for dispatch, the bound script
         * callback and the optional wrapped listener.
         */
        private AdMobAgent adMobAgent = AdMobAgent.this;
        private ScriptCallback callback;
        private RewardedVideoAdListener listener;

        /**
         * Returns the wrapped rewarded listener for ListenerHolder users; null when none was
         * given.
         */
        @Override
        public final Object getListener() {
            return listener;
        }

        public RewardedVideoListenerProxy(RewardedVideoAdListener base, ScriptCallback callback) {
            listener = base;
            this.callback = callback;
        }

        @Override
        public void onRewardedVideoAdClosed() {
            adMobAgent.dispatch(this, callback, "RewardedVideoAdListener.onRewardedVideoAdClosed");
            if (listener != null) {
                listener.onRewardedVideoAdClosed();
            }
        }

        @Override
        public void onRewarded(RewardItem rewardItem) {
            // The RewardItem itself goes to the script, which can read it back through the
            // rewardItemGetType and rewardItemGetAmount handlers.
            adMobAgent.dispatch(this, callback, "RewardedVideoAdListener.onRewarded", rewardItem);
            if (listener != null) {
                listener.onRewarded(rewardItem);
            }
        }

        @Override
        public void onRewardedVideoAdLeftApplication() {
            adMobAgent.dispatch(this, callback, "RewardedVideoAdListener.onRewardedVideoAdLeftApplication");
            if (listener != null) {
                listener.onRewardedVideoAdLeftApplication();
            }
        }

        @Override
        public void onRewardedVideoAdFailedToLoad(int errorCode) {
            // The error code goes to both the script and the wrapped listener unchanged.
            adMobAgent.dispatch(this, callback, "RewardedVideoAdListener.onRewardedVideoAdFailedToLoad", errorCode);
            if (listener != null) {
                listener.onRewardedVideoAdFailedToLoad(errorCode);
            }
        }

        @Override
        public void onRewardedVideoAdLoaded() {
            adMobAgent.dispatch(this, callback, "RewardedVideoAdListener.onRewardedVideoAdLoaded");
            if (listener != null) {
                listener.onRewardedVideoAdLoaded();
            }
        }

        @Override
        public void onRewardedVideoAdOpened() {
            adMobAgent.dispatch(this, callback, "RewardedVideoAdListener.onRewardedVideoAdOpened");
            if (listener != null) {
                listener.onRewardedVideoAdOpened();
            }
        }

        @Override
        public void onRewardedVideoStarted() {
            adMobAgent.dispatch(this, callback, "RewardedVideoAdListener.onRewardedVideoStarted");
            if (listener != null) {
                listener.onRewardedVideoStarted();
            }
        }

        @Override
        public void onRewardedVideoCompleted() {
            adMobAgent.dispatch(this, callback, "RewardedVideoAdListener.onRewardedVideoCompleted");
            if (listener != null) {
                listener.onRewardedVideoCompleted();
            }
        }

        // Each char is the previous one plus a masked step read backwards from the table.
        private String decodeEvent(short delta, int lengthSeed, byte mask, int indexSeed, int firstChar) {
            // The length is lengthSeed + 106. A result of exactly -1 means the real length is
            // stored in the table at INDEX_OFFSET + indexSeed, again plus 106. A length of zero or
            // less yields an empty string. Otherwise the first char is firstChar + CHAR_OFFSET,
            // and each later step is a table entry plus delta, XORed with mask. Example:
            // lengthSeed -105 gives length 1, so only the first char is produced and no entry is
            // read; lengthSeed -106 gives 0 and an empty string.
            StringBuilder builder = new StringBuilder();
            int length = lengthSeed + LENGTH_OFFSET;
            boolean lengthFromTable = length == -1;
            if (lengthFromTable) {
                // The same null check picks the table for every step below, not just for the
                // length.
                if (byteTable == null) {
                    // The short or byte cast narrows the sum before it becomes the length, so an
                    // overflowing sum wraps instead of growing.
                    length = (short) (shortTable[INDEX_OFFSET + indexSeed] + LENGTH_OFFSET);
                } else {
                    length = (byte) (byteTable[INDEX_OFFSET + indexSeed] + LENGTH_OFFSET);
                }
            }
            if (length > 0) {
                // Start position for the backward walk. With base = indexSeed + INDEX_OFFSET, a
                // literal length reads base + length - 2 down to base. A table length reads base +
                // length - 1 down to base + 1, so the entry holding the length is never reused as
                // a step. For a table length of 3 the reads are base + 2, then base + 1.
                int index = indexSeed + length - 2 + INDEX_OFFSET + (lengthFromTable ? 1 : 0);
                // The cast keeps only the low 16 bits of the int sum, so the first char wraps
                // modulo 65536.
                char current = (char) (firstChar + CHAR_OFFSET);
                builder.append(current);
                for (int i = 1; i < length; i++) {
                    short step;
                    if (byteTable != null) {
                        // Adding delta and narrowing back to byte wraps within -128..127 before
                        // the value is widened into step.
                        step = (byte) (byteTable[index] + delta);
                    } else {
                        step = (short) (shortTable[index] + delta);
                    }
                    index--;
                    // The sign-extended mask is XORed into the step, and the compound assignment
                    // narrows the sum back to char, so running totals wrap modulo 65536 rather
                    // than overflowing.
                    current += step ^ mask;
                    builder.append(current);
                }
            }
            return builder.toString();
        }
    }

    /**
     * Name and IAgent go straight to ScriptBridge; AdMobAgent declares no instance fields, only
     * the two static ones.
     */
    public AdMobAgent(String name, IAgent agent) {
        super(name, agent);
    }

    /**
     * Resolves a script-supplied name by switching on its hashCode and then confirming with
     * equals, so a different string sharing a hash falls through to null. Several types answer to
     * both a simple and a fully qualified name, such as AdView and
     * com.google.android.gms.ads.AdView, and the TB names return the proxy classes. A null name
     * throws NullPointerException at hashCode; an unknown name returns null.
     */
    @Override
    final Class findClass(String simpleName) {
        switch (simpleName.hashCode()) {
            case -2053609852:
                if (!simpleName.equals("NativeAdOptions")) {
                    break;
                } else {
                    return NativeAdOptions.class;
                }
            case -1844074954:
                if (!simpleName.equals("AdLoader")) {
                    break;
                } else {
                    return AdLoader.class;
                }
            case -1836618638:
                if (!simpleName.equals("AdActivity")) {
                    break;
                } else {
                    return AdActivity.class;
                }
            case -1833847803:
                if (!simpleName.equals("NativeContentAd")) {
                    break;
                } else {
                    return NativeContentAd.class;
                }
            case -1802090343:
                if (!simpleName.equals("NativeAppInstallAdView")) {
                    break;
                } else {
                    return NativeAppInstallAdView.class;
                }
            case -1714595807:
                if (!simpleName.equals("OnCustomRenderedAdLoadedListener")) {
                    break;
                } else {
                    return OnCustomRenderedAdLoadedListener.class;
                }
            case -1666698098:
                if (!simpleName.equals("MobileAds")) {
                    break;
                } else {
                    return MobileAds.class;
                }
            case -1585374524:
                if (!simpleName.equals("RewardedVideoAdListener")) {
                    break;
                } else {
                    return RewardedVideoAdListener.class;
                }
            case -1560815060:
                if (!simpleName.equals("UnifiedNativeAd")) {
                    break;
                } else {
                    return UnifiedNativeAd.class;
                }
            case -1516937499:
                if (!simpleName.equals("NativeCustomTemplateAd")) {
                    break;
                } else {
                    return NativeCustomTemplateAd.class;
                }
            case -1423359538:
                if (!simpleName.equals("com.google.android.gms.ads.AdView")) {
                    break;
                } else {
                    return AdView.class;
                }
            case -1361464557:
                if (!simpleName.equals("TBRewardedVideoListener")) {
                    break;
                } else {
                    return RewardedVideoListenerProxy.class;
                }
            case -1232310845:
                if (!simpleName.equals("VideoOptions")) {
                    break;
                } else {
                    return VideoOptions.class;
                }
            case -1204391573:
                if (!simpleName.equals("PublisherInterstitialAd")) {
                    break;
                } else {
                    return PublisherInterstitialAd.class;
                }
            case -1155082166:
                if (!simpleName.equals("NativeContentAdView")) {
                    break;
                } else {
                    return NativeContentAdView.class;
                }
            case -1138076343:
                if (!simpleName.equals("Correlator")) {
                    break;
                } else {
                    return Correlator.class;
                }
            case -838208757:
                if (!simpleName.equals("NativeAdViewHolder")) {
                    break;
                } else {
                    return NativeAdViewHolder.class;
                }
            case -750705548:
                if (!simpleName.equals("AdChoicesView")) {
                    break;
                } else {
                    return AdChoicesView.class;
                }
            case -613689744:
                if (!simpleName.equals("PublisherAdRequest")) {
                    break;
                } else {
                    return PublisherAdRequest.class;
                }
            case -610604286:
                if (!simpleName.equals("RewardItem")) {
                    break;
                } else {
                    return RewardItem.class;
                }
            case -572702516:
                if (!simpleName.equals("AdRequest")) {
                    break;
                } else {
                    return AdRequest.class;
                }
            case -473979458:
                if (!simpleName.equals("OnPublisherAdViewLoadedListener")) {
                    break;
                } else {
                    return OnPublisherAdViewLoadedListener.class;
                }
            case -467386952:
                if (!simpleName.equals("com.google.android.gms.ads.AdActivity")) {
                    break;
                } else {
                    return AdActivity.class;
                }
            case -443364764:
                if (!simpleName.equals("PublisherAdView")) {
                    break;
                } else {
                    return PublisherAdView.class;
                }
            case -427212412:
                if (!simpleName.equals("UnifiedNativeAdAssetNames")) {
                    break;
                } else {
                    return UnifiedNativeAdAssetNames.class;
                }
            case -329974567:
                if (!simpleName.equals("com.google.android.gms.ads.formats.UnifiedNativeAdView")) {
                    break;
                } else {
                    return UnifiedNativeAdView.class;
                }
            case -249438719:
                if (!simpleName.equals("NativeExpressAdView")) {
                    break;
                } else {
                    return NativeExpressAdView.class;
                }
            case -150492023:
                if (!simpleName.equals("MediaView")) {
                    break;
                } else {
                    return MediaView.class;
                }
            case -105717264:
                if (!simpleName.equals("RewardedVideoAd")) {
                    break;
                } else {
                    return RewardedVideoAd.class;
                }
            case 36061767:
                if (!simpleName.equals("com.google.android.gms.ads.doubleclick.PublisherAdView")) {
                    break;
                } else {
                    return PublisherAdView.class;
                }
            case 320151695:
                if (!simpleName.equals("InterstitialAd")) {
                    break;
                } else {
                    return InterstitialAd.class;
                }
            case 501334569:
                if (!simpleName.equals("CustomRenderedAd")) {
                    break;
                } else {
                    return CustomRenderedAd.class;
                }
            case 644784057:
                if (!simpleName.equals("BaseAdView")) {
                    break;
                } else {
                    // BaseAdView is the one entry resolved through a call,
                    // SoomlaBridge.getBaseAdViewClass, rather than a class literal, so the result
                    // is whatever that call returns.
                    return SoomlaBridge.getBaseAdViewClass();
                }
            case 759931860:
                if (!simpleName.equals("NativeAppInstallAd")) {
                    break;
                } else {
                    return NativeAppInstallAd.class;
                }
            case 783849221:
                if (!simpleName.equals("TBAdListener")) {
                    break;
                } else {
                    return AdListenerProxy.class;
                }
            case 871099991:
                if (!simpleName.equals("VideoController")) {
                    break;
                } else {
                    return VideoController.class;
                }
            case 1165508119:
                if (!simpleName.equals("AdListener")) {
                    break;
                } else {
                    return AdListener.class;
                }
            case 1213576625:
                if (!simpleName.equals("com.google.android.gms.ads.formats.NativeAppInstallAdView")) {
                    break;
                } else {
                    return NativeAppInstallAdView.class;
                }
            case 1376752369:
                if (!simpleName.equals("UnifiedNativeAdView")) {
                    break;
                } else {
                    return UnifiedNativeAdView.class;
                }
            case 1433158194:
                if (!simpleName.equals("com.google.android.gms.ads.formats.NativeContentAdView")) {
                    break;
                } else {
                    return NativeContentAdView.class;
                }
            case 1816828826:
                if (!simpleName.equals("PublisherAdViewOptions")) {
                    break;
                } else {
                    return PublisherAdViewOptions.class;
                }
            case 1955824356:
                if (!simpleName.equals("AdSize")) {
                    break;
                } else {
                    return AdSize.class;
                }
            case 1955913096:
                if (!simpleName.equals("AdView")) {
                    break;
                } else {
                    return AdView.class;
                }
            case 1965398253:
                if (!simpleName.equals("AppEventListener")) {
                    break;
                } else {
                    return AppEventListener.class;
                }
            case 2035668095:
                if (!simpleName.equals("NativeAdView")) {
                    break;
                } else {
                    return NativeAdView.class;
                }
            case 2110329530:
                if (!simpleName.equals("NativeAd")) {
                    break;
                } else {
                    return NativeAd.class;
                }
        }
        // Reached by every break: either no case matched the hash, or the hash matched but the
        // text differs.
        return null;
    }

    /**
     * Builds a new HashMap on each call, keyed by the call name the script sends. Each Handler2
     * reads its receiver from index 0 of args and, for setters, the value from index 1, requesting
     * each through getArg with the expected type. Getters return the SDK result and setters return
     * null. Only the two create handlers use the ScriptCallback, capturing it in the proxy they
     * return.
     */
    @Override
    final Map<String, Handler2> createHandlers() {
        Map<String, Handler2> handlers = new HashMap<>();
        handlers.put("getRewardedVideoAdInstance", new Handler2() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                // Arg 0 is requested as a Context; the returned rewarded video ad serves as the
                // receiver for the next three handlers.
                return MobileAds.getRewardedVideoAdInstance((Context) getArg(args, 0, Context.class));
            }
        });
        handlers.put("getRewardedVideoAdMetadata", new Handler2() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                return ((RewardedVideoAd) getArg(args, 0, RewardedVideoAd.class)).getAdMetadata();
            }
        });
        handlers.put("getRewardedVideoAdListener", new Handler2() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                return ((RewardedVideoAd) getArg(args, 0, RewardedVideoAd.class)).getRewardedVideoAdListener();
            }
        });
        // The listener at index 1 may be a proxy from createTBRewardedVideoListener, which is how
        // rewarded events start reaching the script.
        handlers.put("setRewardedVideoAdListener", new Handler2() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                ((RewardedVideoAd) getArg(args, 0, RewardedVideoAd.class)).setRewardedVideoAdListener((RewardedVideoAdListener) getArg(args, 1, RewardedVideoAdListener.class));
                return null;
            }
        });
        // The wrapped listener comes from index 0, and the proxy keeps this call's callback, so
        // events are reported to whoever created it.
        handlers.put("createTBRewardedVideoListener", new Handler2() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                return new RewardedVideoListenerProxy((RewardedVideoAdListener) getArg(args, 0, RewardedVideoAdListener.class), callback);
            }
        });
        // Together with rewardItemGetAmount, lets the script read a RewardItem it received through
        // onRewarded.
        handlers.put("rewardItemGetType", new Handler2() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                return ((RewardItem) getArg(args, 0, RewardItem.class)).getType();
            }
        });
        handlers.put("rewardItemGetAmount", new Handler2() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                return ((RewardItem) getArg(args, 0, RewardItem.class)).getAmount();
            }
        });
        // The AdView handlers that follow cover a video controller, size, unit id and listener
        // getter, plus a listener setter.
        handlers.put("adViewGetVideoController", new Handler2() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                return ((AdView) getArg(args, 0, AdView.class)).getVideoController();
            }
        });
        handlers.put("adViewGetAdSize", new Handler2() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                return ((AdView) getArg(args, 0, AdView.class)).getAdSize();
            }
        });
        handlers.put("adViewGetAdUnitId", new Handler2() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                return ((AdView) getArg(args, 0, AdView.class)).getAdUnitId();
            }
        });
        handlers.put("adViewGetAdListener", new Handler2() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                return ((AdView) getArg(args, 0, AdView.class)).getAdListener();
            }
        });
        // Installing a proxy from createTBAdListener here routes the view's ad events to the
        // script before they reach the app listener it wraps.
        handlers.put("adViewSetAdListener", new Handler2() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                ((AdView) getArg(args, 0, AdView.class)).setAdListener((AdListener) getArg(args, 1, AdListener.class));
                return null;
            }
        });
        // Mirrors createTBRewardedVideoListener for the plain AdListener: index 0 is the listener
        // to wrap, and this call's callback is bound into the proxy.
        handlers.put("createTBAdListener", new Handler2() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                return new AdListenerProxy((AdListener) getArg(args, 0, AdListener.class), callback);
            }
        });
        // The same set of calls as the AdView handlers, applied to PublisherAdView.
        handlers.put("publisherAdViewGetVideoController", new Handler2() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                return ((PublisherAdView) getArg(args, 0, PublisherAdView.class)).getVideoController();
            }
        });
        handlers.put("publisherAdViewGetAdSize", new Handler2() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                return ((PublisherAdView) getArg(args, 0, PublisherAdView.class)).getAdSize();
            }
        });
        handlers.put("publisherAdViewGetAdUnitId", new Handler2() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                return ((PublisherAdView) getArg(args, 0, PublisherAdView.class)).getAdUnitId();
            }
        });
        handlers.put("publisherAdViewGetAdListener", new Handler2() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                return ((PublisherAdView) getArg(args, 0, PublisherAdView.class)).getAdListener();
            }
        });
        // As with adViewSetAdListener, passing a proxy here routes this view's events to the
        // script.
        handlers.put("publisherAdViewSetAdListener", new Handler2() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                ((PublisherAdView) getArg(args, 0, PublisherAdView.class)).setAdListener((AdListener) getArg(args, 1, AdListener.class));
                return null;
            }
        });
        // Getters for the asset views registered on a NativeAppInstallAdView; each returns what
        // the view reports for that slot.
        handlers.put("appInstallCallToActionView", new Handler2() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                return ((NativeAppInstallAdView) getArg(args, 0, NativeAppInstallAdView.class)).getCallToActionView();
            }
        });
        handlers.put("appInstallBodyView", new Handler2() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                return ((NativeAppInstallAdView) getArg(args, 0, NativeAppInstallAdView.class)).getBodyView();
            }
        });
        handlers.put("appInstallHeadlineView", new Handler2() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                return ((NativeAppInstallAdView) getArg(args, 0, NativeAppInstallAdView.class)).getHeadlineView();
            }
        });
        handlers.put("appInstallIconView", new Handler2() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                return ((NativeAppInstallAdView) getArg(args, 0, NativeAppInstallAdView.class)).getIconView();
            }
        });
        handlers.put("appInstallImageView", new Handler2() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                return ((NativeAppInstallAdView) getArg(args, 0, NativeAppInstallAdView.class)).getImageView();
            }
        });
        handlers.put("appInstallMediaView", new Handler2() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                return ((NativeAppInstallAdView) getArg(args, 0, NativeAppInstallAdView.class)).getMediaView();
            }
        });
        handlers.put("appInstallPriceView", new Handler2() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                return ((NativeAppInstallAdView) getArg(args, 0, NativeAppInstallAdView.class)).getPriceView();
            }
        });
        handlers.put("appInstallStoreView", new Handler2() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                return ((NativeAppInstallAdView) getArg(args, 0, NativeAppInstallAdView.class)).getStoreView();
            }
        });
        handlers.put("appInstallStarRatingView", new Handler2() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                return ((NativeAppInstallAdView) getArg(args, 0, NativeAppInstallAdView.class)).getStarRatingView();
            }
        });
        // The same pattern for NativeContentAdView, which has logo and advertiser views instead of
        // icon, price, store and star rating.
        handlers.put("contentAdCallToActionView", new Handler2() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                return ((NativeContentAdView) getArg(args, 0, NativeContentAdView.class)).getCallToActionView();
            }
        });
        handlers.put("contentAdBodyView", new Handler2() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                return ((NativeContentAdView) getArg(args, 0, NativeContentAdView.class)).getBodyView();
            }
        });
        handlers.put("contentAdHeadlineView", new Handler2() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                return ((NativeContentAdView) getArg(args, 0, NativeContentAdView.class)).getHeadlineView();
            }
        });
        handlers.put("contentAdLogoView", new Handler2() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                return ((NativeContentAdView) getArg(args, 0, NativeContentAdView.class)).getLogoView();
            }
        });
        handlers.put("contentAdImageView", new Handler2() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                return ((NativeContentAdView) getArg(args, 0, NativeContentAdView.class)).getImageView();
            }
        });
        handlers.put("contentAdAdvertiserView", new Handler2() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                return ((NativeContentAdView) getArg(args, 0, NativeContentAdView.class)).getAdvertiserView();
            }
        });
        handlers.put("contentAdMediaView", new Handler2() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                return ((NativeContentAdView) getArg(args, 0, NativeContentAdView.class)).getMediaView();
            }
        });
        // The same pattern for UnifiedNativeAdView, covering every asset slot of the two older
        // native views except the logo.
        handlers.put("unifiedAdCallToActionView", new Handler2() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                return ((UnifiedNativeAdView) getArg(args, 0, UnifiedNativeAdView.class)).getCallToActionView();
            }
        });
        handlers.put("unifiedAdBodyView", new Handler2() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                return ((UnifiedNativeAdView) getArg(args, 0, UnifiedNativeAdView.class)).getBodyView();
            }
        });
        handlers.put("unifiedAdHeadlineView", new Handler2() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                return ((UnifiedNativeAdView) getArg(args, 0, UnifiedNativeAdView.class)).getHeadlineView();
            }
        });
        handlers.put("unifiedAdIconView", new Handler2() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                return ((UnifiedNativeAdView) getArg(args, 0, UnifiedNativeAdView.class)).getIconView();
            }
        });
        handlers.put("unifiedAdImageView", new Handler2() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                return ((UnifiedNativeAdView) getArg(args, 0, UnifiedNativeAdView.class)).getImageView();
            }
        });
        handlers.put("unifiedAdMediaView", new Handler2() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                return ((UnifiedNativeAdView) getArg(args, 0, UnifiedNativeAdView.class)).getMediaView();
            }
        });
        handlers.put("unifiedAdPriceView", new Handler2() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                return ((UnifiedNativeAdView) getArg(args, 0, UnifiedNativeAdView.class)).getPriceView();
            }
        });
        handlers.put("unifiedAdStoreView", new Handler2() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                return ((UnifiedNativeAdView) getArg(args, 0, UnifiedNativeAdView.class)).getStoreView();
            }
        });
        handlers.put("unifiedAdStarRatingView", new Handler2() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                return ((UnifiedNativeAdView) getArg(args, 0, UnifiedNativeAdView.class)).getStarRatingView();
            }
        });
        handlers.put("unifiedAdAdvertiserView", new Handler2() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                return ((UnifiedNativeAdView) getArg(args, 0, UnifiedNativeAdView.class)).getAdvertiserView();
            }
        });
        // The caller receives the only reference to this map; nothing in this class keeps it.
        return handlers;
    }

    /**
     * Always reports the fixed text unknown rather than reading a version from the SDK.
     */
    @Override
    public final String getVersion() {
        return "unknown";
    }

    // Reads length chars from the packed string table, unmasking each with its position and the key.
    private static String decode(int length, int offset, char key) {
        // Gives an empty string for length 0, throws NegativeArraySizeException for a negative
        // length, and throws ArrayIndexOutOfBoundsException when offset + length passes 1867. As
        // in the proxies' decoders, * binds before ^, so each char is XORed with i * stringKey and
        // then key, and the cast keeps the low 16 bits.
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (stringTable[offset + i] ^ i * stringKey ^ key);
        }
        return new String(chars);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable, checked or not, is thrown
        // unchanged and not wrapped. The method never returns; its RuntimeException return type
        // only lets callers write throw rethrow(x) so the compiler sees that path end.
        throw (T) thrown;
    }
}
