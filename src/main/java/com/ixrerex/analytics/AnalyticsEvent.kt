package com.ixrerex.analytics

import org.json.JSONObject
import java.io.Serializable

/** One analytics event: its type, name, time (ms) and extra values. */
class AnalyticsEvent(
    val type: String,
    val name: String,
    val metaInfo: MetaInfo?,
    val timestamp: Long = System.currentTimeMillis()
) : Serializable {
    fun toJson(): JSONObject = JSONObject().apply {
        put("type", type)
        put("name", name)
        put("timestamp", timestamp)
        metaInfo?.takeIf { it.isNotEmpty() }?.let { put("metainfo", JSONObject(it)) }
    }
}
