/*
 * Replacement of the app's server, for runs and tests on this machine.
 *
 * The app (com.caldazo.yymw) talks to one host through Retrofit: POST /api.php/<Ctrl>/<act> with
 * form fields (some multipart), the user token in the header "access-token" (or "access_token"),
 * and replies {"status":int,"info":String,"data":...,"extra":{...}} where status 1 is ok and -2
 * means "log in again". This class stands in for that host: a small HTTP server on 127.0.0.1
 * (JDK com.sun.net.httpserver, no other dependency besides Gson) that keeps its state in memory,
 * seeded from stubs/server/seed.json, and does the work of each endpoint (accounts, tokens, verify
 * codes it issues and prints in its log, houses, services, news, activities, messages, uploads).
 * It also serves the static things the app loads: images (a small generated PNG for any
 * /uploads/... or /img/... path, or the uploaded bytes) and simple HTML pages (/page/<name> and
 * the /api.php pages the app opens in its WebView).
 *
 * Use: LocalServer s = LocalServer.start(0); ... s.baseUrl() ... s.stop();
 * Or from the command line: java ... com.caldazo.yymw.server.LocalServer 18080
 * Images and share links in the replies are whole addresses on this server (see whole()).
 *
 * Adding an endpoint: write a method taking a Req and returning a Reply in one of the *Api
 * classes and register it in that class's register(Map) under "Ctrl/act".
 */
package com.caldazo.yymw.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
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
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class LocalServer {

    /** One endpoint: reads the request, returns the reply (or throws ApiError for a not-ok one). */
    public interface Endpoint {
        Reply handle(Req req) throws ApiError;
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store;
    /** "Ctrl/act" -> endpoint; the lookup ignores case (the app writes Public/Login and Public/register). */
    private final Map<String, Endpoint> endpoints = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private final Accounts accounts;

    private LocalServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
        this.accounts = new Accounts(store);
        accounts.register(endpoints);
        new ContentApi(store, accounts).register(endpoints);
        new UploadApi(store, accounts).register(endpoints);
        new HomeApi(store, accounts).register(endpoints);
        new AccountApi().register(endpoints);
        new ServeFoundApi(store, accounts).register(endpoints);
        new MineApi(store, accounts).register(endpoints);
        new SearchApi(store).register(endpoints);
        new OwnerApi(store, accounts).register(endpoints);
        this.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "local-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
    }

    /** Starts on 127.0.0.1:port (0 = any free port), seeded from stubs/server/seed.json. */
    public static LocalServer start(int port) {
        return start(port, Store.defaultSeedPath());
    }

    /** Starts on 127.0.0.1:port (0 = any free port), seeded from the given file. */
    public static LocalServer start(int port, Path seed) {
        try {
            Store store = Store.load(seed);
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            LocalServer server = new LocalServer(http, store);
            http.start();
            log("started on " + server.baseUrl() + " (seed " + seed.toAbsolutePath().normalize() + ")");
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("local server could not start on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:<port>/" */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        log("stopped");
    }

    /** The in-memory state, for tests that want to look at or change it. */
    public Store store() {
        return store;
    }

    /** The last verify code issued for this phone (any type), or null; tests read it here. */
    public String lastVerifyCode(String cellphone) {
        synchronized (store) {
            return accounts.lastCode(cellphone);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0].trim()) : 18080;
        Path seed = args.length > 1 ? Paths.get(args[1]) : Store.defaultSeedPath();
        LocalServer server = start(port, seed);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        Thread.currentThread().join();
    }

    static void log(String line) {
        System.out.println("[server] " + line);
        System.out.flush();
    }

    // ---------------------------------------------------------------- dispatch

    private void serve(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String raw = ex.getRequestURI().toString(); // getRawPath() would read "//api.php/..." as a host
            int q = raw.indexOf('?');
            String path = normalize(q < 0 ? raw : raw.substring(0, q));
            Req req = Req.read(ex);
            log(method + " /" + path + " " + req.describe());

            if (path.startsWith("api.php/")) {
                String route = path.substring("api.php/".length());
                if ("GET".equals(method) && store.page(route) != null) {
                    sendHtml(ex, Pages.render(store.page(route)));
                    return;
                }
                sendJson(ex, dispatch(route, req));
                return;
            }
            if (path.startsWith("page/")) {
                JsonObject page;
                synchronized (store) {
                    page = Pages.item(store, path.substring("page/".length()), req.opt("id"));
                    if (page == null) page = store.page(path.substring("page/".length()));
                }
                if (page == null) {
                    send(ex, 404, "text/html; charset=utf-8", Pages.render(Pages.notFound(path)).getBytes(StandardCharsets.UTF_8));
                } else {
                    sendHtml(ex, Pages.render(page));
                }
                return;
            }
            if (path.startsWith(AccountApi.RAW_PREFIX)) {
                Reply reply = dispatch(path, req);
                sendRaw(ex, GSON.toJson(reply.status == 1 ? reply.data : reply.toJson()));
                return;
            }
            if (path.isEmpty() && "POST".equals(method) && req.hasFile()) {
                // Qiniu form upload (the SDK's zone points here): fields token, key, file.
                sendRaw(ex, GSON.toJson(new UploadApi(store, accounts).qiniuForm(req)));
                return;
            }
            if ("GET".equals(method) || "HEAD".equals(method)) {
                byte[] uploaded;
                synchronized (store) {
                    uploaded = store.upload(path);
                }
                if (uploaded != null) {
                    send(ex, 200, Images.contentType(path), uploaded);
                    return;
                }
                byte[] apk;
                synchronized (store) {
                    apk = HandlersApi.apk(store, path);
                }
                if (HandlersApi.isApk(path)) {
                    if (apk == null) send(ex, 404, "text/plain; charset=utf-8", ("not found: /" + path).getBytes(StandardCharsets.UTF_8));
                    else HandlersApi.sendPaced(ex, apk);
                    return;
                }
                if (path.startsWith("uploads/") || path.startsWith("img/") || Images.looksLikeImage(path)) {
                    send(ex, 200, "image/png", Images.png(path));
                    return;
                }
                if (path.isEmpty()) {
                    sendHtml(ex, Pages.render(Pages.index()));
                    return;
                }
            }
            if (path.startsWith("pay.php/")) {
                sendJson(ex, dispatch("pay/" + path.substring("pay.php/".length()), req));
                return;
            }
            send(ex, 404, "text/plain; charset=utf-8", ("not found: /" + path).getBytes(StandardCharsets.UTF_8));
        } catch (Throwable t) {
            log("error: " + t);
            t.printStackTrace(System.out);
            try {
                sendJson(ex, Reply.fail("服务器错误：" + t.getMessage()));
            } catch (IOException ignored) {
                // the client is gone
            }
        } finally {
            ex.close();
        }
    }

    private Reply dispatch(String route, Req req) {
        synchronized (store) {
            Endpoint endpoint = endpoints.get(route);
            if (endpoint == null) {
                return Reply.fail("unknown endpoint " + route);
            }
            try {
                Reply r = endpoint.handle(req);
                return new Reply(r.status, r.info, whole(GSON.toJsonTree(r.data), null), r.extra);
            } catch (ApiError e) {
                log("  -> " + e.status + " " + e.getMessage());
                // No data on a not-ok reply is null: the app reads data as the endpoint's type.
                return new Reply(e.status, e.getMessage(), e.data == null ? JsonNull.INSTANCE : e.data, null);
            }
        }
    }

    /** Fields that hold an address on this server: images and share links. */
    private static final Set<String> ADDRESS_KEYS = new HashSet<>(Arrays.asList(
            "img", "imgs", "header", "headimgurl", "avatar", "housekeeper_header", "positive", "opposite", "url", "share_url"));

    /** A copy of reply data with each path in an address field (under key) as a whole address on this server. */
    private JsonElement whole(JsonElement e, String key) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) o.add(m.getKey(), whole(m.getValue(), m.getKey()));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) a.add(whole(item, key));
            return a;
        }
        String path = e.isJsonPrimitive() && ADDRESS_KEYS.contains(key) ? e.getAsString() : "";
        return path.isEmpty() || path.contains("://") ? e : new JsonPrimitive(baseUrl() + path.replaceFirst("^/+", ""));
    }

    /** "/api.php//Public/x" and "api.php/Public/x" become "api.php/Public/x"; "/" becomes "". */
    static String normalize(String rawPath) {
        String p = rawPath == null ? "" : rawPath;
        try {
            p = URLDecoder.decode(p.replace("+", "%2B"), "UTF-8");
        } catch (Exception ignored) {
            // keep the raw path
        }
        p = p.replaceAll("/{2,}", "/");
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    // ---------------------------------------------------------------- responses

    private static void sendJson(HttpExchange ex, Reply reply) throws IOException {
        sendRaw(ex, GSON.toJson(reply.toJson()));
    }

    private static void sendRaw(HttpExchange ex, String json) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void sendHtml(HttpExchange ex, String html) throws IOException {
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.sendResponseHeaders(code, -1);
            return;
        }
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) > 0) buf.write(chunk, 0, n);
        return buf.toByteArray();
    }

    static String readText(Path p) throws IOException {
        return new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- reply / error

    /** The app's NetBean: {"status","info","data","extra"}. */
    public static final class Reply {
        public final int status;
        public final String info;
        public final Object data;
        public final JsonObject extra;

        public Reply(int status, String info, Object data, JsonObject extra) {
            this.status = status;
            this.info = info;
            this.data = data;
            this.extra = extra;
        }

        public static Reply ok(Object data) {
            return new Reply(1, "操作成功", data == null ? "" : data, null);
        }

        public static Reply ok(Object data, String info) {
            return new Reply(1, info, data == null ? "" : data, null);
        }

        public static Reply fail(String info) {
            return new Reply(0, info, "", null);
        }

        public Reply withExtra(JsonObject extra) {
            return new Reply(status, info, data, extra);
        }

        JsonObject toJson() {
            JsonObject o = new JsonObject();
            o.addProperty("status", status);
            o.addProperty("info", info);
            JsonElement d = data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data);
            o.add("data", d);
            o.add("extra", extra == null ? new JsonObject() : extra);
            return o;
        }
    }

    /** A not-ok reply: status 0 (or -2 for "log in again") with a message for the user. */
    public static final class ApiError extends Exception {
        final int status;
        final Object data;

        public ApiError(int status, String message) {
            this(status, message, null);
        }

        public ApiError(int status, String message, Object data) {
            super(message);
            this.status = status;
            this.data = data;
        }

        public static ApiError fail(String message) {
            return new ApiError(0, message);
        }

        public static ApiError relogin() {
            return new ApiError(-2, "登录已失效，请重新登录");
        }
    }
}
