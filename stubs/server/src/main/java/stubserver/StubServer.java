// Stand-in for the app's backend and object storage: a loopback HTTP server (router and /oss/ files).
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Function;

public final class StubServer {
    private final HttpServer http;
    final Store store = new Store();
    final Map<String, Function<Json.Req, Object>> routes = new HashMap<>();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::handle);
        new Api(this).register();
    }

    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last code "sent" to this phone (or e-mail address), or null. */
    public String lastSmsCode(String phone) {
        return store.codes.get(phone);
    }

    /** The best practice score a user has submitted for a video, or null. */
    public Integer practiceScore(int uid, int videoId) {
        synchronized (store) {
            return store.scores.get(uid + "|" + videoId);
        }
    }

    /** The URL at which a stored object is served. */
    String ossUrl(String key) {
        return baseUrl() + "oss/" + key;
    }

    /** The stored object behind one of our /oss/ URLs, or null. */
    byte[] objectAt(String url) {
        int at = url == null ? -1 : url.indexOf("/oss/");
        return at < 0 ? null : store.objects.get(url.substring(at + 5));
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            // "//life/x" parses as authority "life": put it back in the path.
            java.net.URI uri = ex.getRequestURI();
            String raw = uri.getScheme() == null && uri.getRawAuthority() != null
                    ? uri.getRawAuthority() + "/" + uri.getRawPath() : uri.getRawPath();
            String path = raw.replaceAll("/+", "/").replaceAll("^/|/$", "");
            String method = ex.getRequestMethod();
            byte[] body;
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            if (path.startsWith("oss/")) {
                oss(ex, method, java.net.URLDecoder.decode(path.substring(4), StandardCharsets.UTF_8), body);
                return;
            }
            JsonObject answer;
            int status = 200;
            Function<Json.Req, Object> route = routes.get(path);
            if (route == null) {
                status = 404;
                answer = Json.o("code", 404, "msg", "接口不存在: " + path);
            } else {
                answer = call(route, ex, path, body);
            }
            send(ex, status, "application/json; charset=utf-8", Json.GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject call(Function<Json.Req, Object> route, HttpExchange ex, String path, byte[] body) {
        String token = ex.getRequestHeaders().getFirst("token");
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (token == null && auth != null) token = auth.replaceFirst("^Bearer ", "");
        synchronized (store) {
            try {
                Json.Req r = new Json.Req(path, ex.getRequestURI().getRawQuery(),
                        ex.getRequestHeaders().getFirst("Content-Type"), body, token);
                r.me = identify(r);
                Object data = route.apply(r);
                if (data instanceof Json.Reply reply) {
                    return Json.o("code", reply.code(), "msg", reply.msg(), "data", reply.data());
                }
                JsonObject o = Json.o("code", 0, "msg", "success");
                if (data != null) o.add("data", Json.el(data));
                return o;
            } catch (Json.Fail f) {
                return Json.o("code", f.code, "msg", f.getMessage());
            } catch (RuntimeException e) {
                return Json.o("code", 500, "msg", "服务器错误: " + e);
            }
        }
    }

    /** The caller: token header, token parameter, uid parameter, else the last user who logged in. */
    private Store.User identify(Json.Req r) {
        String token = r.token != null ? r.token : r.s("token");
        if (!token.isEmpty()) {
            for (Store.User u : store.users.values()) if (token.equals(u.token)) return u;
        }
        // On the published-video lists uid names the user whose page is shown, not the caller.
        Store.User byUid = r.path.startsWith("life/user/published/") ? null : store.users.get(r.i("uid"));
        return byUid != null ? byUid : store.lastLogin;
    }

    private void oss(HttpExchange ex, String method, String key, byte[] body) throws IOException {
        if (method.equals("PUT") || method.equals("POST")) {
            store.objects.put(key, body);
            send(ex, 200, "application/json; charset=utf-8",
                    Json.GSON.toJson(Json.o("url", ossUrl(key))).getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] data = store.objects.get(key);
        if (data == null) {
            send(ex, 404, "text/plain", "no such object".getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (method.equals("DELETE")) {
            store.objects.remove(key);
            send(ex, 200, "text/plain", new byte[0]);
            return;
        }
        String type = URLConnection.guessContentTypeFromName(key);
        if (type == null) type = key.endsWith(".mp4") ? "video/mp4" : key.endsWith(".txt") ? "text/plain" : "application/octet-stream";
        if (method.equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, -1);
            return;
        }
        send(ex, 200, type, data);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data);
            }
        }
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in listening on " + s.baseUrl());
        Thread.currentThread().join();
    }
}
