package com.jallelor.sdk.private_

import com.jallelor.sdk.protocol.Outcome
import com.jallelor.sdk.protocol.Packet
import com.jallelor.sdk.protocol.Value
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import org.json.JSONArray
import org.json.JSONObject

/**
 * The scan stream's message format. Every websocket message is a 4-byte big-endian header
 * length, a UTF-8 JSON header, then the payload bytes (frame data; empty for other messages).
 *
 * Client messages carry "type" (claim, frame, abort, lux, telemetry, sequence) and "id", the
 * message id a reply refers back to. Server messages are:
 * - {"type":"payload","id":n,"code":c,"payload":{..}}: an answer to message n (code 0, the claim),
 *   or with id 0 unasked data (code 1, processing progress {"progress":0.4});
 * - {"type":"feedback","status":s,"retryable":b,"feedback_code":".."}: the verdict, status 0 passed;
 * - {"type":"status","code":c}: the stream ends with this status;
 * - {"type":"error","code":".."}: the server failed.
 */
internal class StreamMessageCodec {

    /** Encodes a client packet under the message id. */
    fun encode(packet: Packet, messageId: Int): ByteArray {
        val header = JSONObject().put("id", messageId)
        var payload = ByteArray(0)
        when (packet) {
            is Packet.DataPacket -> header.put("type", "claim")
                .put("client", packet.data.toJson())
                .put("params", packet.paramsJSON)
            is Packet.CapturePacket -> {
                header.put("type", "frame")
                    .put("token", packet.token)
                    .put("index", packet.index)
                    .put("lens", packet.cameraLensFacing.value)
                    .put("rotation", packet.rotation)
                    .put("encoder", packet.encoderType.value)
                    .put("quality", packet.quality)
                    .put("mirrored", packet.mirrored)
                    .put("frame_type", packet.frameType.value)
                packet.events?.let { samples -> header.put("sensors", JSONArray(samples.map { it.toJson() })) }
                packet.bounds?.let { header.put("bounds", JSONArray(listOf(it.left, it.top, it.right, it.bottom).map(Float::toDouble))) }
                packet.timestamp?.let { header.put("timestamp", it) }
                packet.source?.let { header.put("source", it) }
                payload = packet.data
            }
            is Packet.TextPacket -> header.put("type", "abort").put("text", packet.text ?: JSONObject.NULL)
            is Packet.LuxPacket -> header.put("type", "lux").put("lux", packet.luxData.toJson())
            is Packet.TelemetryPacket -> header.put("type", "telemetry").put("data", packet.telemetryData.toJson())
            is Packet.SequencedPacket -> header.put("type", "sequence")
                .put("timestamp", packet.timestamp)
                .put("sequence", packet.sequence)
        }
        val headerBytes = header.toString().toByteArray(Charsets.UTF_8)
        return ByteArrayOutputStream(4 + headerBytes.size + payload.size).use { out ->
            out.write(ByteBuffer.allocate(4).putInt(headerBytes.size).array())
            out.write(headerBytes)
            out.write(payload)
            out.toByteArray()
        }
    }

    /** Decodes a server message; anything unreadable is the empty outcome. */
    fun decode(data: ByteArray): Outcome {
        if (data.size < 4) return Outcome.EmptyOutcome
        val length = ByteBuffer.wrap(data, 0, 4).int
        if (length <= 0 || length > data.size - 4) return Outcome.EmptyOutcome
        val header = try {
            JSONObject(String(data, 4, length, Charsets.UTF_8))
        } catch (e: Exception) {
            return Outcome.EmptyOutcome
        }
        return when (header.optString("type")) {
            "payload" -> Outcome.PayloadResult(
                header.optInt("id"),
                header.optJSONObject("payload")?.let { Value.JsonValue(it) } ?: Value.NullValue,
                header.optInt("code")
            )
            "feedback" -> Outcome.UserFeedback(
                header.optInt("status"),
                header.optBoolean("retryable"),
                header.optString("feedback_code")
            )
            "status" -> Outcome.StatusCode(header.optInt("code"))
            "error" -> Outcome.ErrorCode2(header.optString("code"))
            else -> Outcome.EmptyOutcome
        }
    }
}
