package com.jallelor.sdk.profile

import com.jallelor.sdk.device.DeviceProfile

/**
 * Corrections for the device's sensors: light sensor readings are scaled to a reference device.
 */
class DeviceCalibration(private val deviceProfile: DeviceProfile) {
    fun calibrateLux(lux: Float): Float = lux * deviceProfile.luxCalibration
}
