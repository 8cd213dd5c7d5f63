// Stand-in for the app's backend: a small HTTP server on this machine (the port the string
// resources api_base_url and oss_endpoint name). API calls are POSTs under /api/ with a JSON body
// and get {"status","msg","data"}; every answer is computed from the request and the in-memory
// state, seeded from stubs/data/server.json. Other paths are the object storage: PUT stores an
// upload, GET serves it back. Each area of the app registers its endpoints from its own class.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

public final class StubServer {
    public static final int PORT = 18080;
    static final Gson GSON = new Gson();
    private static StubServer instance;

    /** The backend's data: users, sessions and what each area keeps. */
    public JsonObject state;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final List<Recorded> requests = Collections.synchronizedList(new ArrayList<>());

    /** One endpoint: answers a call with the data, or throws Refusal for a "Fail" status. */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** A request as the server received it. */
    public static final class Recorded {
        public final String path;
        public final Map<String, String> headers;
        public final String body;

        Recorded(String path, Map<String, String> headers, String body) {
            this.path = path;
            this.headers = headers;
            this.body = body;
        }
    }

    /** An API call: its JSON body and the logged-in user that its LL_Ukn names, if any. */
    public static final class Call {
        public final JsonObject body;
        public final JsonObject user;

        Call(JsonObject body, JsonObject user) {
            this.body = body;
            this.user = user;
        }

        public JsonObject requireUser() throws Refusal {
            if (user == null) {
                throw new Refusal("请先登录");
            }
            return user;
        }
    }

    /** Answers the call with status "Fail" and this message. */
    public static final class Refusal extends Exception {
        public Refusal(String message) {
            super(message);
        }
    }

    private StubServer() throws IOException {
        reset();
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts the server once per process; later calls return the running one. */
    public static synchronized StubServer start() {
        if (instance == null) {
            try {
                instance = new StubServer();
            } catch (IOException e) {
                throw new IllegalStateException("The stub server could not start", e);
            }
            SessionApi.register(instance);
            StartApi.register(instance);
            LoginApi.register(instance);
            MineApi.register(instance);
            PayApi.register(instance);
            ConfigApi.register(instance);
            ImApi.register(instance);
            MediaApi.register(instance);
            ReviewApi.register(instance);
        }
        return instance;
    }

    /** Back to the seeded state, with no request recorded. */
    public synchronized void reset() throws IOException {
        String seed = new String(Files.readAllBytes(Paths.get("stubs/data/server.json")), StandardCharsets.UTF_8);
        state = JsonParser.parseString(seed).getAsJsonObject();
        files.clear();
        requests.clear();
    }

    public void on(String apiPath, Handler handler) {
        handlers.put(apiPath, handler);
    }

    public List<Recorded> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The last request to this API path, or null. */
    public Recorded last(String apiPath) {
        List<Recorded> all = requests();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).path.equals("/api/" + apiPath)) {
                return all.get(i);
            }
        }
        return null;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] in = read(exchange.getRequestBody());
        Map<String, String> headers = new HashMap<>();
        for (String name : exchange.getRequestHeaders().keySet()) {
            headers.put(name.toLowerCase(), exchange.getRequestHeaders().getFirst(name));
        }
        requests.add(new Recorded(path, headers, new String(in, StandardCharsets.UTF_8)));
        if (path.startsWith("/api/")) {
            answerApi(exchange, path.substring(5), in, headers.get("ll_ukn"));
        } else if (path.startsWith("/dns/")) {
            String answer = StartApi.dns(exchange.getRequestURI().getQuery());
            send(exchange, answer == null ? 400 : 200, "text/plain",
                    String.valueOf(answer).getBytes(StandardCharsets.UTF_8));
        } else if ("PUT".equals(exchange.getRequestMethod())) {
            files.put(path, in);
            send(exchange, 200, "application/octet-stream", new byte[0]);
        } else if (files.containsKey(path)) {
            send(exchange, 200, "application/octet-stream", files.get(path));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private void answerApi(HttpExchange exchange, String apiPath, byte[] in, String ukn) throws IOException {
        Handler handler = handlers.get(apiPath);
        if (handler == null) {
            send(exchange, 404, "text/plain", ("no endpoint " + apiPath).getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject answer = new JsonObject();
        synchronized (this) {
            try {
                JsonElement body = in.length == 0 ? new JsonObject() : JsonParser.parseString(new String(in, StandardCharsets.UTF_8));
                Object data = handler.handle(new Call(body.isJsonObject() ? body.getAsJsonObject() : new JsonObject(), SessionApi.userOf(this, ukn)));
                JsonElement tree = GSON.toJsonTree(data);
                answer.addProperty("status", "Succ");
                // A result's msg is also the answer's, as clients read it from either place.
                answer.addProperty("msg", tree.isJsonObject() && tree.getAsJsonObject().has("msg") ? tree.getAsJsonObject().get("msg").getAsString() : "");
                answer.add("data", tree);
            } catch (Refusal refusal) {
                answer.addProperty("status", "Fail");
                answer.addProperty("msg", refusal.getMessage());
            } catch (Exception e) {
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    /** A call's answer that says whether it was done, and why not. */
    static JsonObject result(boolean succ, String msg) {
        JsonObject result = new JsonObject();
        result.addProperty("succ", succ);
        result.addProperty("msg", msg);
        return result;
    }

    /** The user's own entry under this key of the state, made by fresh the first time. */
    @SuppressWarnings("unchecked")
    <T extends JsonElement> T userEntry(String key, JsonObject user, Supplier<T> fresh) {
        JsonObject all = state.getAsJsonObject(key);
        String id = user.get("id").getAsString();
        if (!all.has(id)) {
            all.add(id, fresh.get());
        }
        return (T) all.get(id);
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
