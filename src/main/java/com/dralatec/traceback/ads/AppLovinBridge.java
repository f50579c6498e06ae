/*
 * Connects a script layer to AppLovin SDK classes through three entry points: getVersion reports
 * the SDK version, findClass turns a name into a Class object, and createHandlers returns named
 * operations that scripts call with an argument list and a ScriptCallback. Several of those
 * operations build forwarder objects that wrap an app listener, and some attach them to SDK
 * objects. Every forwarder callback first reports the event name and its arguments through the
 * bridge's dispatch, then calls the wrapped listener if one was given. Static character tables and
 * keys, loaded in the static block, feed decodeString helpers that build strings at run time, such
 * as the fallback lookup name in getVersion.
 */
package com.dralatec.traceback.ads;

import com.applovin.adview.AdViewController;
import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewDisplayErrorCode;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.adview.AppLovinInterstitialActivity;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.impl.adview.AdViewControllerImpl;
import com.applovin.impl.adview.AppLovinOrientationAwareInterstitialActivity;
import com.applovin.impl.adview.AppLovinVideoView;
import com.applovin.impl.mediation.MaxAdapterParametersImpl;
import com.applovin.impl.mediation.MediationServiceImpl;
import com.applovin.impl.mediation.ads.MaxAdViewImpl;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.mediation.ads.MaxInterstitialImpl;
import com.applovin.impl.mediation.ads.MaxRewardedImpl;
import com.applovin.impl.sdk.AppLovinAdBase;
import com.applovin.impl.sdk.AppLovinAdServiceImpl;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.adapter.MaxAdViewAdapter;
import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.mediation.adapter.MaxInterstitialAdapter;
import com.applovin.mediation.adapter.MaxRewardedAdapter;
import com.applovin.mediation.adapter.MaxSignalProvider;
import com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxSignalCollectionListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters;
import com.applovin.mediation.adapter.parameters.MaxAdapterParameters;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.mediation.adapter.parameters.MaxAdapterSignalCollectionParameters;
import com.applovin.mediation.adapters.AppLovinMediationAdapter;
import com.applovin.mediation.adapters.MediationAdapterBase;
import com.applovin.mediation.adapters.MediationAdapterRouter;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdType;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinWebViewActivity;
import com.dralatec.traceback.IAgent;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Bridge bound to the AppLovin SDK. Its inner forwarder classes are non-static inner classes, so
 * each forwarder belongs to one bridge instance and its dispatch calls reach that bridge. The
 * static decode table and key declared further down are shared by every instance.
 */
public final class AppLovinBridge extends ScriptBridge {

    /**
     * MaxAdViewAdListener -> dispatch and forward
     */
    class MaxAdViewForwarder implements MaxAdViewAdListener,
                                        ListenerHolder {

        /**
         * Counters kept in the range 0 to 127: each update takes a non-negative sum modulo 128.
         * They only steer which branch decodeString takes and never feed into a decoded character
         * directly.
         */
        private static int slotIndex;
        private static short[] encodedShorts;
        private static int nextSlotIndex = 1;
        /**
         * Chooses the table source in decodeString: while this array is non-null, entries are read
         * from it as bytes; otherwise they come from encodedShorts as shorts.
         */
        private static byte[] encodedBytes = {};
        /**
         * Added to the first argument of decodeString to form the first output character; the cast
         * to char keeps only the low 16 bits of the sum.
         */
        private static int charBase = 1725503198;
        /**
         * Added to lengthOffset to give the output length, and to a table entry when the length is
         * read from the table.
         */
        private static int lengthBias = 50;
        /**
         * Added to every table index, so the index argument of decodeString is relative to this
         * base.
         */
        private static int indexBias = 500779371;

        /**
         * The app's own listener, or null when the script created the forwarder without one; each
         * callback checks it before forwarding.
         */
        private MaxAdViewAdListener delegate;
        /**
         * Passed unchanged to dispatch with every event, so the script side can link events back
         * to the call that created this forwarder.
         */
        private ScriptCallback callContext;

        /**
         * Stores both values without checks. A null delegate is allowed because each callback
         * guards the forwarding call.
         */
        MaxAdViewForwarder(MaxAdViewAdListener delegate,
                            ScriptCallback callback) {
            this.delegate = delegate;
            this.callContext = callback;
        }

        @Override
        public void onAdExpanded(MaxAd ad) {
            // The dispatch goes first, so the script sees the event before the app listener runs.
            // If dispatch throws, the delegate call below is skipped.
            AppLovinBridge.this.dispatch(this, this.callContext,
                    "MaxAdViewAdListener.onAdExpanded",
                    ad);
            // Forwarding keeps the app's original behaviour intact while the script observes the
            // event.
            if (this.delegate != null) {
                this.delegate.onAdExpanded(ad);
            }
        }

        @Override
        public void onAdCollapsed(MaxAd ad) {
            AppLovinBridge.this.dispatch(this, this.callContext,
                    "MaxAdViewAdListener.onAdCollapsed",
                    ad);
            if (this.delegate != null) {
                this.delegate.onAdCollapsed(ad);
            }
        }

        @Override
        public void onAdLoaded(MaxAd ad) {
            AppLovinBridge.this.dispatch(this, this.callContext,
                    "MaxAdViewAdListener.onAdLoaded",
                    ad);
            if (this.delegate != null) {
                this.delegate.onAdLoaded(ad);
            }
        }

        @Override
        public void onAdLoadFailed(String adUnitId,
                                            int errorCode) {
            // Load failures carry no MaxAd, so the ad unit id and the int error code are the only
            // event data passed to both the script and the delegate.
            AppLovinBridge.this.dispatch(this, this.callContext,
                    "MaxAdViewAdListener.onAdLoadFailed",
                    adUnitId, errorCode);
            if (this.delegate != null) {
                this.delegate.onAdLoadFailed(adUnitId, errorCode);
            }
        }

        @Override
        public void onAdDisplayed(MaxAd ad) {
            AppLovinBridge.this.dispatch(this, this.callContext,
                    "MaxAdViewAdListener.onAdDisplayed",
                    ad);
            if (this.delegate != null) {
                this.delegate.onAdDisplayed(ad);
            }
        }

        @Override
        public void onAdHidden(MaxAd ad) {
            AppLovinBridge.this.dispatch(this, this.callContext,
                    "MaxAdViewAdListener.onAdHidden",
                    ad);
            if (this.delegate != null) {
                this.delegate.onAdHidden(ad);
            }
        }

        @Override
        public void onAdClicked(MaxAd ad) {
            AppLovinBridge.this.dispatch(this, this.callContext,
                    "MaxAdViewAdListener.onAdClicked",
                    ad);
            if (this.delegate != null) {
                this.delegate.onAdClicked(ad);
            }
        }

        @Override
        public void onAdDisplayFailed(MaxAd ad,
                                                 int errorCode) {
            // A display failure passes both the ad and the error code, in the same order the SDK
            // supplied them.
            AppLovinBridge.this.dispatch(this, this.callContext,
                    "MaxAdViewAdListener.onAdDisplayFailed",
                    ad, errorCode);
            if (this.delegate != null) {
                this.delegate.onAdDisplayFailed(ad, errorCode);
            }
        }

        /**
         * Meets the ListenerHolder contract: code that holds the forwarder can reach the wrapped
         * app listener. This returns null when none was wrapped.
         */
        @Override
        public final Object getListener() {
            return this.delegate;
        }

        // Decodes an obfuscated string from the static byte/short tables.
        private static String decodeString(short delta, int lengthOffset, byte mask, int index, int first) {
            // Collects the output. It stays empty, and "" is returned, when the computed length is
            // zero or negative.
            StringBuilder builder = new StringBuilder();
            // The output length is lengthOffset plus lengthBias. For example, lengthOffset -47
            // with a bias of 50 gives 3 characters: one from the first argument and two read from
            // the table.
            int length = lengthOffset + lengthBias;
            int extra = 0;
            int i6 = 1;
            int fromTable;
            // A computed length of -1 is a marker meaning the real length is stored in the table
            // at indexBias + index. fromTable records that, so the position below skips that
            // length entry.
            if (length == -1) {
                int i8 = nextSlotIndex + 61;
                slotIndex = i8 % 128;
                fromTable = 1;
            } else {
                fromTable = 0;
            }
            // Both parity branches read the length entry the same way, from bytes when
            // encodedBytes is non-null and from shorts otherwise, and add lengthBias. The byte
            // cast keeps a byte-sourced length between -128 and 127.
            if (fromTable != 0) {
                int i8 = nextSlotIndex + 37;
                slotIndex = i8 % 128;
                if (i8 % 2 != 0) {
                    byte[] bytes = encodedBytes;
                    int ignored = ((Object[]) null).length;
                    if (bytes == null) {
                        length = (short) (encodedShorts[indexBias + index] + lengthBias);
                    } else {
                        length = (byte) (encodedBytes[indexBias + index] + lengthBias);
                        int i9 = slotIndex + 97;
                        nextSlotIndex = i9 % 128;
                    }
                } else if (encodedBytes == null) {
                    length = (short) (encodedShorts[indexBias + index] + lengthBias);
                } else {
                    length = (byte) (encodedBytes[indexBias + index] + lengthBias);
                    int i9 = slotIndex + 97;
                    nextSlotIndex = i9 % 128;
                }
            }
            // Only a positive length produces output. A zero or negative length, including a table
            // entry that works out that way, yields "".
            if (length > 0) {
                // Starts the backward read at the last entry that belongs to this string. With
                // base = index + indexBias and length 3, the position is base + 1 and the loop
                // reads base + 1, then base. When fromTable is set, the extra 1 moves this up by
                // one, so the reads become base + 2 and base + 1 and the length entry at base is
                // skipped.
                int position = index + length - 2 + indexBias;
                if (fromTable != 0) {
                    int i9 = slotIndex + 89;
                    nextSlotIndex = i9 % 128;
                    extra = 1;
                } else {
                    int i9 = slotIndex + 45;
                    nextSlotIndex = i9 % 128;
                }
                position += extra;
                // The first character does not come from the table; it is first + charBase
                // truncated to 16 bits, and it seeds the running value for the characters that
                // follow.
                char c = (char) (first + charBase);
                builder.append(c);
                // Runs length - 1 times, because the first character is already appended. Each
                // pass reads one entry and moves the position down by one.
                for (; i6 < length; i6++) {
                    byte[] bytes = encodedBytes;
                    int next;
                    short value;
                    if (bytes != null) {
                        next = position - 1;
                        value = (byte) (bytes[position] + delta);
                    } else {
                        short[] shorts = encodedShorts;
                        next = position - 1;
                        value = (short) (shorts[position] + delta);
                    }
                    // Each character is the previous one plus (entry + delta) XOR mask. The
                    // compound assignment narrows the result back to char, so sums wrap modulo
                    // 65536. The output therefore depends on every earlier character, and the
                    // entries must be read in this order.
                    c += value ^ mask;
                    position = next;
                    builder.append(c);
                }
            }
            // Returns the characters built so far; the string's length equals the computed length
            // when that is positive.
            return builder.toString();
        }
    }

    /**
     * MaxRewardedAdListener -> dispatch and forward
     */
    class MaxRewardedForwarder implements MaxRewardedAdListener,
                                                ListenerHolder {

        /**
         * Decode state for this class alone: the counters stay between 0 and 127 through
         * modulo-128 updates, and the tables and biases play the same roles as in the banner
         * forwarder's decodeString.
         */
        private static int nextSlotIndex = 1;
        private static short[] encodedShorts;
        private static int slotIndex;
        private static byte[] encodedBytes = {};
        private static int charBase = 622755870;
        private static int lengthBias = 93;
        private static int indexBias = 661599039;

        /**
         * Wrapped rewarded-ad listener, possibly null; it receives every rewarded callback after
         * the script has seen it.
         */
        private MaxRewardedAdListener delegate;
        private ScriptCallback callContext;

        MaxRewardedForwarder(MaxRewardedAdListener delegate,
                             ScriptCallback callback) {
            this.delegate = delegate;
            this.callContext = callback;
        }

        @Override
        public void onAdLoaded(MaxAd ad) {
            // The event names carry the MaxRewardedAdListener prefix, so the script can tell these
            // apart from the same-named callbacks reported by the plain MaxAdListener forwarder.
            AppLovinBridge.this.dispatch(this, this.callContext,
                    "MaxRewardedAdListener.onAdLoaded",
                    ad);
            if (this.delegate != null) {
                this.delegate.onAdLoaded(ad);
            }
        }

        @Override
        public void onAdLoadFailed(String adUnitId,
                                            int errorCode) {
            AppLovinBridge.this.dispatch(this, this.callContext,
                    "MaxRewardedAdListener.onAdLoadFailed",
                    adUnitId, errorCode);
            if (this.delegate != null) {
                this.delegate.onAdLoadFailed(adUnitId, errorCode);
            }
        }

        @Override
        public void onAdDisplayed(MaxAd ad) {
            AppLovinBridge.this.dispatch(this, this.callContext,
                    "MaxRewardedAdListener.onAdDisplayed",
                    ad);
            if (this.delegate != null) {
                this.delegate.onAdDisplayed(ad);
            }
        }

        @Override
        public void onAdHidden(MaxAd ad) {
            AppLovinBridge.this.dispatch(this, this.callContext,
                    "MaxRewardedAdListener.onAdHidden",
                    ad);
            if (this.delegate != null) {
                this.delegate.onAdHidden(ad);
            }
        }

        @Override
        public void onAdClicked(MaxAd ad) {
            AppLovinBridge.this.dispatch(this, this.callContext,
                    "MaxRewardedAdListener.onAdClicked",
                    ad);
            if (this.delegate != null) {
                this.delegate.onAdClicked(ad);
            }
        }

        @Override
        public void onAdDisplayFailed(MaxAd ad,
                                      int errorCode) {
            AppLovinBridge.this.dispatch(this, this.callContext,
                    "MaxRewardedAdListener.onAdDisplayFailed",
                    ad, errorCode);
            if (this.delegate != null) {
                this.delegate.onAdDisplayFailed(ad, errorCode);
            }
        }

        @Override
        public void onRewardedVideoStarted(MaxAd ad) {
            // The start and completion of a rewarded video are reported as separate events, each
            // with only the ad.
            AppLovinBridge.this.dispatch(this, this.callContext,
                    "MaxRewardedAdListener.onRewardedVideoStarted",
                    ad);
            if (this.delegate != null) {
                this.delegate.onRewardedVideoStarted(ad);
            }
        }

        @Override
        public void onRewardedVideoCompleted(MaxAd ad) {
            AppLovinBridge.this.dispatch(this, this.callContext,
                    "MaxRewardedAdListener.onRewardedVideoCompleted",
                    ad);
            if (this.delegate != null) {
                this.delegate.onRewardedVideoCompleted(ad);
            }
        }

        @Override
        public void onUserRewarded(MaxAd ad, MaxReward reward) {
            // The reward object goes to dispatch and to the delegate together with the ad, so both
            // see the same instance in the same call.
            AppLovinBridge.this.dispatch(this, this.callContext,
                    "MaxRewardedAdListener.onUserRewarded",
                    ad, reward);
            if (this.delegate != null) {
                this.delegate.onUserRewarded(ad, reward);
            }
        }

        @Override
        public final Object getListener() {
            // Gives ListenerHolder users access to the wrapped rewarded listener, or null when
            // none was supplied.
            return this.delegate;
        }

        // Decodes an obfuscated string from the static byte/short tables.
        private static String decodeString(short delta, int lengthOffset, byte mask, int index, int first) {
            StringBuilder builder = new StringBuilder();
            // Same length rule as the banner forwarder: lengthOffset plus a bias of 93. For
            // example, -90 gives 3 characters.
            int length = lengthOffset + lengthBias;
            int i6 = 1;
            int fromTable;
            // A computed length of -1 again means the real length sits in the table at indexBias +
            // index and must be skipped when characters are read.
            if (length == -1) {
                int i8 = nextSlotIndex + 65;
                slotIndex = i8 % 128;
                fromTable = 1;
            } else {
                fromTable = 0;
            }
            if (fromTable != 0) {
                int i8 = nextSlotIndex + 89;
                slotIndex = i8 % 128;
                if (i8 % 2 != 0) {
                    byte[] bytes = encodedBytes;
                    int ignored = ((Object[]) null).length;
                    if (bytes == null) {
                        length = (short) (encodedShorts[indexBias + index] + lengthBias);
                    } else {
                        length = (byte) (encodedBytes[indexBias + index] + lengthBias);
                    }
                } else if (encodedBytes == null) {
                    length = (short) (encodedShorts[indexBias + index] + lengthBias);
                } else {
                    length = (byte) (encodedBytes[indexBias + index] + lengthBias);
                }
            }
            if (length > 0) {
                // Folds the skip for a table-held length into one expression. With base = index +
                // indexBias and length 4, reads start at base + 2, or at base + 3 when the length
                // came from the table.
                int position = index + length - 2 + indexBias + (fromTable != 0 ? 1 : 0);
                // The seed character is first + charBase cut to 16 bits, appended before any table
                // entry is read.
                char c = (char) (first + charBase);
                builder.append(c);
                for (; i6 < length; i6++) {
                    byte[] bytes = encodedBytes;
                    int next;
                    if (bytes != null) {
                        int i10 = slotIndex + 41;
                        nextSlotIndex = i10 % 128;
                        int value;
                        if (i10 % 2 == 0) {
                            next = position + 23;
                            value = c * ((byte) (bytes[position] * delta) ^ mask);
                        } else {
                            // In this branch the byte table is read backwards one entry at a time,
                            // and (entry + delta) XOR mask is added to the previous character,
                            // then narrowed to char.
                            next = position - 1;
                            value = c + ((byte) (bytes[position] + delta) ^ mask);
                        }
                        c = (char) value;
                    } else {
                        // The short-table path uses the same step: it moves back one entry and
                        // adds the XORed value, and the compound assignment wraps the sum to 16
                        // bits.
                        short[] shorts = encodedShorts;
                        next = position - 1;
                        c += (short) (shorts[position] + delta) ^ mask;
                        int i10 = slotIndex + 21;
                        nextSlotIndex = i10 % 128;
                    }
                    position = next;
                    builder.append(c);
                }
            }
            // The result holds the seed character followed by one character per table entry read.
            return builder.toString();
        }
    }

    /**
     * MaxAdListener -> dispatch and forward
     */
    class MaxAdForwarder implements MaxAdListener,
                                                ListenerHolder {

        /**
         * Counters for this class's decodeString, each kept in 0 to 127 by modulo-128 updates.
         */
        private static int nextSlotIndex = 1;
        /**
         * Shared by the character shuffle and the per-position XOR in decodeString, so changing it
         * changes every string this class builds.
         */
        private static long decodeKey = -4841740231021160452L;
        private static int slotIndex;

        private MaxAdListener delegate;
        private ScriptCallback callContext;

        /**
         * Keeps the app listener, which may be null, and the script context for the lifetime of
         * the forwarder.
         */
        MaxAdForwarder(MaxAdListener delegate,
                             ScriptCallback callback) {
            this.delegate = delegate;
            this.callContext = callback;
        }

        @Override
        public void onAdLoaded(MaxAd ad) {
            // Reports plain MaxAdListener events. The prefix keeps them distinct from the rewarded
            // and banner forwarders, which report callbacks with the same method names.
            AppLovinBridge.this.dispatch(this, this.callContext,
                    "MaxAdListener.onAdLoaded",
                    ad);
            if (this.delegate != null) {
                this.delegate.onAdLoaded(ad);
            }
        }

        @Override
        public void onAdLoadFailed(String adUnitId,
                                            int errorCode) {
            AppLovinBridge.this.dispatch(this, this.callContext,
                    "MaxAdListener.onAdLoadFailed",
                    adUnitId, errorCode);
            if (this.delegate != null) {
                this.delegate.onAdLoadFailed(adUnitId, errorCode);
            }
        }

        @Override
        public void onAdDisplayed(MaxAd ad) {
            AppLovinBridge.this.dispatch(this, this.callContext,
                    "MaxAdListener.onAdDisplayed",
                    ad);
            if (this.delegate != null) {
                this.delegate.onAdDisplayed(ad);
            }
        }

        @Override
        public void onAdHidden(MaxAd ad) {
            AppLovinBridge.this.dispatch(this, this.callContext,
                    "MaxAdListener.onAdHidden",
                    ad);
            if (this.delegate != null) {
                this.delegate.onAdHidden(ad);
            }
        }

        @Override
        public void onAdClicked(MaxAd ad) {
            AppLovinBridge.this.dispatch(this, this.callContext,
                    "MaxAdListener.onAdClicked",
                    ad);
            if (this.delegate != null) {
                this.delegate.onAdClicked(ad);
            }
        }

        @Override
        public void onAdDisplayFailed(MaxAd ad,
                                      int errorCode) {
            AppLovinBridge.this.dispatch(this, this.callContext,
                    "MaxAdListener.onAdDisplayFailed",
                    ad, errorCode);
            if (this.delegate != null) {
                this.delegate.onAdDisplayFailed(ad, errorCode);
            }
        }

        @Override
        public final Object getListener() {
            // Returns the wrapped MaxAdListener for ListenerHolder users, or null when none was
            // wrapped.
            return this.delegate;
        }

        // Decodes an obfuscated string; the first four decoded chars are the key.
        private static String decodeString(String encoded) {
            char[] chars = null;
            int i1 = slotIndex + 93;
            nextSlotIndex = i1 % 128;
            if (i1 % 2 == 0) {
                int ignored = 83 / 0;
            }
            // A null input leaves chars null, and that null array is what the shuffle receives.
            if (encoded != null) {
                chars = encoded.toCharArray();
            }
            // The shuffled array is worked on in place. Its first four characters are used as a
            // repeating key for the rest.
            char[] decoded = CharShuffler.shuffleChars(decodeKey, chars);
            // For each position from 4 on, XORs in the key character at k % 4 and (k - 4) times
            // decodeKey, keeping the low 16 bits. So position 4 uses key char 0 and a multiplier
            // of 0, and position 5 uses key char 1 and decodeKey itself.
            for (int k = 4; k < decoded.length; k++) {
                int i5 = slotIndex + 109;
                nextSlotIndex = i5 % 128;
                decoded[k] = (char) (decoded[k] ^ decoded[k % 4] ^ (k - 4) * decodeKey);
            }
            // Drops the four key characters, so an input of n characters gives n - 4. Fewer than
            // four characters makes the count negative, and the String constructor then throws.
            String result = new String(decoded, 4, decoded.length - 4);
            int i4 = slotIndex + 95;
            nextSlotIndex = i4 % 128;
            if (i4 % 2 == 0) {
                ((MaxAdForwarder) null).superHashCode();
            }
            return result;
        }

        /**
         * Returns Object's hashCode for this instance, since this class has no superclass of its
         * own.
         */
        private int superHashCode() {
            return super.hashCode();
        }
    }

    /**
     * AppLovinAdViewEventListener -> dispatch and forward
     */
    class AdViewEventForwarder implements AppLovinAdViewEventListener,
                                                ListenerHolder {

        /**
         * Counters for this class. No decode method here reads them.
         */
        private static int slotIndex;
        private static int nextSlotIndex = 1;

        /**
         * Wrapped AppLovinAdViewEventListener, or null; every ad view event is forwarded to it
         * after dispatch.
         */
        private AppLovinAdViewEventListener delegate;
        private ScriptCallback callContext;

        AdViewEventForwarder(AppLovinAdViewEventListener delegate,
                                  ScriptCallback callback) {
            this.delegate = delegate;
            this.callContext = callback;
        }

        @Override
        public void adOpenedFullscreen(AppLovinAd appLovinAd, AppLovinAdView appLovinAdView) {
            // Each ad view event passes both the ad and the AppLovinAdView that raised it, so the
            // script can tell which view the event came from.
            AppLovinBridge.this.dispatch(this, this.callContext,
                    "AppLovinAdViewEventListener.adOpenedFullscreen",
                    appLovinAd, appLovinAdView);
            if (this.delegate != null) {
                this.delegate.adOpenedFullscreen(appLovinAd, appLovinAdView);
            }
        }

        @Override
        public void adClosedFullscreen(AppLovinAd appLovinAd, AppLovinAdView appLovinAdView) {
            AppLovinBridge.this.dispatch(this, this.callContext,
                    "AppLovinAdViewEventListener.adClosedFullscreen",
                    appLovinAd, appLovinAdView);
            if (this.delegate != null) {
                this.delegate.adClosedFullscreen(appLovinAd, appLovinAdView);
            }
        }

        @Override
        public void adLeftApplication(AppLovinAd appLovinAd, AppLovinAdView appLovinAdView) {
            AppLovinBridge.this.dispatch(this, this.callContext,
                    "AppLovinAdViewEventListener.adLeftApplication",
                    appLovinAd, appLovinAdView);
            if (this.delegate != null) {
                this.delegate.adLeftApplication(appLovinAd, appLovinAdView);
            }
        }

        @Override
        public void adFailedToDisplay(AppLovinAd appLovinAd, AppLovinAdView appLovinAdView, AppLovinAdViewDisplayErrorCode appLovinAdViewDisplayErrorCode) {
            // Display failures add the SDK's error code object as a third argument, forwarded
            // unchanged.
            AppLovinBridge.this.dispatch(this, this.callContext,
                    "AppLovinAdViewEventListener.adFailedToDisplay",
                    appLovinAd, appLovinAdView, appLovinAdViewDisplayErrorCode);
            if (this.delegate != null) {
                this.delegate.adFailedToDisplay(appLovinAd, appLovinAdView, appLovinAdViewDisplayErrorCode);
            }
        }

        @Override
        public final Object getListener() {
            // Returns the wrapped ad view event listener for ListenerHolder users, or null.
            return this.delegate;
        }
    }

    /**
     * AppLovinWebViewActivity.EventListener -> dispatch and forward
     */
    final class WebViewEventForwarder implements AppLovinWebViewActivity.EventListener,
                                                ListenerHolder {

        /**
         * Counters kept in 0 to 127, plus the character table that decodeString copies its input
         * from.
         */
        private static int nextSlotIndex = 1;
        private static int slotIndex;
        private static char[] encodedChars = {};

        private AppLovinWebViewActivity.EventListener delegate;
        private ScriptCallback callContext;

        WebViewEventForwarder(AppLovinWebViewActivity.EventListener delegate,
                                  ScriptCallback callback) {
            this.delegate = delegate;
            this.callContext = callback;
        }

        @Override
        public final void onReceivedEvent(String event) {
            // The event name uses only the nested interface's simple name, EventListener, rather
            // than the outer class name.
            AppLovinBridge.this.dispatch(this, this.callContext,
                    "EventListener.onReceivedEvent",
                    event);
            // Forwards the raw event string unchanged, after the script has seen it.
            if (this.delegate != null) {
                this.delegate.onReceivedEvent(event);
            }
        }

        @Override
        public final Object getListener() {
            return this.delegate;
        }

        // Decodes an obfuscated string from the static character table.
        private static String decodeString(String mask, int[] layout, boolean reversed) {
            // Counter updates with no effect on the output.
            int i1 = nextSlotIndex + 61;
            slotIndex = i1 % 128;
            byte[] maskBytes = null;
            // The mask is optional; without it the unmasking step below is skipped.
            if (mask != null) {
                int i4 = nextSlotIndex + 91;
                slotIndex = i4 % 128;
                try {
                    maskBytes = mask.getBytes("");
                } catch (UnsupportedEncodingException e) {
                    throw rethrow(e);
                }
                int i6 = nextSlotIndex + 101;
                slotIndex = i6 % 128;
            }
            // layout holds four ints: the start in encodedChars, the character count, a value
            // subtracted from every character, and a left-rotation amount. It must have at least
            // four entries.
            int start = layout[0];
            int length = layout[1];
            int shift = layout[2];
            int rotation = layout[3];
            char[] chars = new char[length];
            // Copies the slice to be worked on. start + length must lie within encodedChars, or
            // arraycopy throws IndexOutOfBoundsException.
            System.arraycopy(encodedChars, start, chars, 0, length);
            // Undoes a running difference: each output is twice the stored char, plus the mask
            // bit, minus the previous output. For stored chars 3 and 4 with mask bits 1 and 0, the
            // results are 7 and then 8 - 7 = 1. The mask must have at least length bytes.
            if (maskBytes != null) {
                char[] unmasked = new char[length];
                char previous = '\0';
                for (int k = 0; k < length; k++) {
                    if (maskBytes[k] == 1) {
                        unmasked[k] = (char) ((chars[k] << 1) + 1 - previous);
                    } else {
                        unmasked[k] = (char) ((chars[k] << 1) - previous);
                    }
                    previous = unmasked[k];
                }
                chars = unmasked;
            }
            // Rotates left by rotation places: with length 5 and rotation 2, abcde becomes cdeab.
            // rotation must not exceed length, or the negative split makes arraycopy throw.
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, chars, split, rotation);
                System.arraycopy(copy, rotation, chars, 0, split);
            }
            // Reversal is applied after rotation, so swapping the two steps would give a different
            // string for any non-zero rotation.
            if (reversed) {
                int i9 = nextSlotIndex + 101;
                slotIndex = i9 % 128;
                char[] flipped = new char[length];
                for (int k = 0; k < length; k++) {
                    int i12 = slotIndex + 113;
                    nextSlotIndex = i12 % 128;
                    flipped[k] = chars[length - k - 1];
                }
                chars = flipped;
            }
            // The shift is subtracted last, after unmasking, rotation and reversal. A shift of
            // zero or less leaves the characters unchanged.
            if (shift > 0) {
                for (int k = 0; k < length; k++) {
                    chars[k] -= layout[2];
                }
            }
            // Builds the string from the processed array; its length always equals layout[1].
            return new String(chars);
        }
    }

    /**
     * AppLovinAdRewardListener -> dispatch and forward
     */
    class AdRewardForwarder implements AppLovinAdRewardListener,
                                             ListenerHolder {

        /**
         * Counters with no reader in this class.
         */
        private static int slotIndex;
        private static int nextSlotIndex = 1;

        private AppLovinAdRewardListener delegate;
        private ScriptCallback callContext;

        AdRewardForwarder(AppLovinAdRewardListener delegate,
                              ScriptCallback callback) {
            this.delegate = delegate;
            this.callContext = callback;
        }

        @Override
        public void userRewardVerified(AppLovinAd appLovinAd, Map map) {
            // The reward map is passed as-is to both dispatch and the delegate, so the script sees
            // the same instance the app listener gets.
            AppLovinBridge.this.dispatch(this, this.callContext,
                    "AppLovinAdRewardListener.userRewardVerified",
                    appLovinAd, map);
            if (this.delegate != null) {
                this.delegate.userRewardVerified(appLovinAd, map);
            }
        }

        @Override
        public void userOverQuota(AppLovinAd appLovinAd, Map map) {
            AppLovinBridge.this.dispatch(this, this.callContext,
                    "AppLovinAdRewardListener.userOverQuota",
                    appLovinAd, map);
            if (this.delegate != null) {
                this.delegate.userOverQuota(appLovinAd, map);
            }
        }

        @Override
        public void userRewardRejected(AppLovinAd appLovinAd, Map map) {
            AppLovinBridge.this.dispatch(this, this.callContext,
                    "AppLovinAdRewardListener.userRewardRejected",
                    appLovinAd, map);
            if (this.delegate != null) {
                this.delegate.userRewardRejected(appLovinAd, map);
            }
        }

        @Override
        public void validationRequestFailed(AppLovinAd appLovinAd, int errorCode) {
            // Validation failures carry an int error code in place of the map.
            AppLovinBridge.this.dispatch(this, this.callContext,
                    "AppLovinAdRewardListener.validationRequestFailed",
                    appLovinAd, errorCode);
            if (this.delegate != null) {
                this.delegate.validationRequestFailed(appLovinAd, errorCode);
            }
        }

        @Override
        public void userDeclinedToViewAd(AppLovinAd appLovinAd) {
            // Reports that the user declined to view the ad; only the ad is passed.
            AppLovinBridge.this.dispatch(this, this.callContext,
                    "AppLovinAdRewardListener.userDeclinedToViewAd",
                    appLovinAd);
            if (this.delegate != null) {
                this.delegate.userDeclinedToViewAd(appLovinAd);
            }
        }

        @Override
        public final Object getListener() {
            // Exposes the wrapped reward listener, or null, for ListenerHolder users.
            return this.delegate;
        }
    }

    /**
     * AppLovinAdVideoPlaybackListener -> dispatch and forward
     */
    class VideoPlaybackForwarder implements AppLovinAdVideoPlaybackListener,
                                                  ListenerHolder {

        /**
         * Counters in 0 to 127, plus charShift, which decodeString subtracts from every character.
         */
        private static int nextSlotIndex = 1;
        private static int slotIndex;
        private static int charShift = 86;

        private AppLovinAdVideoPlaybackListener delegate;
        private ScriptCallback callContext;

        VideoPlaybackForwarder(AppLovinAdVideoPlaybackListener delegate,
                                    ScriptCallback callback) {
            this.delegate = delegate;
            this.callContext = callback;
        }

        @Override
        public void videoPlaybackBegan(AppLovinAd appLovinAd) {
            AppLovinBridge.this.dispatch(this, this.callContext,
                    "AppLovinAdVideoPlaybackListener.videoPlaybackBegan",
                    appLovinAd);
            if (this.delegate != null) {
                this.delegate.videoPlaybackBegan(appLovinAd);
            }
        }

        @Override
        public void videoPlaybackEnded(AppLovinAd appLovinAd, double percentViewed, boolean fullyWatched) {
            // Playback end reports the percentage viewed as a double and whether the video was
            // fully watched, in the SDK's argument order.
            AppLovinBridge.this.dispatch(this, this.callContext,
                    "AppLovinAdVideoPlaybackListener.videoPlaybackEnded",
                    appLovinAd, percentViewed, fullyWatched);
            if (this.delegate != null) {
                this.delegate.videoPlaybackEnded(appLovinAd, percentViewed, fullyWatched);
            }
        }

        @Override
        public final Object getListener() {
            // Returns the wrapped playback listener, or null when none was given.
            return this.delegate;
        }

        // Decodes an obfuscated string by shifting, rotating and optionally reversing it.
        private static String decodeString(int length, int offset, int rotation, String encoded, boolean reversed) {
            // A null input with a positive length throws NullPointerException in the loop below,
            // and the input must have at least length characters.
            char[] chars = encoded != null ? encoded.toCharArray() : null;
            char[] decoded = new char[length];
            // Each output character is input + offset - 86, wrapped to 16 bits. An input char of
            // 100 with offset 0 becomes 14.
            for (int k = 0; k < length; k++) {
                decoded[k] = (char) (chars[k] + offset);
                decoded[k] -= charShift;
            }
            // Same left rotation as the other helpers: the first rotation characters move to the
            // end.
            if (rotation > 0) {
                int i4 = nextSlotIndex + 119;
                slotIndex = i4 % 128;
                char[] copy = new char[length];
                System.arraycopy(decoded, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, decoded, split, rotation);
                System.arraycopy(copy, rotation, decoded, 0, split);
            }
            // Optional reversal, applied after rotation, so position 0 ends up with the last
            // rotated character.
            if (reversed) {
                char[] flipped = new char[length];
                for (int k = 0; k < length; k++) {
                    flipped[k] = decoded[length - k - 1];
                }
                int i4 = nextSlotIndex + 45;
                slotIndex = i4 % 128;
                decoded = flipped;
            }
            return new String(decoded);
        }
    }

    /**
     * AppLovinAdClickListener -> dispatch and forward
     */
    class AdClickForwarder implements AppLovinAdClickListener,
                                            ListenerHolder {

        /**
         * Counters in 0 to 127, the character table read by decodeString, and the key mixed into
         * each character.
         */
        private static int slotIndex;
        private static int nextSlotIndex = 1;
        private static char[] encodedChars = {};
        private static long decodeKey = 6534733501048192582L;

        private AppLovinAdClickListener delegate;
        private ScriptCallback callContext;

        AdClickForwarder(AppLovinAdClickListener delegate,
                              ScriptCallback callback) {
            this.delegate = delegate;
            this.callContext = callback;
        }

        @Override
        public void adClicked(AppLovinAd appLovinAd) {
            // Click events carry only the ad and are reported before the app listener is called.
            AppLovinBridge.this.dispatch(this, this.callContext,
                    "AppLovinAdClickListener.adClicked",
                    appLovinAd);
            if (this.delegate != null) {
                this.delegate.adClicked(appLovinAd);
            }
        }

        @Override
        public final Object getListener() {
            return this.delegate;
        }

        // Decodes a string from the static character table.
        private static String decodeString(int length, int offset, char escape) {
            // The parity of this counter sum chooses the starting index of the loop.
            int i3 = slotIndex + 69;
            nextSlotIndex = i3 % 128;
            int index = 0;
            char[] chars;
            if (i3 % 2 == 0) {
                chars = new char[length];
                index = 1;
            } else {
                chars = new char[length];
            }
            while (index < length) {
                int i6 = nextSlotIndex + 23;
                slotIndex = i6 % 128;
                // Each character is table[offset + index] XOR (index times decodeKey) XOR escape,
                // keeping the low 16 bits. At index 0 the key term is 0, so only escape is applied
                // there.
                chars[index] = (char) (encodedChars[offset + index] ^ index * decodeKey ^ escape);
                index++;
                int i8 = slotIndex + 109;
                nextSlotIndex = i8 % 128;
            }
            return new String(chars);
        }
    }

    /**
     * AppLovinAdDisplayListener -> dispatch and forward
     */
    class AdDisplayForwarder implements AppLovinAdDisplayListener,
                                              ListenerHolder {

        /**
         * Counters, and charShift of 9, which decodeString subtracts from each shifted character.
         */
        private static int nextSlotIndex = 1;
        private static int charShift = 9;
        private static int slotIndex;

        private AppLovinAdDisplayListener delegate;
        private ScriptCallback callContext;

        AdDisplayForwarder(AppLovinAdDisplayListener delegate,
                                ScriptCallback callback) {
            this.delegate = delegate;
            this.callContext = callback;
        }

        @Override
        public void adDisplayed(AppLovinAd appLovinAd) {
            // Display events are reported to the script, then forwarded if an app listener was
            // wrapped.
            AppLovinBridge.this.dispatch(this, this.callContext,
                    "AppLovinAdDisplayListener.adDisplayed",
                    appLovinAd);
            if (this.delegate != null) {
                this.delegate.adDisplayed(appLovinAd);
            }
        }

        @Override
        public void adHidden(AppLovinAd appLovinAd) {
            // Hide events follow the same order, script first and then the delegate.
            AppLovinBridge.this.dispatch(this, this.callContext,
                    "AppLovinAdDisplayListener.adHidden",
                    appLovinAd);
            if (this.delegate != null) {
                this.delegate.adHidden(appLovinAd);
            }
        }

        @Override
        public final Object getListener() {
            // Returns the wrapped display listener, or null.
            return this.delegate;
        }

        // Decodes an obfuscated string by shifting, rotating and optionally reversing it.
        private static String decodeString(int length, int offset, int rotation, String encoded, boolean reversed) {
            // As in the playback forwarder, a null input with a positive length ends in
            // NullPointerException.
            char[] chars = encoded != null ? encoded.toCharArray() : null;
            char[] decoded = new char[length];
            int k = 0;
            while (k < length) {
                int i5 = slotIndex + 123;
                nextSlotIndex = i5 % 128;
                if (i5 % 2 == 0) {
                    decoded[k] = (char) (offset / chars[k]);
                    decoded[k] <<= charShift;
                    k += 87;
                    continue;
                }
                // Normal path: input + offset - 9, wrapped to 16 bits. An input char of 50 with
                // offset 0 becomes 41.
                decoded[k] = (char) (chars[k] + offset);
                decoded[k] -= charShift;
                k++;
            }
            // Left rotation by rotation places; rotation must be at most length.
            if (rotation > 0) {
                int i5 = nextSlotIndex + 55;
                slotIndex = i5 % 128;
                char[] copy = new char[length];
                System.arraycopy(decoded, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, decoded, split, rotation);
                System.arraycopy(copy, rotation, decoded, 0, split);
            }
            if (reversed) {
                int i5 = slotIndex + 87;
                nextSlotIndex = i5 % 128;
                char[] flipped = new char[length];
                int m = 0;
                while (m < length) {
                    int i8 = nextSlotIndex + 37;
                    slotIndex = i8 % 128;
                    if (i8 % 2 != 0) {
                        flipped[m] = decoded[length * m];
                        m += 90;
                        continue;
                    }
                    // Normal path of the reversal: output position m takes the character at length
                    // - m - 1.
                    flipped[m] = decoded[length - m - 1];
                    m++;
                }
                decoded = flipped;
            }
            // Returns a string of exactly length characters.
            return new String(decoded);
        }
    }

    /**
     * Bridge-level counters kept in 0 to 127; their parity decides branches in getVersion,
     * findClass and decodeString.
     */
    private static int nextSlotIndex = 1;
    private static int slotIndex;

    /**
     * Character table filled once in the static block and read by the bridge-level decodeString.
     */
    private static char[] encodedChars;

    /**
     * Key mixed into each character by decodeString, set in the static block together with the
     * table.
     */
    private static long decodeKey;

    /**
     * Passes the bridge name and agent to ScriptBridge; getVersion later uses the agent through
     * getAgent.
     */
    public AppLovinBridge(String bridgeName, IAgent agent) {
        super(bridgeName, agent);
    }

    /**
     * Returns the SDK version string, or null when neither lookup succeeds, so callers must handle
     * null.
     */
    @Override
    public final String getVersion() {
        int i1 = slotIndex + 93;
        nextSlotIndex = i1 % 128;
        try {
            // Reflection reads the static VERSION field declared on AppLovinSdk; get(null) is
            // valid because the field is static. A missing field, blocked access or a non-String
            // value throws, and any such failure falls through to the agent lookup.
            String str = (String) AppLovinSdk.class.getDeclaredField("VERSION").get(null);
            int i2 = nextSlotIndex + 31;
            slotIndex = i2 % 128;
            return str;
        } catch (Exception e) {
            try {
                // Fallback: asks the agent for the first String tied to AppLovinSdk under a name
                // built at run time from 12 table characters starting at 1317, entries 1317
                // through 1328 of the 1749. intern passes the canonical String instance.
                return this.getAgent().getFirstString(AppLovinSdk.class, decodeString(12, 1317, '\ufdac').intern());
            } catch (Exception e2) {
                // If the fallback also throws, the failure is swallowed and null is returned.
                return null;
            }
        }
    }

    /**
     * Two stages: the first switch turns the name into a one-character code, and the second maps
     * that code to a Class. A null className throws NullPointerException at hashCode.
     */
    @Override
    public final Class findClass(String className) {
        char c;
        // Each case value is String.hashCode of the literal tested inside it. The equals check
        // rejects other strings that happen to share that hash.
        switch (className.hashCode()) {
            case -2043340463:
                if (className.equals("MaxRewardedAdapterListener")) {
                    c = '4';
                    break;
                }
                // 65535 means no match and reaches the default branch of the second switch, which
                // returns null.
                c = 65535;
                break;
            case -2004957298:
                if (className.equals("AppLovinMediationAdapter")) {
                    c = '\'';
                    break;
                }
                c = 65535;
                break;
            case -1712600651:
                if (className.equals("TBMaxAdViewAdListener")) {
                    c = '=';
                    break;
                }
                c = 65535;
                break;
            case -1556091712:
                if (className.equals("AppLovinOrientationAwareInterstitialActivity")) {
                    c = 21;
                    break;
                }
                c = 65535;
                break;
            case -1532243455:
                if (className.equals("TBAppLovinAdViewEventListener")) {
                    int i3 = nextSlotIndex + 125;
                    slotIndex = i3 % 128;
                    if (i3 % 2 != 0) {
                        c = 26;
                    } else {
                        c = ':';
                    }
                    break;
                } else {
                    c = 65535;
                    break;
                }
            case -1471968876:
                if (className.equals("TBAppLovinAdClickListener")) {
                    c = '7';
                    break;
                }
                c = 65535;
                break;
            case -1467734148:
                if (className.equals("AppLovinAdDisplayListener")) {
                    int i = slotIndex + 121;
                    nextSlotIndex = i % 128;
                    if (i % 2 != 0) {
                        c = '\b';
                    } else {
                        c = 0;
                    }
                    break;
                } else {
                    c = 65535;
                    break;
                }
            case -1375681914:
                if (className.equals("AppLovinInterstitialAd")) {
                    c = 14;
                    break;
                }
                c = 65535;
                break;
            case -1352001524:
                if (className.equals("MaxAdViewImpl")) {
                    c = 25;
                    break;
                }
                c = 65535;
                break;
            case -1229948432:
                if (className.equals("AppLovinAdVideoPlaybackListener")) {
                    c = 10;
                    break;
                }
                c = 65535;
                break;
            case -1201363365:
                if (className.equals("MaxAdListener")) {
                    c = '\"';
                    break;
                }
                c = 65535;
                break;
            case -1109694355:
                if (className.equals("AppLovinIncentivizedInterstitial")) {
                    c = '\r';
                    break;
                }
                c = 65535;
                break;
            case -1073613085:
                if (className.equals("MaxAdViewAdListener")) {
                    c = '#';
                    break;
                }
                c = 65535;
                break;
            case -1046364472:
                if (className.equals("MediationAdapterBase")) {
                    c = '&';
                    break;
                }
                c = 65535;
                break;
            case -922738309:
                // The fully qualified name is accepted too, and its code 3 shares a branch with
                // code 2 for the short name.
                if (className.equals("com.applovin.adview.AppLovinAdView")) {
                    c = 3;
                    break;
                }
                c = 65535;
                break;
            case -914804528:
                if (className.equals("MaxInterstitialImpl")) {
                    c = 26;
                    break;
                }
                c = 65535;
                break;
            case -812800838:
                if (className.equals("AppLovinAd")) {
                    c = 1;
                    break;
                }
                c = 65535;
                break;
            case -781635730:
                if (className.equals("AppLovinInterstitialAdDialog")) {
                    c = 6;
                    break;
                }
                c = 65535;
                break;
            case -558305015:
                if (className.equals("MaxRewardedAdListener")) {
                    int i4 = nextSlotIndex + 81;
                    slotIndex = i4 % 128;
                    int i5 = i4 % 2;
                    c = '%';
                    break;
                } else {
                    c = 65535;
                    break;
                }
            case -515103971:
                if (className.equals("MaxSignalProvider")) {
                    c = ',';
                    break;
                }
                c = 65535;
                break;
            case -445032613:
                if (className.equals("TBMaxRewardedAdListener")) {
                    c = '<';
                    break;
                }
                c = 65535;
                break;
            case -388222861:
                if (className.equals("MaxInterstitialAdapterListener")) {
                    c = '3';
                    break;
                }
                c = 65535;
                break;
            case -313801005:
                if (className.equals("MaxInterstitialAd")) {
                    c = 23;
                    break;
                }
                c = 65535;
                break;
            case -294317262:
                if (className.equals("AppLovinInterstitialActivity")) {
                    c = 5;
                    break;
                }
                c = 65535;
                break;
            case -265039036:
                if (className.equals("AdViewController")) {
                    c = 4;
                    break;
                }
                c = 65535;
                break;
            case -249228082:
                if (className.equals("TBAppLovinAdDisplayListener")) {
                    c = '6';
                    break;
                }
                c = 65535;
                break;
            case -155576673:
                if (className.equals("MaxInterstitialAdapter")) {
                    c = '*';
                    break;
                }
                c = 65535;
                break;
            case -119986510:
                if (className.equals("MaxRewardedImpl")) {
                    int i5 = nextSlotIndex + 83;
                    slotIndex = i5 % 128;
                    int i6 = i5 % 2;
                    c = 27;
                    break;
                } else {
                    c = 65535;
                    break;
                }
            case -62837376:
                if (className.equals("MediationAdapterRouter")) {
                    c = '(';
                    break;
                }
                c = 65535;
                break;
            case 9498927:
                if (className.equals("AppLovinAdViewEventListener")) {
                    int i6 = nextSlotIndex + 93;
                    slotIndex = i6 % 128;
                    int i7 = i6 % 2;
                    c = 17;
                    break;
                } else {
                    c = 65535;
                    break;
                }
            case 74118279:
                if (className.equals("MaxAd")) {
                    c = ' ';
                    break;
                }
                c = 65535;
                break;
            case 113294717:
                if (className.equals("MaxRewardedAdapter")) {
                    c = '+';
                    break;
                }
                c = 65535;
                break;
            case 113748919:
                if (className.equals("MaxAdViewAdapterListener")) {
                    c = '2';
                    break;
                }
                c = 65535;
                break;
            case 378248395:
                if (className.equals("TBAppLovinAdRewardListener")) {
                    c = '9';
                    break;
                }
                c = 65535;
                break;
            case 501916098:
                if (className.equals("TBAppLovinAdVideoPlaybackListener")) {
                    c = '8';
                    break;
                }
                c = 65535;
                break;
            case 572995203:
                if (className.equals("AppLovinSdk")) {
                    int i7 = slotIndex + 51;
                    nextSlotIndex = i7 % 128;
                    int i8 = i7 % 2;
                    c = 0;
                    break;
                } else {
                    c = 65535;
                    break;
                }
            case 605983675:
                if (className.equals("MaxAdapterSignalCollectionParameters")) {
                    c = '/';
                    break;
                }
                c = 65535;
                break;
            case 729244021:
                if (className.equals("MaxAdapterParametersImpl")) {
                    c = 29;
                    break;
                }
                c = 65535;
                break;
            case 735058557:
                if (className.equals("MediationServiceImpl")) {
                    c = 30;
                    break;
                }
                c = 65535;
                break;
            case 794586549:
                if (className.equals("MaxAdapterParameters")) {
                    c = '-';
                    break;
                }
                c = 65535;
                break;
            case 896010188:
                if (className.equals("MaxAdView")) {
                    c = 22;
                    break;
                }
                c = 65535;
                break;
            case 983006005:
                if (className.equals("MaxAdapterInitializationParameters")) {
                    c = '0';
                    break;
                }
                c = 65535;
                break;
            case 1003087195:
                if (className.equals("AppLovinAdServiceImpl")) {
                    c = 16;
                    break;
                }
                c = 65535;
                break;
            case 1072916356:
                if (className.equals("AdViewControllerImpl")) {
                    c = 19;
                    break;
                }
                c = 65535;
                break;
            case 1234617814:
                if (className.equals("MaxAdapterResponseParameters")) {
                    int i9 = slotIndex + 81;
                    nextSlotIndex = i9 % 128;
                    int i10 = i9 % 2;
                    c = '.';
                    break;
                } else {
                    c = 65535;
                    break;
                }
            case 1265496546:
                if (className.equals("MaxFullscreenAdImpl")) {
                    c = 28;
                    break;
                }
                c = 65535;
                break;
            case 1278030609:
                if (className.equals("AppLovinWebViewActivity")) {
                    c = 15;
                    break;
                }
                c = 65535;
                break;
            case 1318309173:
                if (className.equals("MaxRewardedAd")) {
                    c = 24;
                    break;
                }
                c = 65535;
                break;
            case 1337781577:
                if (className.equals("AppLovinVideoView")) {
                    c = 18;
                    break;
                }
                c = 65535;
                break;
            case 1342402498:
                if (className.equals("AppLovinAdClickListener")) {
                    c = 7;
                    break;
                }
                c = 65535;
                break;
            case 1383609003:
                if (className.equals("AppLovinAdBase")) {
                    c = 20;
                    break;
                }
                c = 65535;
                break;
            case 1384123355:
                if (className.equals("AppLovinAdSize")) {
                    c = 11;
                    break;
                }
                c = 65535;
                break;
            case 1384168212:
                if (className.equals("AppLovinAdType")) {
                    c = '\f';
                    break;
                }
                c = 65535;
                break;
            case 1384212095:
                if (className.equals("AppLovinAdView")) {
                    c = 2;
                    break;
                }
                c = 65535;
                break;
            case 1384605075:
                if (className.equals("MaxReward")) {
                    int i11 = nextSlotIndex + 13;
                    slotIndex = i11 % 128;
                    int i12 = i11 % 2;
                    c = '$';
                    break;
                } else {
                    c = 65535;
                    break;
                }
            case 1620186974:
                if (className.equals("MaxAdFormat")) {
                    c = '!';
                    break;
                }
                c = 65535;
                break;
            case 1724415069:
                if (className.equals("AppLovinAdRewardListener")) {
                    c = '\t';
                    break;
                }
                c = 65535;
                break;
            case 1753212735:
                if (className.equals("MaxAdapterListener")) {
                    int i13 = nextSlotIndex + 51;
                    slotIndex = i13 % 128;
                    int i14 = i13 % 2;
                    c = '1';
                    break;
                } else {
                    c = 65535;
                    break;
                }
            case 1871806125:
                if (className.equals("TBMaxAdListener")) {
                    int i15 = slotIndex + 31;
                    nextSlotIndex = i15 % 128;
                    if (i15 % 2 == 0) {
                        c = 28;
                    } else {
                        c = ';';
                    }
                    break;
                } else {
                    c = 65535;
                    break;
                }
            case 1944524259:
                if (className.equals("MaxAdViewAdapter")) {
                    c = ')';
                    break;
                }
                c = 65535;
                break;
            case 1991372702:
                if (className.equals("MaxSignalCollectionListener")) {
                    c = '5';
                    break;
                }
                c = 65535;
                break;
            case 2016893291:
                if (className.equals("MaxAdapter")) {
                    c = 31;
                    break;
                }
                c = 65535;
                break;
            default:
                c = 65535;
                break;
        }
        // The codes run in numeric order, and char literals continue the sequence after 31: ' ' is
        // 32, '!' 33, and so on up to '=' at 61.
        switch (c) {
            case 0:
                return AppLovinSdk.class;
            case 1:
                return AppLovinAd.class;
            case 2:
            // Short and qualified names both resolve to AppLovinAdView.
            case 3:
                return AppLovinAdView.class;
            case 4:
                return AdViewController.class;
            case 5:
                return AppLovinInterstitialActivity.class;
            case 6:
                return AppLovinInterstitialAdDialog.class;
            case 7:
                return AppLovinAdClickListener.class;
            case '\b':
                return AppLovinAdDisplayListener.class;
            case '\t':
                return AppLovinAdRewardListener.class;
            case '\n':
                return AppLovinAdVideoPlaybackListener.class;
            case 11:
                return AppLovinAdSize.class;
            case '\f':
                return AppLovinAdType.class;
            case '\r':
                return AppLovinIncentivizedInterstitial.class;
            case 14:
                return AppLovinInterstitialAd.class;
            case 15:
                return AppLovinWebViewActivity.class;
            case 16:
                return AppLovinAdServiceImpl.class;
            case 17:
                return AppLovinAdViewEventListener.class;
            case 18:
                return AppLovinVideoView.class;
            case 19:
                return AdViewControllerImpl.class;
            case 20:
                return AppLovinAdBase.class;
            case 21:
                return AppLovinOrientationAwareInterstitialActivity.class;
            case 22:
                return MaxAdView.class;
            case 23:
                return MaxInterstitialAd.class;
            case 24:
                return MaxRewardedAd.class;
            case 25:
                return MaxAdViewImpl.class;
            case 26:
                return MaxInterstitialImpl.class;
            case 27:
                return MaxRewardedImpl.class;
            case 28:
                return MaxFullscreenAdImpl.class;
            case 29:
                return MaxAdapterParametersImpl.class;
            case 30:
                return MediationServiceImpl.class;
            case 31:
                return MaxAdapter.class;
            // Code 32 starts the MAX mediation types, which run on through the adapter listeners
            // at '5'.
            case ' ':
                return MaxAd.class;
            case '!':
                return MaxAdFormat.class;
            case '\"':
                return MaxAdListener.class;
            case '#':
                return MaxAdViewAdListener.class;
            case '$':
                return MaxReward.class;
            case '%':
                return MaxRewardedAdListener.class;
            case '&':
                return MediationAdapterBase.class;
            case '\'':
                return AppLovinMediationAdapter.class;
            case '(':
                return MediationAdapterRouter.class;
            case ')':
                return MaxAdViewAdapter.class;
            case '*':
                return MaxInterstitialAdapter.class;
            case '+':
                return MaxRewardedAdapter.class;
            case ',':
                return MaxSignalProvider.class;
            case '-':
                return MaxAdapterParameters.class;
            case '.':
                return MaxAdapterResponseParameters.class;
            case '/':
                return MaxAdapterSignalCollectionParameters.class;
            case '0':
                return MaxAdapterInitializationParameters.class;
            case '1':
                return MaxAdapterListener.class;
            case '2':
                return MaxAdViewAdapterListener.class;
            case '3':
                return MaxInterstitialAdapterListener.class;
            case '4':
                return MaxRewardedAdapterListener.class;
            case '5':
                return MaxSignalCollectionListener.class;
            // Codes '6' to '=' return this bridge's own forwarder classes, so scripts can name
            // them by their TB-prefixed names.
            case '6':
                return AdDisplayForwarder.class;
            case '7':
                return AdClickForwarder.class;
            case '8':
                return VideoPlaybackForwarder.class;
            case '9':
                return AdRewardForwarder.class;
            case ':':
                return AdViewEventForwarder.class;
            case ';':
                return MaxAdForwarder.class;
            case '<':
                return MaxRewardedForwarder.class;
            case '=':
                return MaxAdViewForwarder.class;
            // Any name not matched, or a code with no branch, gives null, not an exception.
            default:
                return null;
        }
    }

    /**
     * Builds the table of operations that scripts invoke by name. Each Handler2 receives the
     * positional argument list and the caller's ScriptCallback; a wrong argument type throws
     * ClassCastException at the cast.
     */
    @Override
    final Map<String, ScriptBridge.Handler2> createHandlers() {
        // A fresh map on each call, so callers get separate tables and can change theirs without
        // touching another's.
        final Map<String, Handler2> handlers = new HashMap<>();
        // Captured because this inside each anonymous Handler2 means the handler, not the bridge.
        final AppLovinBridge bridge = this;

        // Handlers named create... return a new forwarder around args[0], which may be null. The
        // callback becomes the forwarder's context, so later events are reported against this
        // call.
        handlers.put("createTBAppLovinAdClickListener", new Handler2() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                // bridge.new makes the forwarder an inner instance of this bridge, so its dispatch
                // calls go to this bridge.
                return bridge.new AdClickForwarder((AppLovinAdClickListener) args.get(0), callback);
            }
        });
        // Installs a forwarder on an interstitial dialog: args[0] is the dialog and args[1] must
        // be an AdClickForwarder, which in practice is one returned by the matching create
        // handler.
        handlers.put("setAdClickListener", new Handler2() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                ((AppLovinInterstitialAdDialog) args.get(0)).setAdClickListener((AdClickForwarder) args.get(1));
                return null;
            }
        });
        handlers.put("createTBAppLovinAdVideoPlaybackListener", new Handler2() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                return bridge.new VideoPlaybackForwarder((AppLovinAdVideoPlaybackListener) args.get(0), callback);
            }
        });
        handlers.put("setAdVideoPlaybackListener", new Handler2() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                ((AppLovinInterstitialAdDialog) args.get(0)).setAdVideoPlaybackListener((VideoPlaybackForwarder) args.get(1));
                return null;
            }
        });
        handlers.put("createTBAppLovinAdDisplayListener", new Handler2() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                return bridge.new AdDisplayForwarder((AppLovinAdDisplayListener) args.get(0), callback);
            }
        });
        // The target here is an AdViewController, which scripts can get from an AppLovinAdView
        // through the getAdViewController handler.
        handlers.put("setAdDisplayListener", new Handler2() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                ((AdViewController) args.get(0)).setAdDisplayListener((AdDisplayForwarder) args.get(1));
                return null;
            }
        });
        // Returns a reward forwarder; the script passes it to the SDK wherever a reward listener
        // is expected.
        handlers.put("createTBAppLovinAdRewardListener", new Handler2() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                return bridge.new AdRewardForwarder((AppLovinAdRewardListener) args.get(0), callback);
            }
        });
        // Wraps an AppLovinWebViewActivity.EventListener, the nested type, so web view events
        // reach the script.
        handlers.put("createTBEventListener", new Handler2() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                return bridge.new WebViewEventForwarder((AppLovinWebViewActivity.EventListener) args.get(0), callback);
            }
        });
        handlers.put("createTBAppLovinAdViewEventListener", new Handler2() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                return bridge.new AdViewEventForwarder((AppLovinAdViewEventListener) args.get(0), callback);
            }
        });
        // Exposes the controller behind an ad view, which setAdDisplayListener needs as its
        // target.
        handlers.put("getAdViewController", new Handler2() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                return ((AppLovinAdView) args.get(0)).getAdViewController();
            }
        });
        // The plain getters call one AppLovinAd method on args[0] and return the result as-is; a
        // null ad throws NullPointerException.
        handlers.put("getAdIdNumber", new Handler2() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                return ((AppLovinAd) args.get(0)).getAdIdNumber();
            }
        });
        handlers.put("getSize", new Handler2() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                return ((AppLovinAd) args.get(0)).getSize();
            }
        });
        handlers.put("getType", new Handler2() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                return ((AppLovinAd) args.get(0)).getType();
            }
        });
        handlers.put("getZoneId", new Handler2() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                return ((AppLovinAd) args.get(0)).getZoneId();
            }
        });
        handlers.put("isVideoAd", new Handler2() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                return ((AppLovinAd) args.get(0)).isVideoAd();
            }
        });
        // Classifies an ad as a banner by size. Unlike the plain getters, a null ad gives false
        // rather than an exception.
        handlers.put("isBanner", new Handler2() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                AppLovinAd ad = ((AppLovinAd) args.get(0));
                if (ad == null) {
                    return false;
                } else {
                    AppLovinAdSize size = ad.getSize();
                    // BANNER, LEADER and MREC count as banners; any other size, including null,
                    // gives false. The comparison is by identity against the SDK's constants.
                    if (size == AppLovinAdSize.BANNER ||
                        size == AppLovinAdSize.LEADER) {
                        return true;
                    } else if (size == AppLovinAdSize.MREC) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        });
        // A null ad gives false; otherwise the ad's type is compared with INCENTIVIZED.
        handlers.put("isIncentivizedAd", new Handler2() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                AppLovinAd ad = ((AppLovinAd) args.get(0));
                if (ad == null) {
                    return false;
                }
                return ad.getType().equals(AppLovinAdType.INCENTIVIZED);
            }
        });
        // The three MAX create handlers mirror the AppLovin ones: each wraps args[0] in the
        // matching forwarder bound to this bridge and the caller's callback.
        handlers.put("createTBMaxAdListener", new Handler2() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                return bridge.new MaxAdForwarder((MaxAdListener) args.get(0), callback);
            }
        });
        handlers.put("createTBMaxRewardedAdListener", new Handler2() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                return bridge.new MaxRewardedForwarder((MaxRewardedAdListener) args.get(0), callback);
            }
        });
        handlers.put("createTBMaxAdViewAdListener", new Handler2() {
            @Override
            public final Object invoke(List<Object> args, ScriptCallback callback) {
                return bridge.new MaxAdViewForwarder((MaxAdViewAdListener) args.get(0), callback);
            }
        });

        // The map holds one entry per put above; a name not in it has no handler.
        return handlers;
    }

    /**
     * Throws any Throwable, checked or not, without declaring it. The unchecked cast to T is
     * erased, so no cast happens at run time. The RuntimeException return type lets callers write
     * throw rethrow(e), which tells the compiler the path ends; the method never actually returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable failure) throws T {
        throw (T) failure;
    }

    // Decodes a string from the static character table.
    private static String decodeString(final int length, final int offset, final char escape) {
        int i2 = nextSlotIndex + 69;
        slotIndex = i2 % 128;
        // The result array is sized up front, so the string always has exactly length characters.
        final char[] cArr = new char[length];
        int i4 = nextSlotIndex + 25;
        slotIndex = i4 % 128;
        int index = 0;
        while (index < length) {
            int i7 = slotIndex + 31;
            nextSlotIndex = i7 % 128;
            if (i7 % 2 != 0) {
                // Multiplication in long keeps the whole product before the XOR, and the cast to
                // char keeps only the low 16 bits. At index 0 the key term is 0, so only escape
                // changes the character.
                cArr[index] = (char) (encodedChars[offset + index] ^ ((((long) index) * decodeKey) ^ ((long) escape)));
                index++;
            } else {
                cArr[index] = (char) (((encodedChars[offset - index] - (index | decodeKey)) % ((long) escape)));
                index += 37;
            }
        }
        // offset + length must stay within the 1749-character table, or the read throws
        // ArrayIndexOutOfBoundsException.
        return new String(cArr);
    }

    static {
        // Runs once when the class is initialized, before any decodeString call, and sets both the
        // table and the key.
        try {
            char[] charArray = new char[1749];
            // Views 3498 bytes as chars, 2 bytes each in big-endian order, giving exactly 1749
            // chars, so the bulk get fills the array without an underflow.
            ByteBuffer.wrap(new byte[2 * 1749]).asCharBuffer().get(charArray, 0, 1749);
            encodedChars = charArray;
            decodeKey = -5806877010597331184L;
        } catch (Throwable failure) {
            // Any failure is rethrown unchanged. A non-Error throwable from a static initializer
            // reaches callers wrapped in ExceptionInInitializerError, and the class cannot be used
            // after that.
            throw rethrow(failure);
        }
    }

    /**
     * Calls ScriptBridge's hashCode for this instance directly; nothing in this class overrides
     * hashCode.
     */
    private int superHashCode() { return super.hashCode(); }
}
