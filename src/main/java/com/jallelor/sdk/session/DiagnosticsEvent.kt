package com.jallelor.sdk.session

import android.util.Size
import com.jallelor.sdk.model.FrameResult

/** Diagnostics from the scan screen. */
sealed class DiagnosticsEvent {
    /** The streamed crop, the preview size it is taken from and the preview rotation in degrees. */
    class VideoFramePreview(val frameSize: Size, val frame: FrameResult, val rotation: Int) : DiagnosticsEvent()
}
