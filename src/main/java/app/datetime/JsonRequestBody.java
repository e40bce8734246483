/*
 * Every method ends in create(String), which pairs the text with the JSON media type. The map
 * forms first serialize through JsonUtils.toJson2, and the single-field forms first wrap their
 * pair in a one-entry map. All paths therefore share one encoding and one content type. The
 * remaining methods are aliases with no logic of their own, so a change to either belongs in the
 * first two create methods.
 */
package app.datetime;

import java.util.Collections;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Builds the JSON request bodies of the REST calls, from a ready JSON text, from a map, or from a
 * single field written as {"key": value}. The value comes first and the key second in the
 * single-field forms.
 */
public final class JsonRequestBody {

    /**
     * The charset parameter declares the body bytes as UTF-8, and RequestBody.create uses it when
     * turning the String into bytes.
     */
    public static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private JsonRequestBody() {
    }

    public static RequestBody create(String json) {
        return RequestBody.create(json, JSON);
    }

    public static RequestBody create(Map<?, ?> map) {
        return create(JsonUtils.toJson2(map));
    }

    public static RequestBody createJson(String json) {
        return create(json);
    }

    public static RequestBody fromJson(String json) {
        return create(json);
    }

    public static RequestBody jsonBody(String json) {
        return create(json);
    }

    public static RequestBody createRequestBody(Map<?, ?> map) {
        return create(map);
    }

    public static RequestBody createRequestBodyMap(Map<?, ?> map) {
        return create(map);
    }

    public static RequestBody fromMap(Map<?, ?> map) {
        return create(map);
    }

    public static RequestBody jsonBodyFromMap(Map<?, ?> map) {
        return create(map);
    }

    public static RequestBody jsonBodyFromHashMap(Map<?, ?> map) {
        return create(map);
    }

    public static RequestBody createRequestBody(Object value, String key) {
        return create(Collections.singletonMap(key, value));
    }

    public static RequestBody jsonBody(Object value, String key) {
        return createRequestBody(value, key);
    }

    public static RequestBody fromField(Object value, String key) {
        return createRequestBody(value, key);
    }

    public static RequestBody singleFieldJsonBody(Object value, String key) {
        return createRequestBody(value, key);
    }

    public static RequestBody singleParamBody(Object value, String key) {
        return createRequestBody(value, key);
    }
}
