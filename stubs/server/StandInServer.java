/*
 * Stands in for the app's backend, which can't be had here: a small HTTP server (the JDK's com.sun.net.httpserver)
 * that tests and the start command run in-process on a free port. It holds users, sessions and the app's content in
 * memory, seeded from seed.json beside this file, and does the work itself: every reply is
 * {"code":0,"msg":"success","data":…} (data null for the routes that return nothing), errors carry the codes the
 * client checks, tokens come from login and are checked where the client sends them (header "token").
 * The SMS gateway is not rebuilt: the code sent to a phone is the server's own record, read with smsCodeOf(phone).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class StandInServer {
    /** A reply that is not a success: its code and msg go into the envelope. */
    public static class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its parameters (query, form and JSON body merged), headers and the logged-in user, if any. */
    public class Call {
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public JsonElement body;
        final Map<String, List<String>> headers;

        Call(String path, Map<String, List<String>> headers) {
            this.path = path;
            this.headers = headers;
        }

        public String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) return e.getValue().get(0);
            }
            return null;
        }

        public String param(String name) {
            String v = params.get(name);
            if (v == null && body != null && body.isJsonObject() && body.getAsJsonObject().has(name)
                    && !body.getAsJsonObject().get(name).isJsonNull()) {
                v = body.getAsJsonObject().get(name).getAsString();
            }
            return v;
        }

        public int intParam(String name, int otherwise) {
            String v = param(name);
            try {
                return v == null ? otherwise : Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                throw new Fail(400, "参数错误: " + name);
            }
        }

        /** The user of the request's token; a request without a valid one fails with 401. */
        public JsonObject user() {
            JsonObject user = userOrNull();
            if (user == null) throw new Fail(401, "请先登录");
            return user;
        }

        public JsonObject userOrNull() {
            String token = header("token");
            String uid = token == null ? null : store.sessions.get(token);
            return uid == null ? null : store.users.get(uid);
        }
    }

    public interface Route {
        Object handle(Call call);
    }

    final Store store;
    /** The billing service the order routes ask whether an order is paid. */
    public Billing billing = new Billing();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, java.util.function.Function<String, byte[]>> rawRoutes = new HashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private HttpServer http;
    /** Handlers of raw (non-JSON) paths, such as uploads and media files. */
    final Map<String, com.sun.net.httpserver.HttpHandler> contexts = new HashMap<>();

    public StandInServer(File seed) throws IOException {
        try (Reader in = Files.newBufferedReader(seed.toPath(), StandardCharsets.UTF_8)) {
            store = new Store(JsonParser.parseReader(in).getAsJsonObject());
        }
        Routes.install(this);
        SettingRoutes.install(this);
        HomeRoutes.install(this);
        WelfareRoutes.install(this);
        SpecialCourseRoutes.install(this);
        VideoCollectionRoutes.install(this);
        VideoRoutes.install(this);
        KnowledgeRoutes.install(this);
        ListenRoutes.install(this);
        ShotVideoStudyRoutes.install(this);
        MeRoutes.install(this);
        DubRoutes.install(this);
        NetSchoolRoutes.install(this);
        NetSchoolOrderRoutes.install(this);
    }

    /** Starts a server with the seed data beside this file (or -Dserver.seed=…) on a free port of this machine. */
    public static StandInServer start() throws IOException {
        StandInServer server = new StandInServer(new File(System.getProperty("server.seed", "stubs/server/seed.json")));
        server.listen(0);
        return server;
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Files served as they are (media), by path prefix, the longest that fits: the handler gets the rest of the path
     *  and returns the bytes. */
    public void raw(String prefix, java.util.function.Function<String, byte[]> files) {
        rawRoutes.put(prefix, files);
    }

    public void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        contexts.forEach(http::createContext);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The SMS gateway's stand-in: the last code the server sent to this phone. */
    public String smsCodeOf(String phone) {
        return store.smsCodes.get(phone);
    }

    /** The user operations the server has logged with this name. */
    public java.util.List<JsonObject> events(String operation) {
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        synchronized (store) {
            for (JsonObject e : store.events) if (operation.equals(e.get("operation").getAsString())) found.add(e);
        }
        return found;
    }

    /** The server's record of a user, by phone. */
    public JsonObject userByPhone(String phone) {
        return store.userByPhone(phone);
    }

    private void serve(HttpExchange exchange) throws IOException {
        JsonObject reply = new JsonObject();
        try {
            String path = URLDecoder.decode(exchange.getRequestURI().getRawPath(), "UTF-8").trim();
            while (path.startsWith("/")) path = path.substring(1);
            path = path.trim();
            String prefix = null;
            for (String p : rawRoutes.keySet()) if (path.startsWith(p) && (prefix == null || p.length() > prefix.length())) prefix = p;
            if (prefix != null) {
                byte[] file;
                synchronized (store) {
                    file = rawRoutes.get(prefix).apply(path.substring(prefix.length()));
                }
                exchange.sendResponseHeaders(200, file.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(file);
                }
                return;
            }
            Route route = routes.get(path);
            // a route whose path ends in "/" takes the values that follow it in the path
            for (String p : routes.keySet()) if (route == null && p.endsWith("/") && path.startsWith(p)) route = routes.get(p);
            if (route == null) throw new Fail(404, "没有这个接口: " + path);
            Call call = new Call(path, exchange.getRequestHeaders());
            readParams(exchange, call);
            Object data;
            synchronized (store) {
                data = route.handle(call);
            }
            reply.addProperty("code", 0);
            reply.addProperty("msg", "success");
            reply.add("data", gson.toJsonTree(data));
        } catch (Fail f) {
            reply.addProperty("code", f.code);
            reply.addProperty("msg", f.getMessage());
            reply.add("data", null);
        } catch (RuntimeException e) {
            reply.addProperty("code", 500);
            reply.addProperty("msg", "服务器错误: " + e);
            reply.add("data", null);
        }
        // media the seed names as "{server}/…" is this server's own
        byte[] bytes = gson.toJson(reply).replace("{server}/", url()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void readParams(HttpExchange exchange, Call call) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) parseForm(query, call.params);
        byte[] raw;
        try (InputStream in = exchange.getRequestBody()) {
            raw = readAll(in);
        }
        if (raw.length == 0) return;
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(raw, StandardCharsets.UTF_8);
        if (type.startsWith("application/x-www-form-urlencoded")) parseForm(text, call.params);
        else if (type.startsWith("application/json")) call.body = JsonParser.parseString(text);
    }

    static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String text, Map<String, String> into) throws IOException {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.merge(key, value, (a, b) -> a + "," + b);
        }
    }

    /** Runs the server on its own (the port as the first argument, 8080 otherwise), until the process ends. */
    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(new File(System.getProperty("server.seed", "stubs/server/seed.json")));
        server.listen(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in server at " + server.url());
    }
}
