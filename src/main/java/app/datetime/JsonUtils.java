package app.datetime;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson conversions. The "2" forms keep characters such as '<', '>' and '=' as they are instead of
 * escaping them, which request signatures and socket payloads rely on, and they never throw on
 * bad input.
 */
public final class JsonUtils {

    private static final Gson GSON = new Gson();
    private static final Gson PLAIN_GSON = new GsonBuilder().disableHtmlEscaping().create();

    private JsonUtils() {
    }

    public static String toJson(Object src) {
        return GSON.toJson(src);
    }

    public static String toJson2(Object src) {
        return PLAIN_GSON.toJson(src);
    }

    /**
     * Parses json as the given class; malformed json gives null.
     */
    public static <T> T fromJson(String json, Class<T> cls) {
        try {
            return GSON.fromJson(json, cls);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Parses json as the given class; malformed or empty json gives null.
     */
    public static <T> T fromJson2(String json, Class<T> cls) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return PLAIN_GSON.fromJson(json, cls);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Parses a json array, each element as cls. Text that is not an array gives null.
     */
    public static <T> List<T> fromJsonList(Class<T> cls, String json) {
        try {
            JsonElement element = JsonParser.parseString(json);
            if (!element.isJsonArray()) {
                return null;
            }
            JsonArray array = element.getAsJsonArray();
            List<T> list = new ArrayList<>(array.size());
            for (JsonElement item : array) {
                list.add(GSON.fromJson(item, cls));
            }
            return list;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
