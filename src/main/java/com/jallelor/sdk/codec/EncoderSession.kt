package com.jallelor.sdk.codec

import android.media.MediaCodec
import android.util.Size
import com.jallelor.sdk.class_.VideoEncoder
import java.util.UUID

/**
 * One encoding run at the preview size. Output blocks flagged as codec configuration are passed
 * on as headers. After stop, frames are refused and the listener hears onComplete.
 */
class EncoderSession(
    private val previewSize: Size,
    private val listener: EncoderSessionListener,
    private val encoderInfo: EncoderInfo
) {
    interface EncoderSessionListener {
        fun onFrameEncoded(encoderOutput: EncoderOutput)

        fun onComplete()

        fun onError(exception: Exception)
    }

    val sessionId: UUID = UUID.randomUUID()

    @Volatile
    private var active = false

    private val encoder = VideoEncoder(
        encoderInfo.encoderType().mimeType,
        previewSize.width,
        previewSize.height,
        encoderInfo.format,
        encoderInfo.bitRate,
        encoderInfo.frameRate,
        encoderInfo.keyFrameInterval,
        object : VideoEncoder.Listener {
            override fun onOutput(data: ByteArray, info: MediaCodec.BufferInfo) {
                val header = info.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG != 0
                listener.onFrameEncoded(EncoderOutput(data, header, info.presentationTimeUs))
            }

            override fun onError(e: Exception) {
                listener.onError(e)
            }
        }
    )

    /** Starts the encoder; a device without a matching encoder is reported to the listener. */
    fun start() {
        try {
            encoder.start()
            active = true
        } catch (e: Exception) {
            active = false
            listener.onError(e)
        }
    }

    fun isActive(): Boolean = active

    @Throws(EncoderException::class)
    fun submit(frame: EncoderOutput) {
        if (!active) throw EncoderException("Encoder session $sessionId is not active")
        encoder.encode(frame.data, frame.presentationTimeUs)
    }

    fun stop() {
        val wasActive = active
        active = false
        encoder.release()
        if (wasActive) listener.onComplete()
    }
}
