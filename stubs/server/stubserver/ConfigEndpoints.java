// Stub server: the remote-config host. GET config answers every value stored; POST config stores the
// form's fields (a test or the start command sets values this way).
package stubserver;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class ConfigEndpoints {

    private ConfigEndpoints() {
    }

    @SuppressWarnings("unchecked")
    static void register(StubServer stub) {
        Map<String, String> values = (Map<String, String>) stub.store.computeIfAbsent("config", k -> new ConcurrentHashMap<String, String>());
        stub.on("config", request -> {
            if ("POST".equals(request.method)) {
                values.putAll(request.params);
            }
            return StubServer.ok(values);
        });
    }
}
