// Stands in for the exchange's REST and websocket servers: the table of routes and the request a
// handler reads.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Routes: method plus a path template ("{group}/api/t/v1/cash/order", "{x}" matching one path
 * segment) mapped to the function that answers it. The first route that matches wins.
 */
final class Routes {

    /** Answers one request. The result is the envelope's data (any value J.el takes) or a Reply. */
    interface Handler {
        Object handle(Call c);
    }

    /** An answer that is not a plain data payload: a raw body, or extra top-level members. */
    static final class Reply {
        final Object data;
        final String raw;
        final JsonObject extra = new JsonObject();
        final Map<String, String> headers = new HashMap<>();
        final int status;

        private Reply(Object data, String raw, int status) {
            this.data = data;
            this.raw = raw;
            this.status = status;
        }

        private Reply(Object data, String raw) {
            this(data, raw, 200);
        }

        /** A body sent as is, without the code/message/data envelope. */
        static Reply raw(String body) {
            return new Reply(null, body);
        }

        /** A body sent as is with an HTTP status (for clients that read the status, not an envelope). */
        static Reply raw(int status, String body) {
            return new Reply(null, body, status);
        }

        /** Data with a response header (e.g. the login cookie). */
        static Reply header(Object data, String name, String value) {
            Reply r = new Reply(data, null);
            r.headers.put(name, value);
            return r;
        }

        /** Data plus members next to it in the envelope (e.g. "pagination"). */
        static Reply with(Object data, String key, Object value) {
            Reply r = new Reply(data, null);
            r.extra.add(key, J.el(value));
            return r;
        }
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final List<String> names;
        final Handler handler;

        Route(String method, String template, Handler handler) {
            this.method = method;
            this.path = compile(template);
            this.names = paramNames(template);
            this.handler = handler;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    Routes get(String template, Handler h) {
        return add("GET", template, h);
    }

    Routes post(String template, Handler h) {
        return add("POST", template, h);
    }

    Routes put(String template, Handler h) {
        return add("PUT", template, h);
    }

    Routes delete(String template, Handler h) {
        return add("DELETE", template, h);
    }

    Routes add(String method, String template, Handler h) {
        routes.add(new Route(method, pathOf(template), h));
        return this;
    }

    /** The handler for the request, with its path parameters stored on the call; null if none. */
    Handler match(Call c) {
        for (Route r : routes) {
            if (!r.method.equalsIgnoreCase(c.method)) {
                continue;
            }
            Matcher m = r.path.matcher(c.path);
            if (m.matches()) {
                for (int i = 0; i < r.names.size(); i++) {
                    c.params.put(r.names.get(i), m.group(i + 1));
                }
                return r.handler;
            }
        }
        return null;
    }

    /**
     * The path part of a Retrofit path or a full URL, always starting with "/", without any query.
     */
    static String pathOf(String template) {
        String p = template;
        if (p.startsWith("http://") || p.startsWith("https://")) {
            p = URI.create(p.replace("{", "%7B").replace("}", "%7D")).getRawPath()
                    .replace("%7B", "{").replace("%7D", "}");
        }
        int q = p.indexOf('?');
        if (q >= 0) {
            p = p.substring(0, q);
        }
        return p.startsWith("/") ? p : "/" + p;
    }

    static Pattern compile(String template) {
        StringBuilder re = new StringBuilder();
        Matcher m = Pattern.compile("\\{[^}/]+}").matcher(template);
        int last = 0;
        while (m.find()) {
            re.append(Pattern.quote(template.substring(last, m.start()))).append("([^/]+)");
            last = m.end();
        }
        re.append(Pattern.quote(template.substring(last)));
        return Pattern.compile(re.toString());
    }

    private static List<String> paramNames(String template) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{([^}/]+)}").matcher(template);
        while (m.find()) {
            names.add(m.group(1));
        }
        return names;
    }

    /**
     * One request as a handler sees it: method, path, query, path parameters and the body. A JSON
     * body is read as an object (a JSON array under "items"); a form or multipart body as its
     * fields.
     */
    static final class Call {
        final String method;
        final String path;
        final HttpUrl url;
        final String rawBody;
        final JsonObject body;
        final Map<String, String> params = new HashMap<>();
        final RecordedRequest request;
        final Exchange ex;

        Call(RecordedRequest request, Exchange ex) {
            this.request = request;
            this.ex = ex;
            this.method = request.getMethod();
            this.url = request.getRequestUrl();
            this.path = url == null ? "/" : url.encodedPath();
            this.rawBody = request.getBodySize() > 0 ? request.getBody().clone().readUtf8() : "";
            this.body = parseBody(rawBody, request.getHeader("Content-Type"));
        }

        private static JsonObject parseBody(String raw, String contentType) {
            JsonObject out = new JsonObject();
            if (raw.isEmpty()) {
                return out;
            }
            String type = contentType == null ? "" : contentType.toLowerCase();
            if (type.contains("multipart/")) {
                Matcher m = Pattern.compile("name=\"([^\"]+)\"(?:; filename=\"([^\"]*)\")?[^\\r\\n]*\\r?\\n(?:[^\\r\\n]+\\r?\\n)*\\r?\\n")
                        .matcher(raw);
                while (m.find()) {
                    int end = raw.indexOf("\r\n--", m.end());
                    String value = m.group(2) != null ? m.group(2) : raw.substring(m.end(), end < 0 ? raw.length() : end);
                    out.addProperty(m.group(1), value);
                }
                return out;
            }
            try {
                JsonElement e = JsonParser.parseString(raw);
                if (e.isJsonObject()) {
                    return e.getAsJsonObject();
                }
                out.add("items", e);
                return out;
            } catch (RuntimeException notJson) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        out.addProperty(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                                URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                    }
                }
                return out;
            }
        }

        Set<String> queryNames() {
            return url == null ? new LinkedHashSet<>() : url.queryParameterNames();
        }

        /** A query parameter, "" when absent. */
        String q(String name) {
            String v = url == null ? null : url.queryParameter(name);
            return v == null ? "" : v;
        }

        int qi(String name, int fallback) {
            try {
                return Integer.parseInt(q(name));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** A path parameter of the matched route. */
        String p(String name) {
            String v = params.get(name);
            return v == null ? "" : URLDecoder.decode(v, StandardCharsets.UTF_8);
        }

        /** The first of the named fields present in the body, or else in the query; "". */
        String b(String... keys) {
            String v = J.first(body, keys);
            if (v.isEmpty()) {
                for (String k : keys) {
                    v = q(k);
                    if (!v.isEmpty()) {
                        break;
                    }
                }
            }
            return v;
        }

        BigDecimal dec(String... keys) {
            return J.dec(b(keys));
        }

        /** The token the app sends: the Authorization header, or the authtoken cookie. */
        String token() {
            String auth = request.getHeader("Authorization");
            if (auth != null && !auth.trim().isEmpty()) {
                auth = auth.trim();
                return auth.startsWith("Token ") ? auth.substring(6) : auth;
            }
            String cookie = request.getHeader("Cookie");
            if (cookie != null) {
                Matcher m = Pattern.compile("authtoken=([^;\\s]+)").matcher(cookie);
                if (m.find()) {
                    return m.group(1);
                }
            }
            return "";
        }

        /** The logged-in user, or null. */
        Exchange.User userOrNull() {
            return ex.session(token());
        }

        /** The logged-in user; refuses the request with the app's login-expired code otherwise. */
        Exchange.User user() {
            Exchange.User u = userOrNull();
            if (u == null) {
                throw new ApiError(ApiError.NOT_LOGGED_IN, "Please log in first");
            }
            return u;
        }
    }
}
