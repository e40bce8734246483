package com.jallelor.sdk.camera

/**
 * One motion sensor reading: the Sensor.TYPE_* value, the sensor's name, its normalised values and
 * its time in microseconds of SystemClock.elapsedRealtime.
 */
class SensorEvent2(
    val type: Int,
    val name: String,
    val values: FloatArray,
    val timestamp: Long
)
