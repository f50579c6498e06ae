/*
 * Stand-in for the Yandex AppMetrica SDK, an analytics service that can't be reached here. It keeps the listener
 * for the deferred deeplink's parameters, which only AppMetrica's servers send; none come here. It hands the
 * device id, a random one, to the listener that asks for it.
 */
package com.yandex.metrica;

import java.util.UUID;

public final class YandexMetrica {

    private static final String deviceId = UUID.randomUUID().toString().replace("-", "");
    private static DeferredDeeplinkParametersListener deeplinkListener;

    public static void requestDeferredDeeplinkParameters(DeferredDeeplinkParametersListener listener) {
        deeplinkListener = listener;
    }

    public static void requestAppMetricaDeviceID(AppMetricaDeviceIDListener listener) {
        listener.onLoaded(deviceId);
    }
}
