package com.jallelor.sdk.session

/** Capture steps the scan screen completes. */
sealed class CaptureEvent {
    /** The get-ready countdown ended with the face in place; scanning may begin. */
    object SupplementaryDataCaptured : CaptureEvent()
}
