package com.jallelor.sdk.lux

import org.json.JSONObject

/** An ambient light reading (lux) and the time it was taken (ms). */
class LuxData(val lux: Float, val timestampMs: Long) {
    fun toJson(): JSONObject = JSONObject().put("lux", lux.toDouble()).put("timestamp", timestampMs)
}
