// Stub server: the feedback host (FeedbackApi, ImageUploadApi). submit stores the form as one feedback; getList
// answers the stored feedback newest first, a page at a time, and marks the replies in it read; isReadCheck counts
// the replies not read yet (a reply is set on a stored feedback, key "reply", by a test or the start command);
// getCategories answers the stored categories; Upload/image stores the uploaded file and answers an address for it.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class FeedbackEndpoints {

    private FeedbackEndpoints() {
    }

    @SuppressWarnings("unchecked")
    static void register(StubServer stub) {
        List<Map<String, Object>> feedback = (List<Map<String, Object>>) stub.store.computeIfAbsent("feedback",
                k -> Collections.synchronizedList(new ArrayList<>()));
        List<byte[]> images = (List<byte[]>) stub.store.computeIfAbsent("feedbackImages",
                k -> Collections.synchronizedList(new ArrayList<>()));
        List<String> categories = (List<String>) stub.store.computeIfAbsent("feedbackCategories",
                k -> Collections.synchronizedList(new ArrayList<>(Arrays.asList("功能建议", "游戏问题", "广告问题", "其他"))));

        stub.on("feedBack/submit", request -> {
            Map<String, Object> item = new LinkedHashMap<>(request.params);
            synchronized (feedback) {
                item.put("id", String.valueOf(feedback.size() + 1));
                feedback.add(item);
            }
            return StubServer.ok(item.get("id"));
        });
        stub.on("feedBack/getList", request -> {
            int page = Integer.parseInt(request.params.getOrDefault("currentPage", "1"));
            int size = Integer.parseInt(request.params.getOrDefault("pageSize", "20"));
            List<Map<String, Object>> list = new ArrayList<>();
            synchronized (feedback) {
                for (int i = feedback.size() - 1 - (page - 1) * size; i >= 0 && list.size() < size; i--) {
                    Map<String, Object> item = feedback.get(i);
                    if (item.get("reply") != null) {
                        item.put("read", true);
                    }
                    list.add(item);
                }
            }
            return StubServer.ok(Collections.singletonMap("list", list));
        });
        stub.on("feedBack/isReadCheck", request -> {
            int unread = 0;
            synchronized (feedback) {
                for (Map<String, Object> item : feedback) {
                    if (item.get("reply") != null && item.get("read") == null) {
                        unread++;
                    }
                }
            }
            return StubServer.ok(Collections.singletonMap("unread", unread));
        });
        stub.on("feedBack/getCategories", request -> StubServer.ok(Collections.singletonMap("categories", categories)));
        stub.on("Upload/image", request -> {
            byte[] file = part(request, "temp");
            if (file == null) {
                throw new IllegalArgumentException("no file part");
            }
            images.add(file);
            return StubServer.ok(Collections.singletonMap("url", stub.url() + "Upload/image/" + images.size() + ".jpg"));
        });
    }

    /** The content of the multipart form part with the given name, or null. */
    private static byte[] part(StubServer.Request request, String name) {
        String type = request.headers.getOrDefault("content-type", "");
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return null;
        }
        // ISO-8859-1 keeps one char per byte, so the file comes back unchanged.
        String body = new String(request.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split("--" + type.substring(b + 9))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd > 0 && part.substring(0, headEnd).contains("name=\"" + name + "\"")) {
                return part.substring(headEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        return null;
    }
}
