package com.jallelor.sdk.codec

import android.media.MediaCodecInfo
import com.jallelor.sdk.encoder.EncoderType
import org.json.JSONObject

/**
 * How the server wants frames encoded: the codec, the raw input colour format handed to it, and
 * the bit rate, frame rate and key-frame interval in seconds.
 */
class EncoderInfo(
    private val encoderType: EncoderType,
    val format: Int,
    val bitRate: Int,
    val frameRate: Int,
    val keyFrameInterval: Int
) {
    fun encoderType(): EncoderType = encoderType

    companion object {
        fun fromJson(json: JSONObject): EncoderInfo = EncoderInfo(
            EncoderType.fromValue(json.optString("type", "h264")),
            if (json.optString("input", "semi_planar") == "planar") {
                MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar
            } else {
                MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar
            },
            json.optInt("bit_rate", 1_500_000),
            json.optInt("frame_rate", 30),
            json.optInt("key_frame_interval", 1)
        )
    }
}
