// Stand-in for the maker's servers (app API, account, feedback, ad and config hosts), which can't be had:
// one HTTP server on a loopback port that the tests and the start command run. Each part of the app adds
// its endpoints in a class of its own (see register); answers are computed from the request and what the
// server stored. start() points every host of the app at it through the system property that ApiFactory reads.
package stubserver;

import com.dratetia.support.network.ApiFactory;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StubServer {

    public static final String HOST_PROPERTY = ApiFactory.HOST_PROPERTY;
    static final Gson GSON = new Gson();

    /** One request as the endpoints see it: query and form fields merged into params. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        /** Headers that the endpoint adds to its answer. */
        public final Map<String, String> replyHeaders = new HashMap<>();
        public final byte[] body;

        Request(String method, String path, byte[] body) {
            this.method = method;
            this.path = path;
            this.body = body;
        }

        public String param(String name) {
            return params.get(name);
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    /** Answers a request with an object that is sent as JSON (a String is sent as it is). */
    public interface Endpoint {
        Object handle(Request request) throws IOException;
    }

    private final HttpServer server;
    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    /** Every request received, in order, for the tests and the start command to read. */
    public final List<Request> received = new CopyOnWriteArrayList<>();
    /** What the endpoints store, by area. */
    public final Map<String, Object> store = new ConcurrentHashMap<>();

    private StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        register();
    }

    /** Starts on the given port (0: any free one) and points the app's hosts at it. */
    public static StubServer start(int port) throws IOException {
        StubServer stub = new StubServer(port);
        stub.server.start();
        System.setProperty(HOST_PROPERTY, stub.url());
        return stub;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        System.clearProperty(HOST_PROPERTY);
        server.stop(0);
    }

    /** Adds an endpoint for a path (its last segments suffice: "/api/x/y" matches "x/y"). */
    public void on(String path, Endpoint endpoint) {
        endpoints.put(path.startsWith("/") ? path.substring(1) : path, endpoint);
    }

    private void register() {
        ConfigEndpoints.register(this);
        AppEndpoints.register(this);
        AdEndpoints.register(this);
        BidEndpoints.register(this);
        FeedbackEndpoints.register(this);
        BusinessEndpoints.register(this);
        FeatureEndpoints.register(this);
    }

    private Endpoint find(String path) {
        String p = path.startsWith("/") ? path.substring(1) : path;
        while (true) {
            Endpoint endpoint = endpoints.get(p);
            int slash = p.indexOf('/');
            if (endpoint != null || slash < 0) {
                return endpoint;
            }
            p = p.substring(slash + 1);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath(), body);
        exchange.getRequestHeaders().forEach((k, v) -> request.headers.put(k.toLowerCase(), v.get(0)));
        parse(exchange.getRequestURI().getRawQuery(), request.params);
        String type = request.headers.getOrDefault("content-type", "");
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parse(request.text(), request.params);
        }
        received.add(request);
        Endpoint endpoint = find(request.path);
        int status = 200;
        String answer;
        try {
            Object result = endpoint == null ? null : endpoint.handle(request);
            if (endpoint == null) {
                status = 404;
                answer = "{\"code\":404,\"msg\":\"no endpoint\"}";
            } else {
                answer = result instanceof String ? (String) result : GSON.toJson(result);
            }
        } catch (RuntimeException e) {
            status = 500;
            answer = "{\"code\":500,\"msg\":" + GSON.toJson(String.valueOf(e)) + "}";
        }
        byte[] out = answer.getBytes(StandardCharsets.UTF_8);
        request.replyHeaders.forEach((k, v) -> exchange.getResponseHeaders().set(k, v));
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** The common answer shape of the maker's APIs. */
    public static Map<String, Object> ok(Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", 0);
        answer.put("msg", "ok");
        answer.put("data", data);
        return answer;
    }

    /** Runs the server alone, for the start command: java stubserver.StubServer [port]. */
    public static void main(String[] args) throws Exception {
        StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stub server on " + stub.url());
        Thread.currentThread().join();
    }
}
