package com.dralatec.traceback.ads;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RemoteConfig2 {
    private final int defaultLimit = 7;
    private final List<String> pendingNames = new ArrayList<>();
    private final int defaultRetries = 2;
    private final JSONArray defaultSlots = new JSONArray(Arrays.asList(
            decode(71, 35, '\0').intern(),
            decode(34, 106, '\0').intern(),
            decode(32, 140, '\u2634').intern(),
            decode(36, 172, '\u5906').intern(),
            decode(43, 208, '\u5a1a').intern(),
            decode(49, 251, '\u83a4').intern()
    ));

    private final JSONArray fallbackArray = new JSONArray(Arrays.asList(decode(38, 300, '\uc78a').intern()));
    private final List<String> defaultNames = Arrays.asList(
            decode(20, 0, '\ufc85').intern(),
            decode(15, 20, '\0').intern(),
            ""
    );
    private final String namesKey = decode(3, 338, '\0').intern();
    private final String limitKey = decode(4, 341, '\0').intern();
    private final String blocksKey = decode(3, 345, '\u4f89').intern();
    private final String retriesKey = decode(4, 348, '\u2155').intern();
    private final String tagsKey = decode(3, 352, '\uf912').intern();
    private final String extrasKey = decode(3, 355, '\0').intern();
    private final String hostsKey = decode(3, 358, '\u03b9').intern();
    private final String urlsKey = decode(4, 361, '\0').intern();
    private final String settingsKey = decode(6, 365, '\uebcf').intern();
    private final String timeoutKey = decode(4, 371, '\0').intern();
    private JSONObject settings = new JSONObject();

    // Загружаем настройки через загрузчик; ответ может прийти и позже, в колбэке
    final void loadConfig(AssetLoader loader) {
        final RemoteConfig2 owner = this;
        String json = loader.load(
                decode(9, 375, '\0').intern(),
                decode(3, 384, '\0').intern(),
                new StringConsumer() {
                    @Override
                    public final void consume(String result) {
                        if (TextUtils.isEmpty(result)) return;
                        try {
                            owner.settings = new JSONObject(result);
                        } catch (JSONException e) {
                            // ignore
                        }
                    }
                }
        );

        if (!TextUtils.isEmpty(json)) {
            try {
                settings = new JSONObject(json);
            } catch (JSONException e) {
                // ignore
            }
        }
    }

    // Доступ к списку имён
    final List<String> getNames() {
        return JsonUtils.getStringList(settings, decode(3, 338, '\0').intern(), defaultNames);
    }

    // Лимит
    final int getLimit() {
        return settings.optInt(decode(4, 341, '\0').intern(), 7);
    }

    // Блоки
    final List<String> getBlocks() {
        return JsonUtils.getStringList(settings, decode(3, 345, '\u4f89').intern(), pendingNames);
    }

    // Попытки
    final int getRetries() {
        return settings.optInt(decode(4, 348, '\u2155').intern(), 2);
    }

    public final List<String> getTags() {
        return JsonUtils.getStringList(settings, decode(3, 352, '\uf912').intern(), new ArrayList<String>());
    }

    public final List<String> getExtras() {
        return JsonUtils.getStringList(settings, decode(3, 355, '\0').intern(), new ArrayList<String>());
    }

    public final JSONArray getHosts() {
        JSONArray raw = settings.optJSONArray(decode(3, 358, '\u03b9').intern());
        if (raw != null) return raw;
        return defaultSlots;
    }

    public final JSONArray getUrls() {
        JSONArray raw = settings.optJSONArray(decode(4, 361, '\0').intern());
        return raw != null ? raw : fallbackArray;
    }

    public final JSONObject getSettings() {
        JSONObject jo = settings.optJSONObject(decode(6, 365, '\uebcf').intern());
        return jo != null ? jo : new JSONObject();
    }

    final int getTimeout() {
        return settings.optInt(decode(4, 371, '\0').intern(), 500);
    }

    // ====== ШИФР (XOR по позиции + char XOR) ======
    private static char[] chars = {};
    private static long key = 3147933691737815210L;

    private static String decode(int length, int offset, char mask) {
        char[] copy = new char[length];
        for (int k = 0; k < length; k++) {
            copy[k] = (char) (chars[offset + k] ^ k * key ^ mask);
        }
        return new String(copy);
    }
}
