package com.jallelor.sdk.capture

/**
 * Requests to the camera: open or close the preview, hand a frame buffer back for reuse, or
 * report an error found elsewhere.
 */
sealed class CameraAction {
    object Open : CameraAction()

    object Close : CameraAction()

    class FrameData(private val frame: ByteArray) : CameraAction() {
        fun frame(): ByteArray = frame
    }

    class Error(private val cause: Throwable) : CameraAction() {
        fun cause(): Throwable = cause
    }
}
