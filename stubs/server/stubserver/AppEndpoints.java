// Stub server: the app API host (common/tick records the device reports it receives) and the web game the
// home screen opens (game/index.html).
package stubserver;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

final class AppEndpoints {

    private AppEndpoints() {
    }

    @SuppressWarnings("unchecked")
    static void register(StubServer stub) {
        List<Map<String, String>> ticks = (List<Map<String, String>>) stub.store.computeIfAbsent("tick", k -> new CopyOnWriteArrayList<Map<String, String>>());
        stub.on("common/tick", request -> {
            ticks.add(request.params);
            return StubServer.ok(null);
        });
        stub.on("game/index.html", request -> "<html><head><title>Game</title></head><body><h1>Game</h1></body></html>");
    }
}
