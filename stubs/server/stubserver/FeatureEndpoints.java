// Stub server: the app features' endpoints. Update server: update/publish stores a release, update/check answers
// the newest one. App API: Common/getPaInfo gives an app key its attribution key, alipay/oauth takes an Alipay
// auth, activeTask/taskClick records a task click. Account server: user/login2 signs a code in and sets the
// sso_auth cookie. Each answer comes from what was sent and stored.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class FeatureEndpoints {

    private FeatureEndpoints() {
    }

    private static Map<String, Object> answer(int code, String msg, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("msg", msg);
        answer.put("data", data);
        return answer;
    }

    private static boolean blank(String value) {
        return value == null || value.trim().isEmpty();
    }

    @SuppressWarnings("unchecked")
    static void register(StubServer stub) {
        List<Map<String, String>> releases = (List<Map<String, String>>) stub.store.computeIfAbsent("releases", k -> new ArrayList<>());
        List<Map<String, String>> logins = (List<Map<String, String>>) stub.store.computeIfAbsent("logins", k -> new ArrayList<>());
        List<Map<String, String>> clicks = (List<Map<String, String>>) stub.store.computeIfAbsent("taskClicks", k -> new ArrayList<>());
        stub.on("update/publish", request -> {
            releases.add(new LinkedHashMap<>(request.params));
            return answer(0, "ok", request.params);
        });
        stub.on("update/check", request -> {
            Map<String, Object> newest = null;
            for (Map<String, String> release : releases) {
                int code = Integer.parseInt(release.get("versionCode"));
                if (newest == null || code > (int) newest.get("versionCode")) {
                    newest = new LinkedHashMap<>(release);
                    newest.put("versionCode", code);
                    newest.put("forceUpdate", Boolean.parseBoolean(release.get("forceUpdate")));
                }
            }
            return answer(0, "ok", newest);
        });
        stub.on("Common/getPaInfo", request -> {
            String appKey = request.param("package");
            if (blank(appKey)) {
                return answer(1, "no app key", null);
            }
            Map<String, String> info = new LinkedHashMap<>();
            info.put("openInstallKey", "st" + Integer.toHexString(appKey.hashCode()));
            return answer(0, "ok", info);
        });
        stub.on("alipay/oauth", request -> {
            if (blank(request.param("bundle")) || blank(request.param("data_n"))) {
                return answer(1, "missing bundle or signed data", null);
            }
            logins.add(new LinkedHashMap<>(request.params));
            return answer(0, "ok", null);
        });
        stub.on("user/login2", request -> {
            String code = request.param("code");
            if (blank(code)) {
                return answer(0, "invalid code", null);
            }
            logins.add(new LinkedHashMap<>(request.params));
            String token = Integer.toHexString((code + request.param("app_id")).hashCode());
            request.replyHeaders.put("Set-Cookie", "sso_auth=" + token + "; Path=/");
            Map<String, String> user = new LinkedHashMap<>();
            user.put("uid", "u" + Integer.toHexString(code.hashCode()));
            return answer(1, "ok", user);
        });
        stub.on("activeTask/taskClick", request -> {
            if (blank(request.param("bundle"))) {
                return answer(1, "no bundle", null);
            }
            clicks.add(new LinkedHashMap<>(request.params));
            return answer(0, "ok", null);
        });
    }
}
