package com.jallelor.sdk.capture

import com.jallelor.sdk.cameray.CameraLensFacing

/**
 * The camera in use: its id, the way it faces, the angle its sensor is mounted at (0, 90, 180 or
 * 270 degrees clockwise) and its focal length in millimetres.
 */
data class CameraInfo(
    val cameraId: String,
    val cameraLensFacing: CameraLensFacing,
    val sensorOrientation: Int,
    val focalLength: Double
)
