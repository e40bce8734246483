package com.jallelor.sdk.cameray

import android.util.Size

/**
 * How the chosen camera is driven: its id, which Android camera API runs it, the preview size and
 * whether its automatic exposure can be locked.
 */
data class CameraConfig(
    val cameraId: String,
    val usesCamera2: Boolean,
    val previewSize: Size,
    val supportsExposureLock: Boolean
)
