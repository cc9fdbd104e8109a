// Stub server: the ad host (AdHttp). adapi/zones answers the ads of the zones asked (zoneIds, comma separated) from
// ads.json beside this file: the server's own ads, SDK placements and waterfall groups, null for a zone the file
// lacks; with them the SDK networks by ad key and a cookie (the one sent, or a new one). adapi/ad answers the
// download address of an ad (id). track/show and track/click take the tracking pings (the tests read them from
// received). "{host}" in the file becomes this server's address.
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

final class AdEndpoints {

    private AdEndpoints() {
    }

    static void register(StubServer stub) {
        AtomicInteger cookies = new AtomicInteger();
        stub.on("adapi/zones", request -> {
            JsonObject ads = load(stub);
            JsonObject zones = ads.getAsJsonObject("zones");
            Map<String, Object> data = new LinkedHashMap<>();
            for (String id : request.param("zoneIds").split(",")) {
                data.put(id, zones.get(id));
            }
            String cookie = request.param("cookie");
            Map<String, Object> oob = new LinkedHashMap<>();
            oob.put("preload", ads.get("networks"));
            oob.put("cookie", cookie != null ? cookie : "clad-" + cookies.incrementAndGet());
            Map<String, Object> answer = StubServer.ok(data);
            answer.put("oob", oob);
            return answer;
        });
        stub.on("adapi/ad", request -> {
            JsonObject zone = load(stub).getAsJsonObject("zones").getAsJsonObject(request.param("id"));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("downloadUrl", zone == null || !zone.has("openURL") ? null : zone.get("openURL").getAsString());
            return answer;
        });
        stub.on("track/show", request -> StubServer.ok(null));
        stub.on("track/click", request -> StubServer.ok(null));
    }

    private static JsonObject load(StubServer stub) throws IOException {
        try (InputStream in = AdEndpoints.class.getResourceAsStream("ads.json")) {
            String text = new String(StubServer.readAll(in), StandardCharsets.UTF_8).replace("{host}", stub.url());
            return JsonParser.parseString(text).getAsJsonObject();
        }
    }
}
