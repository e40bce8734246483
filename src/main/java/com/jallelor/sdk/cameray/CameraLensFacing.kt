package com.jallelor.sdk.cameray

/**
 * Which way a camera faces. value is the code sent to the scan server with each frame.
 */
enum class CameraLensFacing(val value: Int) {
    FRONT(0),
    BACK(1),
    EXTERNAL(2)
}
