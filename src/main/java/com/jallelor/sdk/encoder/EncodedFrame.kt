package com.jallelor.sdk.encoder

/**
 * One encoded frame ready to stream, with the capture time (ms) of the camera frame it came from.
 */
class EncodedFrame(
    private val data: ByteArray,
    private val last: Boolean,
    private val timestampMs: Long,
    private val supplementary: Boolean
) {
    fun frame(): ByteArray = data

    fun isLast(): Boolean = last

    fun getTimestampMs(): Long = timestampMs

    fun isSupplementary(): Boolean = supplementary
}
