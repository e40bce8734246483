/*
 * Drives one websocket scan stream. start opens a WebSocketTransport, and its onOpen reports the
 * connection and sends the claim. sendFrame wraps each frame, with the current quality, rotation
 * and lens, into a capture packet, and complete and finish tell the server the stream is done.
 * Decoded server messages reach the handlers map through the messenger's dispatcher, and the
 * handlers set up in init turn them into listener calls. Quality, rotation and the frame index are
 * kept between calls, so setRotation and setQuality apply to every frame sent after them.
 */
package com.jallelor.sdk.streaming

import android.content.Context
import android.graphics.RectF
import com.jallelor.sdk.abstract_.StreamMessenger
import com.jallelor.sdk.camera.CameraOptions
import com.jallelor.sdk.camera.SensorSample
import com.jallelor.sdk.cameray.CameraLensFacing
import com.jallelor.sdk.claim.ClaimResponse
import com.jallelor.sdk.core.FrameType
import com.jallelor.sdk.core.exception.JalleLorException
import com.jallelor.sdk.core.exception.NetworkException
import com.jallelor.sdk.core.exception.UnexpectedErrorException
import com.jallelor.sdk.encoder.EncoderType
import com.jallelor.sdk.network.model.proto.ClientStatus
import com.jallelor.sdk.private_.StreamMessageCodec
import com.jallelor.sdk.protocol.Outcome
import com.jallelor.sdk.protocol.Packet
import com.jallelor.sdk.protocol.Value
import com.jallelor.sdk.resolver.PacketCodeResolver
import com.jallelor.sdk.result.StreamResult
import com.jallelor.sdk.session.AssuranceInfo
import com.jallelor.sdk.session2.TelemetryCollector
import com.jallelor.sdk.session3.PacketDispatcher
import com.jallelor.sdk.websocket.Transport
import com.jallelor.sdk.websocket.WebSocketTransport
import kotlin.reflect.KClass
import org.json.JSONObject

/**
 * One scan stream to the server at streamingUrl: connect, claim with the device information,
 * send the encoded frames, then wait for the verdict. Everything the server says is reported to
 * the listener. The message format is described in [StreamMessageCodec].
 */
internal class StreamingSession(
    private val context: Context,
    private val streamingUrl: String,
    var token: String,
    private val networkOptions: CameraOptions.ClientOptions,
    private val listener: StreamingListener
) {
    /**
     * Receives everything the stream reports. onError is reached from socket failures, send
     * failures, unreadable messages, server error messages, a claim answer without a payload and
     * the messenger's timeout.
     */
    interface StreamingListener {
        fun onConnecting()

        fun onConnected()

        fun onClaimed(claimResponse: ClaimResponse)

        fun onProgress(progress: Double)

        fun onResult(result: StreamResult)

        fun onCompleted()

        fun onDisconnected()

        fun onError(e: JalleLorException)
    }

    /**
     * Keyed by the Outcome subclass a decoded message belongs to; the same map is handed to the
     * dispatcher below and then filled in init.
     */
    private val handlers = HashMap<KClass<*>, (Outcome) -> Unit>()
    private val codec = StreamMessageCodec()
    /**
     * The third argument runs when no answer comes in time and reports it as a network error.
     */
    private val protocol = StreamMessenger(
        networkOptions,
        0,
        { _ -> listener.onError(NetworkException(context, "No answer from the scan server")) },
        codec,
        PacketCodeResolver(),
        PacketDispatcher(handlers)
    )
    private var transport: WebSocketTransport? = null
    private var clientInfo: AssuranceInfo? = null
    private var quality = 100
    private var lensFacing = CameraLensFacing.FRONT
    private var rotation = 0
    /**
     * Advanced once for each sendFrame call that gets past the connection check, so it is both the
     * next frame's index and the count sent by complete.
     */
    private var frameIndex = 0
    /**
     * Set once by close. The socket callbacks check it so that a stream closed on purpose does not
     * also report a disconnect or failure.
     */
    @Volatile
    private var closed = false

    init {
        // Answers to requests go to the callbacks registered with them; unasked payloads carry
        // the processing progress.
        val answerHandler = handlers.getValue(Outcome.PayloadResult::class)
        handlers[Outcome.PayloadResult::class] = { outcome ->
            val result = outcome as Outcome.PayloadResult
            if (result.id == 0 && result.code == CODE_PROGRESS) {
                // For example {"progress":0.4} becomes 40 below; a missing or non-JSON payload
                // counts as 0.
                val progress = (result.payload as? Value.JsonValue)?.value?.optDouble("progress", 0.0) ?: 0.0
                protocol.setServerProgress((progress * 100).toInt())
                listener.onProgress(protocol.serverProgress())
            } else {
                answerHandler(result)
            }
        }
        // Status 0 is a pass with no failure message. Any other status uses the feedback code as
        // the message as well, e.g. status 3 with code "x" gives StreamResult(false, "x", "x").
        handlers[Outcome.UserFeedback::class] = { outcome ->
            val feedback = outcome as Outcome.UserFeedback
            listener.onResult(
                StreamResult(
                    feedback.status == 0,
                    feedback.userFeedbackCode.takeIf { it.isNotEmpty() },
                    if (feedback.status == 0) null else feedback.userFeedbackCode
                )
            )
        }
        // A status message is reported as completed whatever its code.
        handlers[Outcome.StatusCode::class] = { listener.onCompleted() }
        handlers[Outcome.ErrorCode2::class] = { outcome ->
            listener.onError(NetworkException(context, "Scan server error ${(outcome as Outcome.ErrorCode2).internalCode}"))
        }
    }

    private val socketListener = object : Transport.Listener {
        // The claim is tried on every open, but claim() does nothing until device information has
        // been given to start.
        override fun onOpen() {
            listener.onConnected()
            claim()
        }

        override fun onClosing(reason: String, code: Int) = Unit

        override fun onClosed() {
            if (!closed) listener.onDisconnected()
        }

        override fun onFailure(message: String) {
            if (!closed) listener.onError(NetworkException(context, message))
        }

        // Decoding and dispatch happen in the messenger; its failure callback is reported as an
        // unexpected error.
        override fun onMessage(data: ByteArray) {
            protocol.receive(data) { e -> listener.onError(UnexpectedErrorException(context, e)) }
        }
    }

    /** Connects and claims. The device information given here, or earlier, goes with the claim. */
    fun start(info: AssuranceInfo? = null) {
        // A later call without info keeps the earlier information.
        if (info != null) clientInfo = info
        // An existing transport is reused: only the claim is sent again, and it still waits for
        // the socket to be open.
        if (transport != null) {
            claim()
            return
        }
        listener.onConnecting()
        // The messenger's frame count starts over for each new connection.
        protocol.resetFrameCount()
        transport = WebSocketTransport(streamingUrl, context, networkOptions).also { it.connect(socketListener) }
    }

    private fun claim() {
        val info = clientInfo ?: return
        val socket = transport ?: return
        // Returns silently when there is no device information, no transport or the socket is not
        // yet open; onOpen calls this again once the socket opens.
        if (!socket.open) return
        protocol.send(
            Packet.DataPacket(info, JSONObject().put("token", token)),
            socket,
            { answer ->
                val claim = (answer.payload as? Value.JsonValue)?.value
                // An answer without a JSON payload counts as a refused claim.
                if (claim == null) {
                    listener.onError(NetworkException(context, "The scan server refused the claim"))
                } else {
                    listener.onClaimed(ClaimResponse.fromJson(claim))
                }
            },
            { e -> listener.onError(NetworkException(context, e)) }
        )
    }

    fun setQuality(quality: Int) {
        this.quality = quality
    }

    fun setRotation(lensFacing: CameraLensFacing, angleDegrees: Int) {
        this.lensFacing = lensFacing
        this.rotation = angleDegrees
    }

    /** The number of authentication frames the stream will carry. */
    fun setFrameCount(count: Int) {
        // Zero or negative counts are ignored, leaving the previous expectation.
        if (count > 0) protocol.setExpectedFrames(count)
    }

    /**
     * Sends one frame. When the options ask for it, the frame data is sealed with a key derived
     * from the token and every frame sent before it.
     */
    @Throws(JalleLorException::class)
    fun sendFrame(
        bytes: ByteArray,
        timestampMs: Long,
        sensorSamples: List<SensorSample>,
        rect: RectF?,
        signature: String,
        isLast: Boolean,
        isFirst: Boolean,
        sendTelemetry: Boolean,
        telemetry: TelemetryCollector.TelemetryPayload?,
        encoderType: EncoderType = EncoderType.H264,
        frameType: FrameType = FrameType.AUTHENTICATION
    ) {
        // Unlike the other send methods, which return quietly, a missing transport (never started
        // or already closed) throws here.
        val socket = transport ?: throw NetworkException(context, "Not connected to the scan server")
        val data = if (networkOptions.encryptFrames) {
            try {
                // Any exception from the key derivation surfaces as UnexpectedErrorException,
                // keeping to the declared JalleLorException.
                protocol.applyKeyParts(bytes, isLast, token)
            } catch (e: Exception) {
                throw UnexpectedErrorException(context, e)
            }
        } else bytes
        // The index is taken and advanced before sending, so a failed send still uses it up. Index
        // 0 or isFirst marks the frame "first"; otherwise the signature is sent, or none when it
        // is empty.
        val index = frameIndex++
        protocol.send(
            Packet.CapturePacket(
                token, index, lensFacing, rotation, encoderType, quality, lensFacing == CameraLensFacing.FRONT,
                sensorSamples, frameType, rect, timestampMs, if (isFirst || index == 0) "first" else signature.ifEmpty { null }, data
            ),
            socket,
            null,
            { e -> listener.onError(NetworkException(context, e)) }
        )
        // Only authentication frames count toward the expected total set by setFrameCount.
        if (frameType == FrameType.AUTHENTICATION) protocol.countSentFrame()
        // Telemetry goes as its own packet right after the frame.
        if (sendTelemetry && telemetry != null) {
            protocol.send(Packet.TelemetryPacket(telemetry), socket, null) { e ->
                listener.onError(NetworkException(context, e))
            }
        }
    }

    /** Tells the server every frame has been sent. */
    fun complete() {
        val socket = transport ?: return
        // The sequence is the number of frames sent, e.g. 3 after three sendFrame calls.
        protocol.send(Packet.SequencedPacket(System.currentTimeMillis(), frameIndex), socket, null) { e ->
            listener.onError(NetworkException(context, e))
        }
    }

    /** Ends the stream early with the given reason code. */
    fun reportError(code: String) {
        // The abort text is the reason code; nothing is sent before start or after close.
        val socket = transport ?: return
        protocol.send(Packet.TextPacket(code), socket, null) { e -> listener.onError(NetworkException(context, e)) }
    }

    fun finish(message: String?, code: Int) {
        // With no message the numeric code is sent as text, e.g. code 5 sends "5". The abort goes
        // out before close drops the transport.
        reportError(message ?: code.toString())
        close()
    }

    fun close() {
        // Only the first call does anything.
        if (closed) return
        closed = true
        // Stops the messenger's timeout so it cannot report an error after close.
        protocol.stopTimeout()
        // The CLIENT_OK text goes only over a socket that is still open. The transport is then
        // dropped, so later sends do nothing and sendFrame throws.
        transport?.let { if (it.open) it.sendText(ClientStatus.CLIENT_OK.name) }
        transport = null
    }

    private companion object {
        /**
         * Matches the code 1 that the server puts on unasked progress payloads with id 0.
         */
        const val CODE_PROGRESS = 1
    }
}
