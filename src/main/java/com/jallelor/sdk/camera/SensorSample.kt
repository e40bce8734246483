package com.jallelor.sdk.camera

import org.json.JSONArray
import org.json.JSONObject

/**
 * The motion recorded over one sampling period: the latest event of each sensor type and how many
 * events of each type arrived. Times are event times in microseconds.
 */
class SensorSample(
    private val id: Int,
    val startTimestamp: Long,
    val lastTimestamp: Long,
    val events: Map<Int, SensorEvent2>,
    val counts: Map<Int, Int>
) {
    /** The end of the period in milliseconds, the clock frame timestamps use. */
    val lastTimeStampMs: Long
        get() = lastTimestamp / 1_000

    fun id(): Int = id

    fun timestampMs(): Long = lastTimeStampMs

    fun toJson(): JSONObject = JSONObject().apply {
        put("id", id)
        put("start", startTimestamp)
        put("end", lastTimestamp)
        put("events", JSONArray().apply {
            events.values.forEach { event ->
                put(JSONObject().apply {
                    put("type", event.type)
                    put("values", JSONArray(event.values.map { it.toDouble() }))
                    put("count", counts[event.type] ?: 0)
                })
            }
        })
    }

    override fun toString(): String = "SensorSample(id=$id, types=${events.keys})"
}
