package com.dralatec.traceback.ads;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.dralatec.traceback.AdListener;
import com.dralatec.traceback.IAgent;
import com.dralatec.traceback.InitListener;
import com.dralatec.traceback.LogUtils;
import com.dralatec.traceback.SafeRunnable;
import com.dralatec.traceback.SdkConfiguredListener;
import com.dralatec.traceback.UidReadyCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's facade: a host app starts it with its Context and settings
 * ({@code endpoint}/{@code port} of the backend, {@code verbose} logging).
 */
public final class DralatecTracebackImpl implements IAgent {

    private static final String TAG = "DRALATEC DralatecTraceback";
    private static DralatecTracebackImpl instance;

    private final ConfigListeners configListeners = new ConfigListeners();
    private Context context;
    private AsyncKeevaStore store;
    private RuleSet ruleSet;
    private RemoteConfig remoteConfig;
    private DefaultConfig defaultConfig;
    private JSONObject settings;
    private SessionTracker tracker;
    private SecureSettings secureSettings;
    private AnalyticsHub analyticsHub;
    private AdEventTracker adEventTracker;
    private AdListener adListener;
    private AdManager adManager;
    private Handler connectorHandler;
    private InitListener initListener;
    private SdkConfiguredListener sdkConfiguredListener;

    public static synchronized DralatecTracebackImpl getInstance() {
        if (instance == null) {
            instance = new DralatecTracebackImpl();
        }
        return instance;
    }

    static SdkConfiguredListener access$6000(DralatecTracebackImpl impl) {
        return impl.sdkConfiguredListener;
    }

    static InitListener access$6100(DralatecTracebackImpl impl) {
        return impl.initListener;
    }

    static ConfigListeners access$6200(DralatecTracebackImpl impl) {
        return impl.configListeners;
    }

    // The host hears of the first config in force only.
    static void access$6300(DralatecTracebackImpl impl) {
        impl.sdkConfiguredListener = null;
    }

    /** Starts the SDK once; the listeners are told on the main thread and may be null. The started SDK is the instance. */
    public synchronized void start(Context context, JSONObject settings, InitListener initListener,
            SdkConfiguredListener sdkConfiguredListener) {
        if (this.context != null) {
            return;
        }
        synchronized (DralatecTracebackImpl.class) {
            instance = this;
        }
        this.context = context.getApplicationContext();
        this.initListener = initListener;
        this.sdkConfiguredListener = sdkConfiguredListener;
        boolean success = false;
        try {
            LogUtils.logDebug |= settings.optBoolean("verbose");
            store = new AsyncKeevaStore(this.context, "traceback", "dralatec_config");
            ruleSet = new RuleSet();
            remoteConfig = new RemoteConfig(ruleSet);
            remoteConfig.setJson(settings);
            this.settings = settings;
            defaultConfig = new DefaultConfig(ruleSet);
            defaultConfig.setJson(new JSONObject());
            secureSettings = new SecureSettings();
            tracker = new SessionTracker(this.context, remoteConfig, defaultConfig, secureSettings);
            HandlerThread connectorThread = new HandlerThread("DRALATEC connector");
            connectorThread.start();
            connectorHandler = new Handler(connectorThread.getLooper());
            adEventTracker = new AdEventTracker(this.context, connectorHandler, tracker);
            adEventTracker.setAdListener(adListener);
            Logger.setListener(adEventTracker);
            tracker.start();
            ActivityMonitor.getInstance().init((Application) this.context, null);
            new ForegroundMonitor(new ActivityEventWriter(tracker));
            ActivityMonitor.getInstance().addListener(new ActivitySessionTracker(tracker, new ActivityLifecycleAdapter()));
            ThreadHelper.postToMain(new ConfigListenerTask(this, true, "traceback", LogUtils.logDebug));
            Intent battery = this.context.registerReceiver(new BatteryReceiver(this),
                    new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (battery != null) {
                DeviceInfo.loadBatteryInfo(battery);
            }
            ruleSet.loadConfig(this::getConfig);
            OverlayManager.getInstance().attach();
            analyticsHub = new AnalyticsHub.ReflectiveLookup(this.context, tracker);
            analyticsHub.startTracking(this.context);
            adManager = new AdManager(this.context, this, adEventTracker);
            adManager.start(new Runnable() {
                @Override
                public void run() {
                    LogUtils.LogDebug(TAG, "The ad SDKs are being connected");
                    sendAppReport();
                }
            });
            WorkScheduler.onStarted();
            success = true;
        } catch (Exception e) {
            Logger.logError(TAG, "Failed to start", e, false);
        }
        ThreadHelper.postToMain(new InitFinishedTask(this, success));
    }

    // The app report, once the ad SDKs are being connected: the app's install, flags and session, its ad SDKs and the
    // AppsFlyer id; then which of the config's included apps are installed, and how long the start took on the platform.
    private void sendAppReport() {
        JSONObject flags = remoteConfig.getJson();
        secureSettings.setActive(flags.optBoolean("active"));
        secureSettings.setLocked(flags.optBoolean("locked", true));
        secureSettings.setVisible(flags.optBoolean("visible", true));
        secureSettings.setFlagged(flags.optBoolean("flagged", true));
        InstalledPackages packages = new InstalledPackages(context);
        new JsonReportCallback(tracker).onResult(ReportJson.buildReport(tracker.getSessionId(), analyticsHub, adManager,
                packages, context, isDebugEnabled(), secureSettings));
        packages.filterInstalled(remoteConfig.getIncludedNames(), new InstalledPackages.PackageNamesCallback() {
            @Override
            public void accept(List<String> installed) {
                ReportSender.sendEntries(installed, tracker);
            }
        });
        MetricReporter.reportValue("start_duration", System.currentTimeMillis() - AdManager.access$6400(adManager),
                PackageInfoHelper.detectPlatform(), tracker);
    }

    /** Hands the user id to the callback on the main thread. */
    public void getUserId(UidReadyCallback callback) {
        ThreadHelper.postToWorker(new UidLookupTask(this, context, callback));
    }

    public boolean isEnabled() {
        return defaultConfig != null && defaultConfig.isEnabled();
    }

    public boolean isDisabled() {
        return !isEnabled();
    }

    public boolean isDebugEnabled() {
        return LogUtils.logDebug;
    }

    /** The host hears through this listener when an ad is displayed and closed; one set before start is kept for it. */
    public void setAdListener(AdListener listener) {
        adListener = listener;
        if (adEventTracker != null) {
            adEventTracker.setAdListener(listener);
        }
    }

    /** Reports the host's own ad events; null before start. */
    public AdEventPublisher getAdEventPublisher() {
        return adEventTracker == null ? null : new AdEventPublisher(adEventTracker);
    }

    /** Reports ad events of the host's own ad objects; null before start. */
    public AdEventReporter getAdEventReporter() {
        return adEventTracker == null ? null : new AdEventReporter(adEventTracker);
    }

    /** The ad SDK hub; null before start. */
    public AdManager getAdManager() {
        return adManager;
    }

    /** The session tracker that sends the SDK's events; null before start. */
    public SessionTracker getSessionTracker() {
        return tracker;
    }

    // A config of the SDK's own is in force (OwnConfigConsumer hears it): the backend's settings overlay the host's.
    void onConfigured(String config) throws JSONException {
        defaultConfig.setJson(ruleSet.getSettings());
        remoteConfig.setJson(JsonUtils.mergeJson(JsonUtils.copyJson(settings, false), new JSONObject(config)));
        AdsController.getInstance().setRemoteConfig(remoteConfig);
        ThreadHelper.postToMain(new SdkConfiguredTask(this));
    }

    @Override
    public String getConfig(String name, String version, StringConsumer consumer) {
        return load("config", name, version, consumer);
    }

    @Override
    public String getWebViewJs(String name, String version, StringConsumer consumer) {
        return load("js", name, version, consumer);
    }

    @Override
    public JSONObject getCommonConfig() {
        return ruleSet.getSettings();
    }

    @Override
    public Handler getConnectorHandler() {
        return connectorHandler;
    }

    @Override
    public void replaceOnClickListener(View view, final View.OnClickListener listener) {
        FieldFinder.wrapClickListener(view, new ViewClickWrapper.ClickHandler() {
            @Override
            public void handleClick(ViewClickWrapper wrapper, View clicked) {
                listener.onClick(clicked);
            }
        });
    }

    @Override
    public void replaceOnTouchListener(View view, final View.OnTouchListener listener) {
        FieldFinder.wrapTouchListener(view, new TouchListenerWrapper.TouchCallback() {
            @Override
            public boolean handleTouchEvent(TouchListenerWrapper wrapper, View touched, MotionEvent event) {
                return listener.onTouch(touched, event);
            }
        });
    }

    @Override
    public void replaceOnMediaCompletionListener(MediaPlayer player, final MediaPlayer.OnCompletionListener listener) {
        ViewReflection.setOnCompletionListener(player, new CompletionListenerWrapper.CompletionCallback() {
            @Override
            public void handleCompletion(CompletionListenerWrapper wrapper, MediaPlayer completed) {
                listener.onCompletion(completed);
            }
        });
    }

    // A view holds its player's listener in a field of its own.
    @Override
    public void replaceOnMediaCompletionListener(View view, MediaPlayer.OnCompletionListener listener) {
        new FieldFinder().wrapCompletionListener(view.getClass(), view, listener);
    }

    @Override
    public void replaceOnMediaPreparedListener(MediaPlayer player, final MediaPlayer.OnPreparedListener listener) {
        ViewReflection.setOnPreparedListener(player, new PreparedListenerWrapper.PreparedCallback() {
            @Override
            public void handlePrepared(PreparedListenerWrapper wrapper, MediaPlayer prepared) {
                listener.onPrepared(prepared);
            }
        });
    }

    @Override
    public void replaceOnMediaPreparedListener(View view, MediaPlayer.OnPreparedListener listener) {
        new FieldFinder().wrapPreparedListener(view, listener);
    }

    @Override
    public void replaceOnMediaInfoListener(MediaPlayer player, final MediaPlayer.OnInfoListener listener) {
        ViewReflection.setOnInfoListener(player, new InfoListenerWrapper.InfoCallback() {
            @Override
            public boolean handleInfo(InfoListenerWrapper wrapper, MediaPlayer informing, int what, int extra) {
                return listener.onInfo(informing, what, extra);
            }
        });
    }

    @Override
    public JSONObject copyJSONObject(JSONObject source) {
        return JsonUtils.copyJson(source, false);
    }

    @Override
    public void copyJSONEntries(JSONObject target, JSONObject source) {
        JsonUtils.mergeJson(target, source);
    }

    @Override
    public String getFirstString(Class type, String regex) {
        return FieldFinder.findStaticStringValue(type, regex);
    }

    // Answers with the stored value and asks the backend for a fresh one; the listeners of the name hear both.
    private String load(String kind, final String name, String version, final StringConsumer consumer) {
        final String key = kind + "/" + name + "/" + version;
        final String url = "https://" + remoteConfig.getEndpoint() + ":" + remoteConfig.getPort() + "/" + key;
        final String stored = store.getNonEncryptedValue(key);
        if (!TextUtils.isEmpty(stored)) {
            ThreadHelper.postToMain(new SafeRunnable() {
                @Override
                public void safeRun() {
                    configListeners.deliver(name, stored);
                }
            });
        }
        ThreadHelper.postToWorker(new SafeRunnable() {
            @Override
            public void safeRun() {
                TraceRecord record = HttpUtils.get(url);
                final String body = HttpUtils.getBody(record);
                if (record == null || record.getDetails().getCode() != 200 || TextUtils.isEmpty(body)) {
                    LogUtils.LogError(TAG, "The backend sent no " + key);
                    return;
                }
                store.putNonEncryptedValue(key, body);
                ThreadHelper.runOnMainThread(new SafeRunnable() {
                    @Override
                    public void safeRun() {
                        consumer.consume(body);
                        configListeners.deliver(name, body);
                    }
                });
            }
        });
        return stored;
    }

    /** Consumers of a config by its name. */
    static final class ConfigListeners {
        private final Map<String, List<StringConsumer>> listeners = new HashMap<>();

        synchronized void addListener(String name, StringConsumer listener) {
            if (!listeners.containsKey(name)) {
                listeners.put(name, new ArrayList<StringConsumer>());
            }
            listeners.get(name).add(listener);
        }

        void deliver(String name, String config) {
            List<StringConsumer> named;
            synchronized (this) {
                named = listeners.containsKey(name) ? new ArrayList<>(listeners.get(name)) : new ArrayList<StringConsumer>();
            }
            for (StringConsumer listener : named) {
                listener.consume(config);
            }
        }
    }

    final class ConfigListenerTask extends SafeRunnable {
        private static int stepIndex = 1;
        private static char keyChar = 4;
        private static int stepCount = 0;
        private static char[] keyChars = {};
        final DralatecTracebackImpl this$0;
        final boolean val$enabled;
        final String val$name;
        final boolean val$verbose;

        ConfigListenerTask(DralatecTracebackImpl dralatecTracebackImpl, boolean z, String str, boolean z2) {
            this.this$0 = dralatecTracebackImpl;
            this.val$enabled = z;
            this.val$name = str;
            this.val$verbose = z2;
        }

        @Override // com.dralatec.traceback.SafeRunnable
        public final void safeRun() {
            DralatecTracebackImpl.access$6200(this.this$0).addListener("traceback", new OwnConfigConsumer(this));
            int i = stepCount + 53;
            stepIndex = i % 128;
            if (i % 2 != 0) {
                return;
            }
            ((ConfigListenerTask) null).super$hashCode();
        }

        // Decodes an obfuscated string literal by character pairs over the key table.
        private static String decodeString(String str, byte b, int i) {
            char[] charArray = null;
            int i1 = stepCount + 115;
            stepIndex = i1 % 128;
            if (str != null) {
                int i2 = stepIndex + 77;
                stepCount = i2 % 128;
                charArray = str.toCharArray();
                if (i2 % 2 != 0) {
                    int length = ((Object[]) null).length;
                }
            }
            char[] cArr = keyChars;
            char c = keyChar;
            char[] cArr2 = new char[i];
            if (!(i % 2 == 0)) {
                cArr2[i - 1] = (char) (charArray[i - 1] - b);
                i--;
            }
            if (i > 1) {
                for (int i3 = 0; i3 < i; i3 += 2) {
                    stepIndex = (stepCount + 83) % 128;
                    if (charArray[i3] != charArray[i3 + 1]) {
                        int divide = IntMath.divide(charArray[i3], c);
                        int modulo = IntMath.modulo(charArray[i3], c);
                        int divide2 = IntMath.divide(charArray[i3 + 1], c);
                        int modulo2 = IntMath.modulo(charArray[i3 + 1], c);
                        if (modulo == modulo2) {
                            int wrapAround = IntMath.wrapAround(divide, c);
                            int wrapAround2 = IntMath.wrapAround(divide2, c);
                            int multiplyAdd = IntMath.multiplyAdd(wrapAround, modulo, c);
                            int multiplyAdd2 = IntMath.multiplyAdd(wrapAround2, modulo2, c);
                            cArr2[i3] = cArr[multiplyAdd];
                            cArr2[i3 + 1] = cArr[multiplyAdd2];
                        } else if (divide != divide2) {
                            int multiplyAdd5 = IntMath.multiplyAdd(divide, modulo2, c);
                            int multiplyAdd6 = IntMath.multiplyAdd(divide2, modulo, c);
                            cArr2[i3] = cArr[multiplyAdd5];
                            cArr2[i3 + 1] = cArr[multiplyAdd6];
                        } else {
                            int wrapAround3 = IntMath.wrapAround(modulo, c);
                            int wrapAround4 = IntMath.wrapAround(modulo2, c);
                            int multiplyAdd3 = IntMath.multiplyAdd(divide, wrapAround3, c);
                            int multiplyAdd4 = IntMath.multiplyAdd(divide2, wrapAround4, c);
                            cArr2[i3] = cArr[multiplyAdd3];
                            cArr2[i3 + 1] = cArr[multiplyAdd4];
                        }
                    } else {
                        cArr2[i3] = (char) (charArray[i3] - b);
                        cArr2[i3 + 1] = (char) (charArray[i3 + 1] - b);
                        stepCount = (stepIndex + 85) % 128;
                    }
                }
            }
            return new String(cArr2);
        }

        private int super$hashCode() {
            return super.hashCode();
        }
    }

    /** Hears each config of the SDK's own that comes into force. */
    final class OwnConfigConsumer implements StringConsumer {
        private final ConfigListenerTask owner;

        OwnConfigConsumer(ConfigListenerTask owner) {
            this.owner = owner;
        }

        @Override
        public final void consume(String config) {
            try {
                this.owner.this$0.onConfigured(config);
            } catch (JSONException e) {
                Logger.logError("DRALATEC DralatecTraceback", "The config is not JSON", e, false);
            }
        }
    }

    final class UidLookupTask extends SafeRunnable {
        private DralatecTracebackImpl owner;
        private Context context;

        final UidReadyCallback uidCallback;

        UidLookupTask(DralatecTracebackImpl dralatecTracebackImpl, Context context, UidReadyCallback uidReadyCallback) {
            this.owner = dralatecTracebackImpl;
            this.context = context;
            this.uidCallback = uidReadyCallback;
        }

        @Override // com.dralatec.traceback.SafeRunnable
        public final void safeRun() {
            String deviceId = DeviceInfo.getDeviceId(this.context);
            new Handler(Looper.getMainLooper()).post(new UidDeliveryTask(this, deviceId));
        }
    }

    final class UidDeliveryTask extends SafeRunnable {
        private UidLookupTask parent;
        private String uid;

        UidDeliveryTask(UidLookupTask lookupTask, String str) {
            this.parent = lookupTask;
            this.uid = str;
        }

        @Override // com.dralatec.traceback.SafeRunnable
        public final void safeRun() {
            this.parent.uidCallback.onUidReady(this.uid);
        }
    }

    final class InitFinishedTask extends SafeRunnable {
        private DralatecTracebackImpl owner;
        private boolean finished;

        InitFinishedTask(DralatecTracebackImpl dralatecTracebackImpl, boolean z) {
            this.owner = dralatecTracebackImpl;
            this.finished = z;
        }

        @Override // com.dralatec.traceback.SafeRunnable
        public final void safeRun() throws Exception {
            if (DralatecTracebackImpl.access$6100(this.owner) != null) {
                DralatecTracebackImpl.access$6100(this.owner).onInitFinished(this.finished);
            }
        }
    }

    final class BatteryReceiver extends BroadcastReceiver {
        private DralatecTracebackImpl owner;

        BatteryReceiver(DralatecTracebackImpl dralatecTracebackImpl) {
            this.owner = dralatecTracebackImpl;
        }

        @Override // android.content.BroadcastReceiver
        public final void onReceive(Context context, Intent intent) {
            DeviceInfo.loadBatteryInfo(intent);
        }
    }

    final class SdkConfiguredTask extends SafeRunnable {
        private DralatecTracebackImpl owner;

        SdkConfiguredTask(DralatecTracebackImpl dralatecTracebackImpl) {
            this.owner = dralatecTracebackImpl;
        }

        @Override // com.dralatec.traceback.SafeRunnable
        public final void safeRun() throws Exception {
            if (DralatecTracebackImpl.access$6000(this.owner) != null) {
                DralatecTracebackImpl.access$6000(this.owner).onSdkConfigured();
                DralatecTracebackImpl.access$6300(this.owner);
            }
        }
    }
}
