package com.dralatec.traceback.ads;

import android.content.Context;

import com.yandex.metrica.DeferredDeeplinkParametersListener;
import com.yandex.metrica.YandexMetrica;

import java.util.Map;

/** Yandex AppMetrica's attribution: the parameters of AppMetrica's deferred deeplink, with AppMetrica's device id. */
final class ConnectorHub implements AttributionStarter, DeferredDeeplinkParametersListener {

    private AttributionListener listener;
    private Map<String, String> parameters;

    @Override
    public void startAttribution(Context context, AttributionListener listener) {
        this.listener = listener;
        YandexMetrica.requestDeferredDeeplinkParameters(this);
    }

    @Override
    public void onParametersLoaded(Map<String, String> parameters) {
        this.parameters = parameters;
        YandexMetrica.requestAppMetricaDeviceID(new DeviceIdListener(this, listener));
    }

    // The parameters are reported: the hub lets them go.
    static void access$5900(ConnectorHub hub) {
        hub.parameters = null;
    }

    static Map<String, String> access$6100(ConnectorHub hub) {
        return hub.parameters;
    }

    static void access$6200(ConnectorHub hub, AttributionListener listener, Map<String, String> parameters, String deviceId) {
        ThreadHelper.runOnMainThread(new EventSendTask(hub, listener, parameters, deviceId));
    }
}
