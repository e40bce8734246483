package com.jallelor.sdk.encoder

import com.jallelor.sdk.capture.CameraFrame

/** Work for the encoder. */
sealed class EncoderEvent {
    /**
     * A frame to encode. frameIndex is the number of frames the scan needs in all; supplementary
     * frames are encoded but not counted toward it.
     */
    class FrameEncodedEvent(val frame: CameraFrame, val supplementary: Boolean, val frameIndex: Int) : EncoderEvent()
}
