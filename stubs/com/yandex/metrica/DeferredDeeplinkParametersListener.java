/* Stand-in for AppMetrica's deferred deeplink listener (see YandexMetrica.java). */
package com.yandex.metrica;

import java.util.Map;

public interface DeferredDeeplinkParametersListener {

    void onParametersLoaded(Map<String, String> parameters);
}
