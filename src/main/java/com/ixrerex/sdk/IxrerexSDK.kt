/*
 * Host app checks before a scan: platform support by API level and a camera's presence, and which
 * required runtime permissions are still missing.
 */
package com.ixrerex.sdk

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.camera2.CameraManager
import androidx.core.content.ContextCompat

/** Checks the host app makes before starting a document scan. */
object IxrerexSDK {
    private val REQUIRED_PERMISSIONS = arrayOf(Manifest.permission.CAMERA)

    /** A scan needs Android 6 or later and a camera. */
    @JvmStatic
    fun isSupportedPlatform(context: Context): Boolean {
        // Android versions below 6 (API 23) are unsupported.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) return false
        // No camera service counts as unsupported.
        val manager = context.getSystemService(Context.CAMERA_SERVICE) as? CameraManager ?: return false
        // cameraIdList can throw; any exception counts as no camera.
        return try {
            manager.cameraIdList.isNotEmpty()
        } catch (e: Exception) {
            false
        }
    }

    @JvmStatic
    fun hasAllRequiredPermissions(context: Context): Boolean = getMissingPermissions(context).isEmpty()

    /**
     * Returns only the permissions not yet granted, so an empty array means all are granted, which
     * hasAllRequiredPermissions relies on.
     */
    @JvmStatic
    fun getMissingPermissions(context: Context): Array<String> =
        REQUIRED_PERMISSIONS.filter {
            ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }.toTypedArray()
}
