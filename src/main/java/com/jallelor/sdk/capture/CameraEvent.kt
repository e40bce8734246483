package com.jallelor.sdk.capture

import com.jallelor.sdk.core.exception.JalleLorException

/** What the camera reports back to the session. */
sealed class CameraEvent {
    class Error(val exception: JalleLorException) : CameraEvent() {
        override fun toString() = "Error(${exception.reason})"
    }
}
