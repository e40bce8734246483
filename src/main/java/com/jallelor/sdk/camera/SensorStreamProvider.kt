/*
 * Streams Android sensor readings into a shared flow, keeping hardware listeners registered only
 * while that flow has collectors. At construction it probes each required sensor once and
 * publishes the ones that accepted a listener to sensorsAvailable. A coroutine then pairs the
 * sampling period with subscriber presence, and each distinct pair first unregisters every
 * listener and re-registers only when collectors exist. Readings are normalised and re-timestamped
 * before emission, and doStop unregisters everything.
 */
package com.jallelor.sdk.camera

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

import com.jallelor.sdk.device.SensorHardware
import com.jallelor.sdk.utils.BaseCoroutineScope
import com.jallelor.sdk.utils.OrientationMath
import com.jallelor.sdk.animation.CameraSessionHelper

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class SensorStreamProvider(
    context: Context,
    private val sensorEvents: MutableSharedFlow<SensorEvent2>,
    private val sensorsAvailable: MutableStateFlow<SensorTypes>,
    private val sensorsRequired: SensorTypes,
    private val sensorsSamplingPeriodUs: StateFlow<Long>,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) : BaseCoroutineScope(defaultDispatcher), SensorHardware {

    companion object {
        private val accelerationSensorTypes = setOf(
            Sensor.TYPE_ACCELEROMETER,
            Sensor.TYPE_GRAVITY,
            Sensor.TYPE_LINEAR_ACCELERATION
        )
    }

    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    // true while sensorEvents has subscribers, false otherwise
    private val availabilityFlow: Flow<Boolean> = sensorEvents
        .subscriptionCount
        .map { it > 0 }
        .distinctUntilChanged()

    // probe available sensors
    private val probeListener = ProbeListener()

    // sample events stream
    private val sensorListener = object : SensorEventListener {
        // The timestamp is divided by 1000, turning Android's nanoseconds into microseconds, so
        // 2_000_000_000 becomes 2_000_000; tryEmit never suspends, and the event is dropped when
        // it cannot be accepted.
        override fun onSensorChanged(event: SensorEvent?) {
            if (event != null) {
                val type = event.sensor.type
                val name = event.sensor.name
                val values = normalizeValues(event.sensor.type, event.values)
                sensorEvents.tryEmit(SensorEvent2(type, name, values, event.timestamp / 1000))
            }
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        }
    }

    init {
        probeAvailableSensors()

        // manage sensor listeners in response to sampling period and subscriber changes
        launch {
            // combine waits for a value from both sources, and distinctUntilChanged on the pair
            // skips repeats, so listeners are reset only when the period or subscriber presence
            // actually changes.
            sensorsSamplingPeriodUs.combine(availabilityFlow) { period, available ->
                period to available
            }.distinctUntilChanged().collect { (period, available) ->
                unregisterSensorListeners()
                if (available) {
                    registerSensorListeners(period)
                }
            }
        }
    }

    /**
     * A sensor counts as available only when registerListener returns true, and each probe
     * registration is removed straight away, leaving no probe listener active.
     */
    private fun probeAvailableSensors() {
        val available = mutableSetOf<Int>()
        sensorsRequired.types.forEach { type ->
            val sensor = sensorManager.getDefaultSensor(type) ?: return@forEach
            if (sensorManager.registerListener(probeListener, sensor, SensorManager.SENSOR_DELAY_NORMAL)) {
                CameraSessionHelper.onSensorProbe(this)
                "SensorSampling: Sensor Available=" + sensor.name
                available.add(type)
            }
            sensorManager.unregisterListener(probeListener, sensor)
        }
        // The whole set is replaced, so types without a default sensor or failing registration are
        // absent rather than marked false.
        sensorsAvailable.value = SensorTypes(available)
    }

    /**
     * Only types that have a default sensor are unregistered, matching those that
     * registerSensorListeners could have registered.
     */
    private fun unregisterSensorListeners() {
        sensorsRequired.types.forEach { type ->
            val sensor = sensorManager.getDefaultSensor(type) ?: return@forEach
            sensorManager.unregisterListener(sensorListener, sensor)
        }
    }

    override fun doStop() {
        unregisterSensorListeners()
    }

    /**
     * Normalises sensor values:
     * * Acceleration, such as gravity, to units of 1g (9.81 m/s²)
     * * Rotation vector to orientation values
     */
    private fun normalizeValues(type: Int, values: FloatArray): FloatArray = when {
        accelerationSensorTypes.contains(type) -> FloatArray(values.size) { i -> values[i] / 9.81f }
        type == Sensor.TYPE_ROTATION_VECTOR -> OrientationMath.getOrientationFromRotationVector(values)
        else -> values
    }

    private fun registerSensorListeners(samplePeriod: Long) {
        // A zero period returns before any registration, so sensors stay off even while collectors
        // exist.
        if (samplePeriod == 0L) return
        CameraSessionHelper.onSensorProbe(this)
        sensorsRequired.types.forEach { type ->
            val sensor = sensorManager.getDefaultSensor(type) ?: return@forEach
            // The period is passed as microseconds after narrowing to Int, and the boolean result
            // is ignored.
            sensorManager.registerListener(
                sensorListener,
                sensor,
                samplePeriod.toInt()
            )
        }
    }
}
