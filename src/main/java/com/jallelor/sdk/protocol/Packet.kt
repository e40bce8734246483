/*
 * Declares the closed set of packet kinds, each a plain holder of its constructor values; since
 * Packet is sealed, a when over it can cover every kind without an else branch.
 */
package com.jallelor.sdk.protocol

import android.graphics.RectF
import com.jallelor.sdk.cameray.CameraLensFacing
import com.jallelor.sdk.camera.SensorSample
import com.jallelor.sdk.encoder.EncoderType
import com.jallelor.sdk.core.FrameType
import com.jallelor.sdk.session2.TelemetryCollector
import com.jallelor.sdk.lux.LuxData
import com.jallelor.sdk.session.AssuranceInfo
import org.json.JSONObject

sealed interface Packet {
    class SequencedPacket(val timestamp: Long, val sequence: Int) : Packet

    /**
     * Carries one encoded frame in data with its capture settings; events, bounds, timestamp and
     * source may be null.
     */
    class CapturePacket(val token: String, val index: Int, val cameraLensFacing: CameraLensFacing, val rotation: Int, val encoderType: EncoderType, val quality: Int, val mirrored: Boolean, val events: List<SensorSample>?, val frameType: FrameType, val bounds: RectF?, val timestamp: Long?, val source: String?, val data: ByteArray) : Packet

    class DataPacket(val data: AssuranceInfo, val paramsJSON: JSONObject) : Packet

    /**
     * PacketCodeResolver returns a code only for this kind.
     */
    class TextPacket(val text: String?) : Packet

    class LuxPacket(val luxData: LuxData) : Packet

    class TelemetryPacket(val telemetryData: TelemetryCollector.TelemetryPayload) : Packet
}
