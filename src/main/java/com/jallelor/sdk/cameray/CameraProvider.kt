/*
 * Maps each camera2 camera id to a CameraLensFacing and returns a CameraApi for the first match,
 * trying the wanted facings in the order given. A matching id runs on Camera2Api when
 * DeviceCameraSupport accepts it, and on Camera1Api otherwise. If no camera2 id matches, the
 * legacy camera list is searched by facing in the same order. When that also finds nothing, a
 * CameraException is thrown.
 */
package com.jallelor.sdk.cameray

import android.content.Context
import android.hardware.Camera
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import com.jallelor.sdk.capture.CameraInfo
import com.jallelor.sdk.core.exception.CameraException
import com.jallelor.sdk.device.DeviceCameraSupport
import com.jallelor.sdk.device.DeviceProfile

/**
 * Picks the camera for a scan: the first camera facing one of the wanted ways, in the order given,
 * driven through camera2 where the device supports it and through the old API otherwise.
 */
internal class CameraProvider(
    private val deviceProfile: DeviceProfile,
    private val listener: CameraApi.Listener,
    private val cameraSupport: DeviceCameraSupport,
    private vararg val facing: CameraLensFacing
) {

    /**
     * Tablets are held in landscape, where a front camera is often mounted on the long edge; the
     * orientation it reports covers that, so tablets take the same choice as phones.
     */
    fun getPreferredCamera(context: Context, isTablet: Boolean): CameraApi {
        val manager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        val ids = try {
            // If listing the ids fails, the list is left empty and the search falls through to the
            // legacy cameras.
            manager.cameraIdList.toList()
        } catch (e: Exception) {
            emptyList()
        }
        // The facing order takes priority over the id order. For example, with FRONT then BACK
        // wanted, and ids "0" facing back and "1" facing front, "1" is returned.
        for (wanted in facing) {
            for (id in ids) {
                val characteristics = manager.getCameraCharacteristics(id)
                if (lensFacingOf(characteristics.get(CameraCharacteristics.LENS_FACING)) != wanted) continue
                val info = CameraInfo(
                    cameraId = id,
                    cameraLensFacing = wanted,
                    sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION) ?: 0,
                    focalLength = characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS)
                        ?.firstOrNull()?.toDouble() ?: 0.0
                )
                return if (cameraSupport.isCamera2Supported(context, id)) {
                    Camera2Api(context, info, listener)
                } else {
                    // A numeric id is used as the legacy camera index. Otherwise the index of the
                    // first legacy camera facing the same way is used.
                    Camera1Api(info, id.toIntOrNull() ?: legacyIndexFor(wanted), listener)
                }
            }
        }
        val legacy = legacyCamera()
        if (legacy != null) return legacy
        // The message names each wanted facing, separated by slashes, and the device model.
        throw CameraException(context, "No ${facing.joinToString("/")} camera on ${deviceProfile.model}")
    }

    @Suppress("DEPRECATION")
    private fun legacyCamera(): CameraApi? {
        // EXTERNAL has no legacy index and is skipped. The first facing that has an index wins.
        for (wanted in facing) {
            val index = legacyIndexFor(wanted)
            if (index < 0) continue
            val cameraInfo = Camera.CameraInfo()
            Camera.getCameraInfo(index, cameraInfo)
            val info = CameraInfo(index.toString(), wanted, cameraInfo.orientation, 0.0)
            return Camera1Api(info, index, listener)
        }
        return null
    }

    @Suppress("DEPRECATION")
    private fun legacyIndexFor(wanted: CameraLensFacing): Int {
        if (wanted == CameraLensFacing.EXTERNAL) return -1
        val target = if (wanted == CameraLensFacing.FRONT) Camera.CameraInfo.CAMERA_FACING_FRONT else Camera.CameraInfo.CAMERA_FACING_BACK
        val info = Camera.CameraInfo()
        for (index in 0 until Camera.getNumberOfCameras()) {
            Camera.getCameraInfo(index, info)
            // The first index with the target facing wins.
            if (info.facing == target) return index
        }
        return -1
    }

    /**
     * An unknown value gives null, which matches no wanted facing.
     */
    private fun lensFacingOf(value: Int?): CameraLensFacing? = when (value) {
        CameraCharacteristics.LENS_FACING_FRONT -> CameraLensFacing.FRONT
        CameraCharacteristics.LENS_FACING_BACK -> CameraLensFacing.BACK
        CameraCharacteristics.LENS_FACING_EXTERNAL -> CameraLensFacing.EXTERNAL
        else -> null
    }
}
