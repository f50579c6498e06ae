/* Stand-in for AppMetrica's device id listener (see YandexMetrica.java). */
package com.yandex.metrica;

public interface AppMetricaDeviceIDListener {

    enum Reason {
        UNKNOWN
    }

    void onLoaded(String deviceId);

    void onError(Reason reason);
}
