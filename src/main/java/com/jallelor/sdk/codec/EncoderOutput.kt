package com.jallelor.sdk.codec

/**
 * A block of video data with its presentation time in microseconds: a raw frame going into the
 * encoder, or what the encoder gives back. A header block carries the codec configuration that
 * must precede the first frame.
 */
class EncoderOutput(
    val data: ByteArray,
    private val header: Boolean,
    val presentationTimeUs: Long
) {
    fun isHeader(): Boolean = header
}
