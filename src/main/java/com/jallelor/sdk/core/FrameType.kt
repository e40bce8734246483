package com.jallelor.sdk.core

/** Whether a frame is part of the check itself or an extra frame sent alongside it. */
enum class FrameType(val value: String) {
    AUTHENTICATION("authentication"),
    SUPPLEMENTARY("supplementary")
}
