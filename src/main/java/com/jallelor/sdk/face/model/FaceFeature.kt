package com.jallelor.sdk.face.model

import android.graphics.RectF

/**
 * A detected face: its bounds in image pixels, the detector's confidence (0 to 1), the distance
 * between the eyes and the head pose in degrees (yaw left/right, pitch up/down, roll tilt).
 */
data class FaceFeature(
    val bounds: RectF,
    val confidence: Float,
    val eyesDistance: Float,
    val yaw: Float,
    val pitch: Float,
    val roll: Float,
    val imageWidth: Int,
    val imageHeight: Int
) {
    /** The bounds as fractions of the image size. */
    fun normalizedBounds(): RectF = RectF(
        bounds.left / imageWidth,
        bounds.top / imageHeight,
        bounds.right / imageWidth,
        bounds.bottom / imageHeight
    )
}
