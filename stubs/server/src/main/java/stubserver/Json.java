// Stand-in for the app's backend: JSON helpers, the request parameters and the error answer.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class Json {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private Json() {}

    /** An object from alternating names and values. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    static JsonElement el(Object v) {
        return v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v);
    }

    static JsonArray arr(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object i : items) a.add(el(i));
        return a;
    }

    /** A page as ListBean reads it: {lists, totals}. */
    static <T> JsonObject page(List<T> all, Req r) {
        int size = Math.max(1, r.i("pageSize", 20)), num = Math.max(1, r.i("pageNum", 1));
        int from = Math.min(all.size(), (num - 1) * size), to = Math.min(all.size(), from + size);
        return o("lists", arr(all.subList(from, to)), "totals", all.size());
    }

    /** An answer with a code other than 0 on success (a caller that checks for another code). */
    record Reply(int code, String msg, Object data) {}

    /** A refusal: answered as {code, msg} with HTTP 200. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** The parameters of one request: JSON body, form body and query merged. */
    static final class Req {
        final String path;
        final JsonObject p = new JsonObject();
        final String token;
        Store.User me;

        Req(String path, String query, String contentType, byte[] body, String token) {
            this.path = path;
            this.token = token;
            form(query);
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                JsonObject b = JsonParser.parseString(text).getAsJsonObject();
                for (String k : b.keySet()) p.add(k, b.get(k));
            } else if (!text.isEmpty() && (contentType == null || contentType.contains("form"))) {
                form(text);
            }
        }

        private void form(String s) {
            if (s == null || s.isEmpty()) return;
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                if (eq <= 0) continue;
                p.addProperty(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }

        boolean has(String k) {
            return p.has(k) && !p.get(k).isJsonNull() && !s(k).isEmpty();
        }

        String s(String k) {
            JsonElement e = p.get(k);
            if (e == null || e.isJsonNull()) return "";
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        long l(String k, long def) {
            String v = s(k).trim();
            if (v.isEmpty()) return def;
            try {
                return (long) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        int i(String k, int def) {
            return (int) l(k, def);
        }

        int i(String k) {
            return i(k, 0);
        }

        double d(String k) {
            try {
                return Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        boolean b(String k) {
            String v = s(k);
            return v.equals("true") || v.equals("1");
        }

        /** A comma-separated list of ids. */
        List<Integer> ids(String k) {
            List<Integer> out = new ArrayList<>();
            for (String part : s(k).split(",")) {
                try {
                    if (!part.isBlank()) out.add(Integer.parseInt(part.trim()));
                } catch (NumberFormatException ignored) {
                }
            }
            return out;
        }

        /** The calling user; refused with a login prompt when the request names none. */
        Store.User need() {
            if (me == null) throw new Fail(401, "请先登录");
            return me;
        }

        int uid() {
            return me == null ? 0 : me.uid;
        }
    }
}
