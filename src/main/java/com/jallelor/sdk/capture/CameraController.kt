package com.jallelor.sdk.capture

/** The session's camera component. */
interface CameraController {
    fun stop()
}
