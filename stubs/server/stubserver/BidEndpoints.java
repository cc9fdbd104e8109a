// Stub server: the ad host's server-to-server bid for Baidu reward placements (AdService). adapi/s2s takes the SDK's
// bidding token (token) and the placement's extra parameters (ext, "key=value&..."): with a token it answers a bid at
// the floor the ext names (floor, else 100) carrying a bid token made from the one sent, with win and loss notice URLs;
// without one, code 1 and no bid. The answer is the JSON Base64-encoded, as the decoder expects.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

final class BidEndpoints {

    private BidEndpoints() {
    }

    static void register(StubServer stub) {
        stub.on("adapi/s2s", request -> {
            String token = request.param("token");
            Map<String, Object> answer;
            if (token == null || token.trim().isEmpty()) {
                answer = new LinkedHashMap<>();
                answer.put("code", 1);
                answer.put("msg", "no token");
            } else {
                int price = 100;
                String ext = request.param("ext");
                for (String pair : ext == null ? new String[0] : ext.split("&")) {
                    if (pair.startsWith("floor=")) {
                        price = Integer.parseInt(pair.substring("floor=".length()));
                    }
                }
                Map<String, Object> bid = new LinkedHashMap<>();
                bid.put("price", price);
                bid.put("token", "bid-" + token);
                bid.put("extb", ext);
                bid.put("nurl", Collections.singletonList(stub.url() + "track/show?bid=win"));
                bid.put("lurl", Collections.singletonList(stub.url() + "track/show?bid=loss"));
                answer = StubServer.ok(bid);
            }
            String json = StubServer.GSON.toJson(answer);
            return Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8));
        });
    }
}
