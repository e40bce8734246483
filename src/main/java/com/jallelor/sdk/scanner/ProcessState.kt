package com.jallelor.sdk.scanner

/** The liveness scan's progress as the scan screen shows it. */
enum class ProcessState {
    NO_FACE,
    TOO_FAR,
    TOO_CLOSE,
    FACE,
    FINISHED
}
