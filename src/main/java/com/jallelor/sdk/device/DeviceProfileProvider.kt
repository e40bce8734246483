package com.jallelor.sdk.device

import android.os.Build

/**
 * Builds the profile of the current device once and hands out the same instance afterwards.
 */
class DeviceProfileProvider private constructor() {

    private val profile: DeviceProfile by lazy {
        val manufacturer = Build.MANUFACTURER ?: ""
        val model = Build.MODEL ?: ""
        DeviceProfile(
            manufacturer = manufacturer,
            model = model,
            sdkInt = Build.VERSION.SDK_INT,
            // camera2 on Android 5.x is often a thin layer over the old API and misreports its
            // capabilities, so those devices use the old camera API directly.
            forceLegacyCamera = Build.VERSION.SDK_INT < Build.VERSION_CODES.M,
            luxCalibration = 1.0f,
            unsupportedEncoders = emptySet()
        )
    }

    fun getDeviceProfile(): DeviceProfile = profile

    companion object {
        private val shared by lazy { DeviceProfileProvider() }

        fun getInstance(): DeviceProfileProvider = shared
    }
}
