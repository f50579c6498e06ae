package com.dralatec.traceback.ads;

import android.content.Context;
import android.text.TextUtils;

import com.dralatec.traceback.IAgent;
import com.dralatec.traceback.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ad SDK hub: finds each ad SDK that the host app holds, creates its bridge, asks the backend for its
 * placement config and connects the placement's scripts to the bridge. It keeps a record per SDK for the app
 * report.
 */
public final class AdManager {

    private static final String TAG = "DRALATEC AdManager";

    private final Context context;
    private final IAgent agent;
    private final AdEventTracker tracker;
    private final List<SdkAdapter> adapters;
    private final long startTime = System.currentTimeMillis();
    private final BridgeSession session;
    private final Set<SdkAdapter> connected = Collections.synchronizedSet(new HashSet<SdkAdapter>());
    private final Map<String, AdRecord> records = Collections.synchronizedMap(new LinkedHashMap<String, AdRecord>());
    private final Map<String, JSONObject> statuses = Collections.synchronizedMap(new HashMap<String, JSONObject>());
    private final Map<String, String> errors = Collections.synchronizedMap(new LinkedHashMap<String, String>());
    private final List<TraceSink> sinks = Collections.synchronizedList(new ArrayList<TraceSink>());
    private volatile RemoteConfig settings;
    private volatile JSONObject customData = new JSONObject();

    /** One entry per ad SDK adapter. */
    static List<SdkAdapter> createAdapters() {
        return Arrays.<SdkAdapter>asList(new AdColonyAdapterInfo(),
                new AdProviders.UnityServicesProvider(),
                new AdProviders.UnityAdsProvider(),
                new AdProviders.AdUnitActivityProvider(),
                new AppTrackerAdapter(),
                new FacebookAdapter(),
                new FuseAdapter(),
                new FyberAdapter(),
                new InMobiAdapter(),
                new InneractiveAdapters.LegacyInneractiveAdapter(),
                new InneractiveAdapters.FyberInneractiveAdapter(),
                new IronSourceAdapter(),
                new MediaBrixAdapter(),
                new MoPubAdapter(),
                new SlotControllerAdapter(),
                new TapjoyProvider(),
                new ServiceFactories.ApiClientFactory(),
                new ServiceFactories.NetworkClientFactory(),
                new ServiceFactories.PublisherFactory(),
                new HeyzapAdapter(),
                new AerServAdapterInfo(),
                new AppLovinAdapterInfo(),
                new HyprMxAdapters.OfferAdapter(),
                new HyprMxAdapters.PlacementTypeAdapter(),
                new AmazonAdapterInfo(),
                new AdMobAdapterInfo(),
                new FlurryAdapterInfo(),
                new PresageAdapterInfo());
    }

    public AdManager(Context context, IAgent agent, AdEventTracker tracker) {
        this(context, agent, tracker, createAdapters());
    }

    AdManager(Context context, IAgent agent, AdEventTracker tracker, List<SdkAdapter> adapters) {
        this.context = context;
        this.agent = agent;
        this.tracker = tracker;
        this.adapters = adapters;
        Map<String, Object> shared = new HashMap<String, Object>();
        shared.put("trace", new TraceState());
        session = new BridgeSession(shared, null);
    }

    /** Connects the ad SDKs once a config is in force; the callback runs on the main thread when that is under way. */
    public void start(Runnable callback) {
        agent.getConnectorHandler().post(new AdsStartTask(this, context, callback));
    }

    /** Each ad SDK found: its record, and the status of its connection. */
    public JSONObject getAdsJson() {
        JSONObject ads = new JSONObject();
        try {
            synchronized (records) {
                for (Map.Entry<String, AdRecord> record : records.entrySet()) {
                    JSONObject json = record.getValue().toJson();
                    JSONObject status = statuses.get(record.getKey());
                    ads.put(record.getKey(), status == null ? json : JsonUtils.mergeJson(json, status));
                }
            }
            return new JSONObject().put("ads", ads);
        } catch (JSONException e) {
            LogUtils.LogError(TAG, "Failed to list the ad SDKs", e);
            return new JSONObject();
        }
    }

    /** Why each ad SDK that could not be started failed. */
    public JSONObject getAdStringsJson() {
        try {
            synchronized (errors) {
                return new JSONObject().put("adErrors", new JSONObject(errors));
            }
        } catch (JSONException e) {
            LogUtils.LogError(TAG, "Failed to list the ad SDK errors", e);
            return new JSONObject();
        }
    }

    static AdEventTracker access$5900(AdManager manager) {
        return manager.tracker;
    }

    static Collection<SdkAdapter> access$6000(AdManager manager) {
        return manager.connected;
    }

    static JSONObject access$6100(AdManager manager) {
        return manager.customData;
    }

    static BridgeSession access$6200(AdManager manager) {
        return manager.session;
    }

    static IAgent access$6300(AdManager manager) {
        return manager.agent;
    }

    static long access$6400(AdManager manager) {
        return manager.startTime;
    }

    static Map<String, AdRecord> access$6500(AdManager manager) {
        return manager.records;
    }

    static Map<String, JSONObject> access$6600(AdManager manager) {
        return manager.statuses;
    }

    static Map<String, String> access$6700(AdManager manager) {
        return manager.errors;
    }

    static Collection<TraceSink> access$6900(AdManager manager) {
        return manager.sinks;
    }

    // The config in force: the SDKs it blocks, and the common settings the scripts see.
    static void access$7000(AdManager manager, RemoteConfig settings) {
        manager.settings = settings;
        if (settings != null) {
            manager.customData = settings.getRuleSet().getSettings();
        }
    }

    static JSONObject access$7100(TraceSink sink) {
        try {
            return new JSONObject().put("label", sink.getSdkLabel()).put("version", sink.getFullSdkVersion());
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    static boolean access$7200(AdManager manager, String key) {
        RemoteConfig settings = manager.settings;
        return settings != null && settings.getBlocks().contains(key);
    }

    static boolean access$7300(AdManager manager) {
        return manager.settings == null;
    }

    // Starts each ad SDK that the config does not exclude, the adapters of one SDK together.
    static void access$7500(AdManager manager, Context context, RemoteConfig config, Runnable callback) {
        Map<String, List<SdkAdapter>> bySdk = new LinkedHashMap<String, List<SdkAdapter>>();
        for (SdkAdapter adapter : manager.adapters) {
            if (config.getExcludedNames().contains(adapter.getName())) {
                continue;
            }
            String key = adapter.getSdkKey() != null ? adapter.getSdkKey() : adapter.getName();
            if (!bySdk.containsKey(key)) {
                bySdk.put(key, new ArrayList<SdkAdapter>());
            }
            bySdk.get(key).add(adapter);
        }
        for (Map.Entry<String, List<SdkAdapter>> sdk : bySdk.entrySet()) {
            manager.agent.getConnectorHandler().post(new SdkStartTask(manager, sdk.getKey(), context,
                    sdk.getValue().get(0).getName(), sdk.getValue()));
        }
        manager.agent.getConnectorHandler().post(new StartedCallbackTask(manager, callback));
    }

    // A new config is in force: the SDKs it now blocks are shut down.
    static void access$7600(AdManager manager) {
        synchronized (manager.sinks) {
            for (TraceSink sink : new ArrayList<TraceSink>(manager.sinks)) {
                if (access$7200(manager, sink.getSdkKey())) {
                    manager.sinks.remove(sink);
                    manager.agent.getConnectorHandler().post(new SinkShutdownTask(manager, sink));
                }
            }
        }
    }

    // Starts one ad SDK through the first of its adapters whose SDK class the app holds; throws when it holds none.
    static void access$7700(AdManager manager, Context context, String name, String key, List<SdkAdapter> adapters) {
        LinkageError absent = null;
        for (SdkAdapter adapter : adapters) {
            try {
                adapter.getSdkClass();
            } catch (LinkageError e) {
                absent = e;
                continue;
            }
            AdRecord record = new AdRecord(name, manager.startTime);
            manager.records.put(key, record);
            ScriptBridge bridge = adapter.createBridge(manager.agent);
            Keys.PrimaryDecoder config = adapter.getConfig();
            if (bridge == null || config == null) {
                record.setStatus(AdRecord.Status.SUCCESS);
                return;
            }
            String stored = manager.agent.getConfig(config.getPrefix(), config.getSuffix(),
                    new BackendPlacementConsumer(manager, context, key, name, adapter, bridge));
            if (!TextUtils.isEmpty(stored)) {
                manager.agent.getConnectorHandler().post(new StoredPlacementTask(manager, context, key, name, adapter, stored, bridge));
            }
            return;
        }
        throw absent;
    }

    static boolean access$7800(TraceSink sink, String version) {
        return ((AdapterConnector) sink).supports(version);
    }

    static void access$7900() {
        LogUtils.LogDebug(TAG, "Connecting an ad SDK");
    }

    // A placement config came, from storage or from the backend: it is connected on the connector thread.
    static void access$8000(AdManager manager, Context context, String key, String name, SdkAdapter adapter,
            String placement, String origin, ScriptBridge bridge) {
        manager.agent.getConnectorHandler().post(new PlacementConnectTask(manager, placement, adapter, key, origin, context, bridge, name));
    }

    static void access$8100(AdManager manager, AdapterConnector connector, String key, String name, Context context) {
        manager.agent.getConnectorHandler().post(new ConnectorStartTask(manager, connector, manager.records.get(key), context, key, name));
    }

    static void access$8200() {
        LogUtils.LogDebug(TAG, "An ad SDK is not supported");
    }
}
