package com.jallelor.sdk.session

import com.jallelor.sdk.model.FrameResult

/** Frame quality reports from the scan screen. */
sealed class FrameQualityEvent {
    class FrameBytesReceived(val frame: FrameResult) : FrameQualityEvent()
}
