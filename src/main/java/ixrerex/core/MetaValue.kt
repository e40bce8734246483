/*
 * Pairs a value with optional MetaInfo and serializes both to JSON, turning map values into JSON
 * objects and omitting missing or empty meta info.
 */
package ixrerex.core

import com.ixrerex.analytics.MetaInfo
import org.json.JSONObject
import java.io.Serializable

class MetaValue<T>(val value: T, val metaInfo: MetaInfo?) : Serializable {

    fun toJson(): JSONObject = JSONObject().apply {
        val jsonValue = when (value) {
            is Map<*, *> -> JSONObject(value)
            else -> value
        }
        put("value", jsonValue)
        if (metaInfo != null && metaInfo.size != 0) {
            put("metainfo", JSONObject(metaInfo))
        }
    }
}
