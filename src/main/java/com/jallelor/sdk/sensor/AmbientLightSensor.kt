/*
 * Registers itself as a light-sensor listener between start and stop. It keeps only the first
 * value of the latest event, which currentBrightness can read from any thread.
 */
package com.jallelor.sdk.sensor

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

/** Follows the ambient light sensor; the reading is in lux and 0 until the first event. */
class AmbientLightSensor(context: Context) : SensorEventListener {
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    /**
     * Null on devices without a light sensor; start then registers nothing and the reading stays
     * 0.
     */
    private val sensor: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT)

    @Volatile
    private var lux = 0f

    fun start() {
        sensor?.let { sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_NORMAL) }
    }

    fun stop() {
        sensorManager.unregisterListener(this)
    }

    fun currentBrightness(): Float = lux

    override fun onSensorChanged(event: SensorEvent) {
        if (event.values.isNotEmpty()) lux = event.values[0]
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
}
