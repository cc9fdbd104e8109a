/*
 * Holds one shared map of remote string settings. A blocking fetch fills it from the config host's
 * "config" path, and getString reads it by key from any thread. The whole map is replaced only
 * after the answer has arrived and parsed. A failed fetch throws and leaves the old values in
 * place.
 */
package com.dratetia.support.config;

import com.dratetia.support.network.ApiFactory;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's remote settings: string values by key, fetched from the config host as
 * {"code":0,"data":{"key":"value",...}}. A key the host did not send reads as null.
 */
public final class RemoteConfig {

    private static final RemoteConfig INSTANCE = new RemoteConfig();
    /**
     * Concurrent so getString may run on other threads while fetch refills the map; a read during
     * the refill can see only part of the new values.
     */
    private final Map<String, String> values = new ConcurrentHashMap<>();

    private RemoteConfig() {
    }

    public static RemoteConfig getInstance() {
        return INSTANCE;
    }

    public String getString(String key) {
        return values.get(key);
    }

    /** Fetches the values from the config host, blocking; they replace the ones held. */
    public void fetch(String configHost) throws IOException {
        Request request = new Request.Builder().url(ApiFactory.host(configHost) + "config").build();
        try (Response response = ApiFactory.client().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("config: HTTP " + response.code());
            }
            JsonObject answer = new Gson().fromJson(response.body().string(), JsonObject.class);
            JsonElement data = answer == null ? null : answer.get("data");
            if (data == null || !data.isJsonObject()) {
                throw new IOException("config: no data");
            }
            // Clearing only after the answer has parsed means keys the host dropped disappear,
            // while a failed fetch never empties the map.
            values.clear();
            for (Map.Entry<String, JsonElement> entry : data.getAsJsonObject().entrySet()) {
                JsonElement value = entry.getValue();
                if (!value.isJsonNull()) {
                    // Primitives keep their text and objects or arrays keep their JSON, so
                    // {"a":"1","b":2,"c":{"x":1},"d":null} gives a "1", b "2", c {"x":1} and no d.
                    values.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
                }
            }
        }
    }
}
