package com.jallelor.sdk.encoder

/** The session's video encoder component. */
interface EncoderService {
    fun stop()
}
