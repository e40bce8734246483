package com.jallelor.sdk.encoder

import com.jallelor.sdk.core.exception.JalleLorException

/** What the encoder reports: session start and completion, errors and encoded frames. */
sealed class EncoderResult {
    object SessionStartEvent : EncoderResult()

    object SessionCompleteEvent : EncoderResult()

    class ErrorEvent(val exception: JalleLorException) : EncoderResult()
}

class EncodedOutputEvent(val frame: EncodedFrame) : EncoderResult()
