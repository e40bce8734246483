package com.jallelor.sdk.components

import android.graphics.RectF
import com.jallelor.sdk.camera.SensorSample
import com.jallelor.sdk.core.FrameType
import com.jallelor.sdk.encoder.EncoderType

/**
 * One encoded frame ready to send: its bytes and capture time (ms), the motion samples recorded
 * before it, the stream it belongs to, its signature by the device key (null when the device cannot
 * sign), the codec, whether it is an authentication or supplementary frame, and whether it is the
 * last one. rect is the face position as fractions of the frame, when known. Telemetry goes with
 * the last frame.
 */
class FrameData(
    val bytes: ByteArray,
    val timestampMs: Long,
    val sensorSamples: List<SensorSample>,
    val streamId: String?,
    val signature: ByteArray?,
    val encoderType: EncoderType,
    val frameType: FrameType,
    val isLast: Boolean,
    val rect: RectF? = null,
    val isFirst: Boolean = false
) {
    val sendTelemetry: Boolean
        get() = isLast
}
