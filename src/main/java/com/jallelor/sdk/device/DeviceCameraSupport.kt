package com.jallelor.sdk.device

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager

/**
 * Decides which Android camera API to use for a camera.
 */
class DeviceCameraSupport(private val deviceProfile: DeviceProfile) {

    /**
     * camera2 is used unless the device profile rules it out or the camera only offers the LEGACY
     * hardware level, which is the old API behind the camera2 interface.
     */
    fun isCamera2Supported(context: Context, cameraId: String): Boolean {
        if (deviceProfile.forceLegacyCamera) return false
        return try {
            val manager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            val level = manager.getCameraCharacteristics(cameraId)
                .get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)
            level != null && level != CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY
        } catch (e: Exception) {
            false
        }
    }
}
