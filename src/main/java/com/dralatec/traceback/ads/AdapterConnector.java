package com.dralatec.traceback.ads;

import android.content.Context;
import android.text.TextUtils;

import com.dralatec.traceback.IAgent;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**
 * Connects a placement's scripts to the bridge of its ad SDK. The bridge's listener wrappers, the lifecycle of the
 * ad activities that the placement names, and the view, media and WebView events that the scripts hook or register
 * for run the placement's scripts of those events; the scripts report what they see to AdEventTracker.
 */
public final class AdapterConnector extends BaseAdsEventHandler {

    private static final String TAG = "DRALATEC AdapterConnector";

    private final ItemConfig config;
    private final ScriptBridge bridge;
    private final AdsManager host;
    private final ActivityLifecycleTracker lifecycle;
    private final AdEventTracker tracker;
    private final SessionRegistry registry = new SessionRegistry();

    AdapterConnector(Context context, ItemConfig config, IAgent agent, AdEventTracker tracker, ScriptBridge bridge) {
        super(context, agent);
        this.config = config;
        this.bridge = bridge;
        host = new AdsManager(TAG + " " + config.getId(), bridge, config);
        lifecycle = new ActivityLifecycleTracker(host, config.getTags());
        this.tracker = tracker;
        config.getGroup().setVariable("events", this);
        config.getGroup().setVariable("registry", registry);
        config.getGroup().setVariable("views", new ViewEventTracker(host, false));
        config.getGroup().setVariable("pages", new JsEventHandler(host, false));
        config.getGroup().setVariable("webViews", new WebViewHandler(host, false));
        config.getGroup().setVariable("tracker", tracker);
        config.getGroup().setVariable("publisher", new AdEventPublisher(tracker));
        config.getGroup().setVariable("reporter", new AdEventReporter(tracker));
    }

    /** The settings of the host that the scripts see. */
    void setAdsCustomData(JSONObject customData) {
        config.getGroup().setVariable("customData", customData);
    }

    /** The placement's key, by which the config in force may block it. */
    String getAdType() {
        return config.getId();
    }

    boolean supports(String version) {
        return config.getSettings().supports(version);
    }

    /** Installs the placement's hooks: its connect script, and the lifecycle of its ad activities; loads its WebView script. */
    @Override
    public void flush() {
        if (!TextUtils.isEmpty(config.getSource())) {
            loadWebViewJs(null, config.getSource(), config.getRevision());
        }
        ActivityMonitor.getInstance().addListener(lifecycle);
        host.triggerAd("connect", false, false, Collections.<Object>emptyList());
    }

    @Override
    public void shutdown() {
        ActivityMonitor.getInstance().removeListener(lifecycle);
        registry.flushTrackers();
        registry.flushTaskGroups();
        registry.flushScrollEvents();
        super.shutdown();
    }

    @Override
    void runScript(String event, List<Object> args) {
        host.triggerAd(event, false, false, args);
    }

    @Override
    void sendEvent(String name, JSONObject data) {
        tracker.sendEvent(name, data);
    }

    @Override
    public String getSdkKey() {
        return getAdType();
    }

    @Override
    public String getSdkLabel() {
        return config.getLabel();
    }

    @Override
    protected String buildSdkVersion() {
        return bridge.getVersion();
    }

    // Nothing asks a connector for these.
    @Override
    public String getUserId() {
        return null;
    }

    @Override
    public String getSessionId() {
        return null;
    }

    @Override
    public String getAdvertisingId() {
        return null;
    }
}
