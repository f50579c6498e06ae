package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;

import io.presage.Presage;
import io.presage.common.AdConfig;
import io.presage.common.PresageSdk;
import io.presage.common.network.models.RewardItem;
import io.presage.interstitial.InterstitialActivity;
import io.presage.interstitial.PresageInterstitial;
import io.presage.interstitial.PresageInterstitialCallback;
import io.presage.interstitial.optinvideo.PresageOptinVideo;
import io.presage.interstitial.optinvideo.PresageOptinVideoCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PresageAdapter extends ScriptBridge {
    // guardIndex / guardCounter are alternating counters whose parity selects between equivalent branches
    private static int guardIndex;
    private static int guardCounter = 1;
    private static char[] encodedStrings = {};
    private static long stringKey = 1598478340432975002L;

    public PresageAdapter(String string, IAgent iAgent) {
        super(string, iAgent);
    }

    @Override
    final Class findClass(String string) {
        int n = -1;
        switch (string.hashCode()) {
            case -2101347995:
                if (string.equals("AdConfig")) {
                    n = 13;
                }
                break;
            case -1907784110:
                if (string.equals("PresageOptinVideo")) {
                    guardCounter = (guardIndex + 123) % 128;
                    n = guardCounter % 2 != 0 ? 9 : 60;
                }
                break;
            case -1704786309:
                if (string.equals("InterstitialActivity")) {
                    guardIndex = (guardCounter + 15) % 128;
                    n = 1;
                }
                break;
            case -947485175:
                if (string.equals("TBPresageOptinVideoCallback")) {
                    n = 11;
                }
                break;
            case -938422005:
                if (string.equals("PresageSdk")) {
                    n = 5;
                }
                break;
            case -610604286:
                if (string.equals("RewardItem")) {
                    guardIndex = (guardCounter + 63) % 128;
                    n = guardIndex % 2 != 0 ? 127 : 12;
                }
                break;
            case -474093646:
                if (string.equals("TBPresageInterstitialCallback")) {
                    n = 8;
                }
                break;
            case -126768170:
                if (string.equals("io.presage.interstitial.InterstitialActivity")) {
                    n = 0;
                }
                break;
            case 698887547:
                if (string.equals("PresageInterstitial")) {
                    n = 6;
                }
                break;
            case 1067648736:
                if (string.equals("PresageInterstitialCallback")) {
                    n = 7;
                }
                break;
            case 1346371759:
                if (string.equals("Presage")) {
                    n = 4;
                }
                break;
            case 1871097647:
                if (string.equals("UiInterstitialActivity")) {
                    n = 3;
                }
                break;
            case 2109755994:
                if (string.equals("io.presage.interstitial.ui.InterstitialActivity")) {
                    guardCounter = (guardIndex + 31) % 128;
                    n = 2;
                }
                break;
            case 2128976055:
                if (string.equals("PresageOptinVideoCallback")) {
                    n = 10;
                }
                break;
            default:
                break;
        }
        switch (n) {
            case 0:
            case 1:
                return InterstitialActivity.class;
            case 2:
            case 3:
                return io.presage.interstitial.ui.InterstitialActivity.class;
            case 4:
                return Presage.class;
            case 5:
                return PresageSdk.class;
            case 6:
                return PresageInterstitial.class;
            case 7:
                return PresageInterstitialCallback.class;
            case 8:
                return InterstitialListener.class;
            case 9:
                return PresageOptinVideo.class;
            case 10:
                return PresageOptinVideoCallback.class;
            case 11:
                return OptinVideoListener.class;
            case 12:
                return RewardItem.class;
            case 13:
                return AdConfig.class;
            default:
                return null;
        }
    }

    @Override
    final Map<String, Handler2> createHandlers() {
        Map<String, Handler2> hashMap = new HashMap<>();
        PresageAdapter presageAdapter = this;
        hashMap.put("getPresageInstance", new Handler2() {
            @Override
            public final Object invoke(List<Object> list, ScriptCallback scriptCallback) {
                guardIndex = (guardCounter + 5) % 128;
                Presage instance = Presage.getInstance();
                if (guardIndex % 2 != 0) {
                    int trap = 89 / 0;
                }
                guardIndex = (guardCounter + 99) % 128;
                return instance;
            }
        });
        hashMap.put("setInterstitialCallback", new Handler2() {
            @Override
            public final Object invoke(List<Object> list, ScriptCallback scriptCallback) {
                guardCounter = (guardIndex + 123) % 128;
                ((PresageInterstitial) list.get(0)).setInterstitialCallback((PresageInterstitialCallback) list.get(1));
                guardIndex = (guardCounter + 83) % 128;
                if (guardIndex % 2 != 0) {
                    int length = ((Object[]) null).length;
                }
                return null;
            }
        });
        hashMap.put("setOptinVideoCallback", new Handler2() {
            @Override
            public final Object invoke(List<Object> list, ScriptCallback scriptCallback) {
                guardCounter = (guardIndex + 59) % 128;
                ((PresageOptinVideo) list.get(0)).setOptinVideoCallback((PresageOptinVideoCallback) list.get(1));
                guardIndex = (guardCounter + 11) % 128;
                return null;
            }
        });
        hashMap.put("createInterstitialCallback", new Handler2() {
            @Override
            public final Object invoke(List<Object> list, ScriptCallback scriptCallback) {
                InterstitialListener listener = presageAdapter.new InterstitialListener(
                        (PresageInterstitialCallback) list.get(0), scriptCallback);
                guardCounter = (guardIndex + 15) % 128;
                if (guardCounter % 2 == 0) {
                    ((PresageAdapter) null).superHashCode();
                }
                return listener;
            }
        });
        hashMap.put("createOptinVideoCallback", new Handler2() {
            @Override
            public final Object invoke(List<Object> list, ScriptCallback scriptCallback) {
                OptinVideoListener listener = presageAdapter.new OptinVideoListener(
                        (PresageOptinVideoCallback) list.get(0), scriptCallback);
                guardCounter = (guardIndex + 51) % 128;
                if (guardCounter % 2 == 0) {
                    ((PresageAdapter) null).superHashCode();
                }
                return listener;
            }
        });
        guardIndex = (guardCounter + 71) % 128;
        return hashMap;
    }

    @Override
    public final String getVersion() {
        guardCounter = (guardIndex + 33) % 128;
        String string = getReportedVersion();
        if (string == null) {
            return null;
        }
        guardCounter = (guardIndex + 47) % 128;
        if (guardCounter % 2 != 0) {
            return string.split("-")[0];
        }
        return string.split(decodeString(0, 16790, '\u0000').intern())[0];
    }

    @Override
    public final String getReportedVersion() {
        guardCounter = (guardIndex + 29) % 128;
        String string;
        try {
            if (guardCounter % 2 != 0) {
                string = (String) Class.forName(decodeString(47, 425, '\uebb6').intern())
                        .getMethod(decodeString(1, 472, '\u237e').intern())
                        .invoke(null);
            } else {
                string = (String) Class.forName(decodeString(96, 25977, '\uebb6').intern())
                        .getMethod(decodeString(1, 29929, '\u237e').intern(), new Class[1])
                        .invoke(null, new Object[1]);
            }
        } catch (Exception exception) {
            // fall back to the SDK's own version accessor
            try {
                return PresageSdk.getAdsSdkVersion();
            } catch (Throwable throwable) {
                return null;
            }
        }
        guardIndex = (guardCounter + 31) % 128;
        if (guardIndex % 2 == 0) {
            return string;
        }
        int length = ((Object[]) null).length;
        return string;
    }

    // Decodes an entry of the encoded string table
    private static String decodeString(int n, int n2, char c) {
        guardIndex = (guardCounter + 15) % 128;
        int n3 = 0;
        char[] cArray;
        if (guardIndex % 2 == 0) {
            cArray = new char[n];
        } else {
            cArray = new char[n];
            n3 = 1;
        }
        for (; n3 < n; n3++) {
            cArray[n3] = (char) (encodedStrings[n2 + n3] ^ n3 * stringKey ^ c);
        }
        String string = new String(cArray);
        guardIndex = (guardCounter + 15) % 128;
        if (guardIndex % 2 != 0) {
            ((PresageAdapter) null).superHashCode();
        }
        return string;
    }

    class OptinVideoListener implements ListenerHolder, PresageOptinVideoCallback {
        private static int guardIndex = 1;
        private static long salt = -3047391177441518718L;
        private static int guardCounter;
        private PresageAdapter owner = PresageAdapter.this;
        private PresageOptinVideoCallback callback;
        private ScriptCallback scriptCallback;

        OptinVideoListener(PresageOptinVideoCallback presageOptinVideoCallback, ScriptCallback scriptCallback) {
            this.callback = presageOptinVideoCallback;
            this.scriptCallback = scriptCallback;
        }

        @Override
        public void onAdAvailable() {
            guardIndex = (guardCounter + 73) % 128;
            if (guardIndex % 2 == 0) {
                owner.dispatch(this, scriptCallback, decodeString("").intern(), new Object[1]);
                if (callback == null) {
                    guardCounter = (guardIndex + 29) % 128;
                    return;
                }
            } else {
                owner.dispatch(this, scriptCallback, "PresageOptinVideoCallback.onAdAvailable");
                if (callback == null) {
                    guardCounter = (guardIndex + 29) % 128;
                    return;
                }
            }
            guardIndex = (guardCounter + 115) % 128;
            callback.onAdAvailable();
            guardCounter = (guardIndex + 29) % 128;
        }

        @Override
        public void onAdNotAvailable() {
            guardIndex = (guardCounter + 91) % 128;
            owner.dispatch(this, scriptCallback, "PresageOptinVideoCallback.onAdNotAvailable");
            if (callback != null) {
                guardCounter = (guardIndex + 91) % 128;
                if (guardCounter % 2 != 0) {
                    callback.onAdNotAvailable();
                    int trap = 45 / 0;
                } else {
                    callback.onAdNotAvailable();
                }
            }
        }

        @Override
        public void onAdLoaded() {
            guardIndex = (guardCounter + 117) % 128;
            if (guardIndex % 2 == 0) {
                owner.dispatch(this, scriptCallback, decodeString("").intern(), new Object[1]);
                if (callback != null) {
                    callback.onAdLoaded();
                }
            } else {
                owner.dispatch(this, scriptCallback, "PresageOptinVideoCallback.onAdLoaded");
                if (callback != null) {
                    callback.onAdLoaded();
                }
            }
            guardIndex = (guardCounter + 117) % 128;
        }

        @Override
        public void onAdNotLoaded() {
            guardCounter = (guardIndex + 63) % 128;
            owner.dispatch(this, scriptCallback, "PresageOptinVideoCallback.onAdNotLoaded");
            if (callback != null) {
                guardIndex = (guardCounter + 57) % 128;
                callback.onAdNotLoaded();
            }
        }

        @Override
        public void onAdDisplayed() {
            guardCounter = (guardIndex + 109) % 128;
            owner.dispatch(this, scriptCallback, "PresageOptinVideoCallback.onAdDisplayed");
            if (callback != null) {
                callback.onAdDisplayed();
            }
            guardIndex = (guardCounter + 17) % 128;
        }

        @Override
        public void onAdClosed() {
            owner.dispatch(this, scriptCallback, "PresageOptinVideoCallback.onAdClosed");
            if (callback != null) {
                guardIndex = (guardCounter + 47) % 128;
                if (guardIndex % 2 == 0) {
                    callback.onAdClosed();
                    int trap = 89 / 0;
                } else {
                    callback.onAdClosed();
                }
                guardIndex = (guardCounter + 51) % 128;
            }
        }

        @Override
        public void onAdError(int n) {
            owner.dispatch(this, scriptCallback, "PresageOptinVideoCallback.onAdError", Integer.valueOf(n));
            if (callback != null) {
                guardCounter = (guardIndex + 65) % 128;
                callback.onAdError(n);
                guardIndex = (guardCounter + 45) % 128;
            }
        }

        @Override
        public void onAdRewarded(RewardItem rewardItem) {
            guardCounter = (guardIndex + 41) % 128;
            owner.dispatch(this, scriptCallback, "PresageOptinVideoCallback.onAdRewarded", rewardItem);
            if (callback != null) {
                callback.onAdRewarded(rewardItem);
                guardCounter = (guardIndex + 63) % 128;
            }
            guardIndex = (guardCounter + 23) % 128;
            if (guardIndex % 2 == 0) {
                ((OptinVideoListener) null).superHashCode();
            }
        }

        @Override
        public final Object getListener() {
            guardCounter = (guardIndex + 95) % 128;
            PresageOptinVideoCallback presageOptinVideoCallback = callback;
            if (guardCounter % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            return presageOptinVideoCallback;
        }

        // Decodes an encrypted string using this listener's salt
        private static String decodeString(String string) {
            Object object = string;
            guardIndex = (guardCounter + 13) % 128;
            if (string != null) {
                guardIndex = (guardCounter + 123) % 128;
                if (guardIndex % 2 != 0) {
                    object = string.toCharArray();
                } else {
                    object = string.toCharArray();
                    ((OptinVideoListener) null).superHashCode();
                }
            }
            char[] cArray = (char[]) object;
            char[] cArray2 = CharShuffler.shuffleChars(salt, cArray);
            for (int n = 4; n < cArray2.length; n++) {
                guardIndex = (guardCounter + 125) % 128;
                cArray2[n] = (char) (cArray2[n] ^ cArray2[n % 4] ^ (n - 4) * salt);
            }
            return new String(cArray2, 4, cArray2.length - 4);
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    class InterstitialListener implements ListenerHolder, PresageInterstitialCallback {
        private static int guardIndex = 1;
        private static long salt = -1602801348838225151L;
        private static int guardCounter;
        private PresageAdapter owner = PresageAdapter.this;
        private PresageInterstitialCallback callback;
        private ScriptCallback scriptCallback;

        InterstitialListener(PresageInterstitialCallback presageInterstitialCallback, ScriptCallback scriptCallback) {
            this.callback = presageInterstitialCallback;
            this.scriptCallback = scriptCallback;
        }

        @Override
        public void onAdAvailable() {
            guardCounter = (guardIndex + 111) % 128;
            owner.dispatch(this, scriptCallback, "PresageInterstitialCallback.onAdAvailable");
            if (callback != null) {
                callback.onAdAvailable();
            }
            guardCounter = (guardIndex + 83) % 128;
            if (guardCounter % 2 != 0) {
                int length = ((Object[]) null).length;
            }
        }

        @Override
        public void onAdNotAvailable() {
            guardIndex = (guardCounter + 85) % 128;
            owner.dispatch(this, scriptCallback, "PresageInterstitialCallback.onAdNotAvailable");
            if (callback == null) {
                return;
            }
            guardIndex = (guardCounter + 97) % 128;
            callback.onAdNotAvailable();
        }

        @Override
        public void onAdLoaded() {
            guardIndex = (guardCounter + 61) % 128;
            if (guardIndex % 2 == 0) {
                owner.dispatch(this, scriptCallback, decodeString("").intern(), new Object[1]);
                if (callback == null) {
                    return;
                }
            } else {
                owner.dispatch(this, scriptCallback, "PresageInterstitialCallback.onAdLoaded");
                if (callback == null) {
                    return;
                }
            }
            callback.onAdLoaded();
            guardIndex = (guardCounter + 43) % 128;
        }

        @Override
        public void onAdNotLoaded() {
            guardCounter = (guardIndex + 121) % 128;
            if (guardCounter % 2 != 0) {
                owner.dispatch(this, scriptCallback, decodeString("").intern(), new Object[1]);
                if (callback == null) {
                    return;
                }
            } else {
                owner.dispatch(this, scriptCallback, "PresageInterstitialCallback.onAdNotLoaded");
                if (callback == null) {
                    return;
                }
            }
            guardIndex = (guardCounter + 111) % 128;
            if (guardIndex % 2 == 0) {
                callback.onAdNotLoaded();
                int trap = 4 / 0;
            } else {
                callback.onAdNotLoaded();
            }
        }

        @Override
        public void onAdDisplayed() {
            guardIndex = (guardCounter + 19) % 128;
            owner.dispatch(this, scriptCallback, "PresageInterstitialCallback.onAdDisplayed");
            if (callback == null) {
                return;
            }
            callback.onAdDisplayed();
            guardCounter = (guardIndex + 69) % 128;
        }

        @Override
        public void onAdClosed() {
            guardCounter = (guardIndex + 67) % 128;
            owner.dispatch(this, scriptCallback, "PresageInterstitialCallback.onAdClosed");
            if (callback != null) {
                callback.onAdClosed();
            }
            guardCounter = (guardIndex + 27) % 128;
            if (guardCounter % 2 != 0) {
                int length = ((Object[]) null).length;
            }
        }

        @Override
        public void onAdError(int n) {
            owner.dispatch(this, scriptCallback, "PresageInterstitialCallback.onAdError", Integer.valueOf(n));
            if (callback != null) {
                guardIndex = (guardCounter + 109) % 128;
                if (guardIndex % 2 == 0) {
                    callback.onAdError(n);
                    int trap = 10 / 0;
                } else {
                    callback.onAdError(n);
                }
            }
            guardIndex = (guardCounter + 53) % 128;
        }

        @Override
        public final Object getListener() {
            guardCounter = (guardIndex + 63) % 128;
            PresageInterstitialCallback presageInterstitialCallback = callback;
            guardCounter = (guardIndex + 117) % 128;
            return presageInterstitialCallback;
        }

        // Decodes an encrypted string using this listener's salt
        private static String decodeString(String string) {
            char[] cArray = string != null ? string.toCharArray() : null;
            char[] cArray2 = CharShuffler.shuffleChars(salt, cArray);
            guardIndex = (guardCounter + 99) % 128;
            for (int n = 4; n < cArray2.length; n++) {
                guardIndex = (guardCounter + 81) % 128;
                cArray2[n] = (char) (cArray2[n] ^ cArray2[n % 4] ^ (n - 4) * salt);
            }
            return new String(cArray2, 4, cArray2.length - 4);
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
