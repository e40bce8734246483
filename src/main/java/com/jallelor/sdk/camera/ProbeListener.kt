package com.jallelor.sdk.camera

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener

/**
 * Registered only for a moment to learn whether a sensor accepts listeners; its readings are not
 * used.
 */
internal class ProbeListener : SensorEventListener {
    override fun onSensorChanged(event: SensorEvent?) = Unit

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
}
