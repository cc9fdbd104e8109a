// Stub server: the ad business host (PageMaskApi). common/pageMask answers the page mask of the moment asked
// (timestamp): whether pages are masked, from the store (key "pageMask", false unless a test or the start command
// sets it).
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

final class BusinessEndpoints {

    private BusinessEndpoints() {
    }

    static void register(StubServer stub) {
        stub.on("common/pageMask", request -> {
            Map<String, Object> mask = new LinkedHashMap<>();
            mask.put("timestamp", request.param("timestamp"));
            mask.put("mask", stub.store.getOrDefault("pageMask", false));
            return StubServer.ok(mask);
        });
    }
}
