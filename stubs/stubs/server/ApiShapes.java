// Stands in for the exchange's REST and websocket servers: reads the app's own Retrofit interfaces
// to learn what each endpoint answers.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * The endpoints the app declares, read from its Retrofit interfaces in app.api when they are on
 * the class path: method, path and the type the app parses the answer into. The server uses the
 * type to fill every field a handler left out with a default of the right kind (text, number,
 * flag, list or nested object), and to answer an endpoint that has no handler with a well-formed
 * empty value of its type. Interfaces that cannot be loaded are skipped.
 */
final class ApiShapes {
    static final String[] INTERFACES = {
            "AccountApi", "AccountBindingApi", "AppConfigApi", "AssetOverviewApi", "BoostApi",
            "ChainMiningApi", "CheckoutApi", "ConversionApi", "DefiApi", "EarnApi", "EtfApi",
            "ExternalApi", "FavoriteApi", "FiatPaymentApi", "FuturesApi", "LogApi", "MainApi",
            "OptionsApi", "P2pApi", "PushApi", "RalvoVoApi", "StakingApi", "TradeApi",
            "TwoFactorApi", "WalletApi"};

    /** Text fields whose name says they hold a number default to "0" rather than "". */
    private static final Pattern NUMERIC_NAME = Pattern.compile(
            "(?i).*(price|amount|qty|quantity|balance|fee|total|volume|notional|pnl|available|profit"
                    + "|interest|equity|cost|reward|deposit|leverage|rate|ratio|percent|apr|apy|size"
                    + "|margin|value|limit|min|max|count|point|change|ret|multiplication|pending).*");
    private static final Pattern TEXT_NAME = Pattern.compile(
            "(?i).*(asset|name|type|id|url|status|code|time|date|mode|msg|message|symbol|unit"
                    + "|currency|text|title|desc|description|logo|icon|address|link|key|token)$");

    static final class Endpoint {
        final String api;
        final String name;
        final String method;
        final String template;
        final Pattern path;
        final Type type;
        final Set<String> queryNames;

        Endpoint(String api, String name, String method, String template, Type type, Set<String> queryNames) {
            this.api = api;
            this.name = name;
            this.method = method;
            this.template = template;
            this.path = Routes.compile(template);
            this.type = type;
            this.queryNames = queryNames;
        }
    }

    final List<Endpoint> endpoints = new ArrayList<>();
    /** The interfaces that loaded, for the notes and for a look at what is covered. */
    final List<String> loaded = new ArrayList<>();

    static ApiShapes load(ClassLoader loader) {
        ApiShapes shapes = new ApiShapes();
        for (String name : INTERFACES) {
            try {
                Class<?> api = Class.forName("app.api." + name, false, loader);
                for (Method m : api.getDeclaredMethods()) {
                    shapes.add(name, m);
                }
                shapes.loaded.add(name);
            } catch (Throwable ignored) {
                // An interface that does not load (not compiled, or an entity it names missing)
                // leaves its endpoints to the handlers and the generic answer.
            }
        }
        return shapes;
    }

    private void add(String api, Method m) {
        String method = null;
        String path = null;
        for (Annotation a : m.getAnnotations()) {
            if (a instanceof GET) {
                method = "GET";
                path = ((GET) a).value();
            } else if (a instanceof POST) {
                method = "POST";
                path = ((POST) a).value();
            } else if (a instanceof PUT) {
                method = "PUT";
                path = ((PUT) a).value();
            } else if (a instanceof DELETE) {
                method = "DELETE";
                path = ((DELETE) a).value();
            } else if (a instanceof PATCH) {
                method = "PATCH";
                path = ((PATCH) a).value();
            } else if (a instanceof HTTP) {
                method = ((HTTP) a).method();
                path = ((HTTP) a).path();
            }
        }
        if (method == null) {
            return;
        }
        Set<String> queryNames = new HashSet<>();
        for (Annotation[] params : m.getParameterAnnotations()) {
            for (Annotation a : params) {
                if (a instanceof Query) {
                    queryNames.add(((Query) a).value());
                }
            }
        }
        Type type;
        try {
            type = unwrap(m.getGenericReturnType());
        } catch (Throwable e) {
            type = Object.class;
        }
        endpoints.add(new Endpoint(api, m.getName(), method, Routes.pathOf(path), type, queryNames));
    }

    /** The answer's type inside Observable / Single / Call / Response. */
    private static Type unwrap(Type t) {
        while (t instanceof ParameterizedType) {
            String raw = ((Class<?>) ((ParameterizedType) t).getRawType()).getName();
            if (raw.startsWith("io.reactivex.") || raw.equals("retrofit2.Call")
                    || raw.equals("retrofit2.Response") || raw.startsWith("kotlinx.coroutines.")) {
                t = ((ParameterizedType) t).getActualTypeArguments()[0];
            } else {
                break;
            }
        }
        return t;
    }

    /**
     * The declared endpoint for a request. When several share the path, the one whose query
     * parameters best match the request's wins.
     */
    Endpoint find(String method, String path, Set<String> queryNames) {
        Endpoint best = null;
        int bestScore = Integer.MIN_VALUE;
        for (Endpoint e : endpoints) {
            if (!e.method.equalsIgnoreCase(method) || !e.path.matcher(path).matches()) {
                continue;
            }
            int score = 0;
            for (String q : e.queryNames) {
                score += queryNames.contains(q) ? 2 : -1;
            }
            if (score > bestScore) {
                best = e;
                bestScore = score;
            }
        }
        return best;
    }

    // ----- default values and filling in -----

    /** A well-formed empty value of the type. */
    static JsonElement skeleton(Type type) {
        return skeleton(type, new HashMap<>(), 0, new IdentityHashMap<>(), null);
    }

    /**
     * The value with every field its type declares that the value lacks filled in with a
     * default; lists are filled element by element. Values the value carries are kept.
     */
    static JsonElement conform(JsonElement value, Type type) {
        return conform(value, type, new HashMap<>(), 0);
    }

    private static JsonElement conform(JsonElement value, Type type, Map<TypeVariable<?>, Type> env, int depth) {
        if (value == null) {
            return skeleton(type, env, depth, new IdentityHashMap<>(), null);
        }
        if (value.isJsonNull() || depth > 8) {
            return value;
        }
        type = resolve(type, env);
        Class<?> raw = rawClass(type);
        if (raw == null) {
            return value;
        }
        if (value.isJsonArray()) {
            Type element = elementType(type, raw);
            if (element == null) {
                return value;
            }
            JsonArray out = new JsonArray();
            for (JsonElement e : value.getAsJsonArray()) {
                out.add(conform(e, element, env, depth + 1));
            }
            return out;
        }
        if (!value.isJsonObject() || !isEntity(raw)) {
            return value;
        }
        Map<TypeVariable<?>, Type> inner = bind(type, raw, env);
        JsonObject in = value.getAsJsonObject();
        JsonObject out = new JsonObject();
        for (Field f : fields(raw)) {
            String key = keyOf(f);
            JsonElement v = in.get(key);
            if (v == null) {
                JsonElement d = skeleton(f.getGenericType(), inner, depth + 1, new IdentityHashMap<>(), f.getName());
                if (d != null && !d.isJsonNull()) {
                    out.add(key, d);
                }
            } else {
                out.add(key, conform(v, f.getGenericType(), inner, depth + 1));
            }
        }
        for (Map.Entry<String, JsonElement> e : in.entrySet()) {
            if (!out.has(e.getKey())) {
                out.add(e.getKey(), e.getValue());
            }
        }
        return out;
    }

    private static JsonElement skeleton(Type type, Map<TypeVariable<?>, Type> env, int depth,
                                        IdentityHashMap<Class<?>, Boolean> open, String fieldName) {
        type = resolve(type, env);
        if (type instanceof TypeVariable || type == null) {
            return JsonNull.INSTANCE;
        }
        Class<?> raw = rawClass(type);
        if (raw == null) {
            return JsonNull.INSTANCE;
        }
        if (raw == String.class || raw == CharSequence.class) {
            boolean numeric = fieldName != null && NUMERIC_NAME.matcher(fieldName).matches()
                    && !TEXT_NAME.matcher(fieldName).matches();
            return new JsonPrimitive(numeric ? "0" : "");
        }
        if (raw == boolean.class || raw == Boolean.class) {
            return new JsonPrimitive(false);
        }
        if (raw.isPrimitive() || Number.class.isAssignableFrom(raw)) {
            return raw == char.class ? JsonNull.INSTANCE : new JsonPrimitive(0);
        }
        if (raw.isArray() || Collection.class.isAssignableFrom(raw) || raw == JsonArray.class) {
            return new JsonArray();
        }
        if (Map.class.isAssignableFrom(raw) || raw == JsonObject.class || raw == Object.class) {
            return new JsonObject();
        }
        if (!isEntity(raw) || depth > 5 || open.containsKey(raw)) {
            return JsonNull.INSTANCE;
        }
        open.put(raw, true);
        Map<TypeVariable<?>, Type> inner = bind(type, raw, env);
        JsonObject out = new JsonObject();
        for (Field f : fields(raw)) {
            JsonElement d = skeleton(f.getGenericType(), inner, depth + 1, open, f.getName());
            if (d != null && !d.isJsonNull()) {
                out.add(keyOf(f), d);
            }
        }
        open.remove(raw);
        return out;
    }

    /** A class the app parses field by field (its own entities), not a library or JDK type. */
    private static boolean isEntity(Class<?> raw) {
        if (raw.isEnum() || raw.isInterface() || Modifier.isAbstract(raw.getModifiers()) || raw.isPrimitive()) {
            return false;
        }
        String n = raw.getName();
        return !(n.startsWith("java.") || n.startsWith("javax.") || n.startsWith("android.")
                || n.startsWith("kotlin.") || n.startsWith("com.google.gson.") || n.startsWith("okhttp3.")
                || n.startsWith("org.json."));
    }

    private static List<Field> fields(Class<?> raw) {
        List<Field> out = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (Class<?> c = raw; c != null && c != Object.class && (c == raw || isEntity(c)); c = c.getSuperclass()) {
            Field[] declared;
            try {
                declared = c.getDeclaredFields();
            } catch (Throwable e) {
                break;
            }
            for (Field f : declared) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                        || f.getName().contains("$")) {
                    continue;
                }
                if (seen.add(keyOf(f))) {
                    out.add(f);
                }
            }
        }
        return out;
    }

    private static String keyOf(Field f) {
        SerializedName sn = f.getAnnotation(SerializedName.class);
        return sn != null ? sn.value() : f.getName();
    }

    private static Type resolve(Type type, Map<TypeVariable<?>, Type> env) {
        int guard = 0;
        while (type instanceof TypeVariable && env.containsKey(type) && guard++ < 10) {
            type = env.get(type);
        }
        if (type instanceof WildcardType) {
            Type[] upper = ((WildcardType) type).getUpperBounds();
            return resolve(upper.length > 0 ? upper[0] : Object.class, env);
        }
        return type;
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        if (type instanceof GenericArrayType) {
            return Object[].class;
        }
        return null;
    }

    private static Type elementType(Type type, Class<?> raw) {
        if (raw.isArray()) {
            return type instanceof GenericArrayType
                    ? ((GenericArrayType) type).getGenericComponentType() : raw.getComponentType();
        }
        if (Collection.class.isAssignableFrom(raw) && type instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) type).getActualTypeArguments();
            return args.length == 1 ? args[0] : null;
        }
        return null;
    }

    private static Map<TypeVariable<?>, Type> bind(Type type, Class<?> raw, Map<TypeVariable<?>, Type> env) {
        Map<TypeVariable<?>, Type> inner = new HashMap<>(env);
        if (type instanceof ParameterizedType) {
            TypeVariable<?>[] vars = raw.getTypeParameters();
            Type[] args = ((ParameterizedType) type).getActualTypeArguments();
            for (int i = 0; i < vars.length && i < args.length; i++) {
                inner.put(vars[i], resolve(args[i], env));
            }
        }
        // A superclass declared with type arguments (InvestmentHttpResult<T> extends
        // BaseHttpResult<T>) passes them on to the fields it declares.
        for (Class<?> c = raw; c != null && c != Object.class; c = c.getSuperclass()) {
            Type sup = c.getGenericSuperclass();
            if (sup instanceof ParameterizedType) {
                Class<?> sraw = (Class<?>) ((ParameterizedType) sup).getRawType();
                TypeVariable<?>[] vars = sraw.getTypeParameters();
                Type[] args = ((ParameterizedType) sup).getActualTypeArguments();
                for (int i = 0; i < vars.length && i < args.length; i++) {
                    inner.put(vars[i], resolve(args[i], inner));
                }
            }
        }
        return inner;
    }
}
