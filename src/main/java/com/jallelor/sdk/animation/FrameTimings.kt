package com.jallelor.sdk.animation

import org.json.JSONObject

/**
 * Timing statistics over a window of frames, in seconds per frame (or frames per second where a
 * rate is measured).
 */
data class FrameTimings(
    val average: Double,
    val minimum: Double,
    val maximum: Double,
    val count: Int
) {
    /** {"avg":..,"min":..,"max":..,"n":..}, as sent in telemetry. */
    fun toJsonValue(): JSONObject = JSONObject().apply {
        put("avg", average)
        put("min", minimum)
        put("max", maximum)
        put("n", count)
    }
}
