package ixrerex.core

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Keeps the array order; each element is passed as JSONArray.get returns it, so the converter does
 * its own casting.
 */
fun <T> JSONArray.mapJsonArray(convertFunction: (Any) -> T): List<T> = ArrayList<T>().apply {
    for (i in 0 until this@mapJsonArray.length()) {
        add(convertFunction(this@mapJsonArray[i]))
    }
}

/**
 * Puts [value] under [key] only if both are neither null nor blank,
 * as [JSONObject.put] throws an exception if it is called with a null key.
 */
@Throws(JSONException::class)
fun JSONObject.putIfNotBlank(key: String?, value: String?) {
    if (!key.isNullOrBlank() && !value.isNullOrBlank()) {
        put(key, value)
    }
}

/**
 * return enum value from json for given [key] or default value
 * if [key] is not present or enum value does not exist.
 */
fun <T : Enum<T>> JSONObject.optEnum(key: String, default: T): T {
    // get enum value string from json
    val jsonValue = optString(key, "").takeIf { it.isNotEmpty() } ?: return default
    // Matching is by exact, case-sensitive constant name; an unknown name falls back to default.
    return default.javaClass.enumConstants?.find {
        it.name == jsonValue
    } ?: default
}
