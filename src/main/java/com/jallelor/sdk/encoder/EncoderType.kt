package com.jallelor.sdk.encoder

/**
 * A video codec the scan stream can be encoded with: its MediaCodec mime type and the name the
 * scan server uses for it.
 */
enum class EncoderType(val mimeType: String, val value: String) {
    H264("video/avc", "h264"),
    VP8("video/x-vnd.on2.vp8", "vp8");

    companion object {
        fun fromValue(value: String?): EncoderType = values().firstOrNull { it.value == value } ?: H264
    }
}
