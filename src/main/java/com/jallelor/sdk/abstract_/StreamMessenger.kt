/*
 * Sends packets to the scan server, matches each reply to its request by message id, and runs a
 * timeout while any reply is awaited. send takes the next id, registers the reply callback (which
 * schedules the timer and records the packet's code), then encodes and sends. receive decodes
 * incoming bytes and hands them to the dispatcher, whose PayloadResult handler is onPayloadResult.
 * It also exposes the stream's frame counters and the server's progress.
 */
package com.jallelor.sdk.abstract_

import com.jallelor.sdk.camera.CameraOptions
import com.jallelor.sdk.errors.EncryptionException
import com.jallelor.sdk.protocol.Outcome
import com.jallelor.sdk.protocol.Packet
import com.jallelor.sdk.resolver.ConstProvider
import com.jallelor.sdk.session3.DataHasher
import com.jallelor.sdk.session3.PacketDispatcher
import com.jallelor.sdk.session3.TimeoutTimer
import com.jallelor.sdk.websocket.Transport

internal class StreamMessenger(
    options: CameraOptions.ClientOptions,
    private val do__3: Int,
    timeoutAction: (sessionId: String?) -> Unit,
    packetParser: com.jallelor.sdk.private_.StreamMessageCodec,
    constProvider: ConstProvider,
    packetHandler: PacketDispatcher
) {
    private var lastPacketCode: String? = null
    private val timeoutAction = timeoutAction
    private val packetParser = packetParser
    private val constProvider = constProvider
    private val packetHandler = packetHandler
    private val hasher = DataHasher()
    private val counters = StreamCounters()
    /**
     * Callbacks still waiting for a reply, keyed by message id; each entry is removed when its
     * result arrives.
     */
    private val callbacks = HashMap<Int, (result: Outcome.PayloadResult) -> Unit>()
    /**
     * timeoutSeconds is turned into milliseconds, so the default 10 gives 10000.
     */
    private val timer = TimeoutTimer(options.timeoutSeconds * 1000L)

    /**
     * Result packets are routed to onPayloadResult, which hands each one to the callback registered under
     * its id.
     */
    init {
        packetHandler.handlers[Outcome.PayloadResult::class] =
            { it: Outcome -> onPayloadResult(it as Outcome.PayloadResult) }
    }

    fun countSentFrame() {
        counters.countSentFrame()
    }

    fun resetFrameCount() {
        counters.reset()
    }

    fun sentFrameCount(): Int = counters.sentFrameCount()

    fun setExpectedFrames(count: Int) {
        counters.setExpectedFrames(count)
    }

    fun try__2(): Int = do__3

    fun startTimeout() {
        this.timer.schedule {
            // The action gets the code of the latest packet sent with a callback, or null if none
            // has been sent yet.
            timeoutAction.invoke(lastPacketCode)
        }
    }

    fun hasherPosition(): Long = hasher.position

    fun stopTimeout() {
        timer.cancel()
    }

    fun advanceHasherPosition(milliseconds: Long) {
        hasher.position = hasher.position + milliseconds
    }

    /**
     * Sent frames fill the first half of the progress: 30 of 60 expected frames gives 30 / 60 *
     * 0.5 = 0.25.
     */
    fun frameProgress(): Double = counters.cappedSentFrames().toDouble() / counters.expectedFramesAtLeastOne() * .5

    @Throws(EncryptionException::class)
    fun applyKeyParts(data: ByteArray, appendLength: Boolean, token: String): ByteArray {
        return hasher.applyKeyParts(data, appendLength, token)
    }

    private fun registerCallback(id: Int, callback: (result: Outcome.PayloadResult) -> Unit) {
        callbacks[id] = callback
        startTimeout()
    }

    fun send(
        packet: Packet,
        transport: Transport,
        callback: ((Outcome.PayloadResult) -> Unit)?,
        errorCallback: (Exception) -> Unit
    ) {
        // The counter starts at 0 and is incremented before use, so the first id is 1.
        val messageId = counters.messageIdCounter().incrementAndGet()
        // A packet with no callback neither schedules the timer nor changes lastPacketCode.
        if (callback != null) {
            registerCallback(messageId, callback)

            lastPacketCode = constProvider.toCode(packet)
        }

        // The callback is registered before this point, so it stays pending and timed even when
        // encoding or sending fails.
        try {
            val message = packetParser.encode(packet, messageId)
            transport.sendBytes(message)
        } catch (e: Exception) {
            errorCallback.invoke(e)
        }
    }

    fun receive(data: ByteArray, errorCallback: (Exception) -> Unit) {
        try {
            packetHandler.dispatch(packetParser.decode(data))
        } catch (e: Exception) {
            errorCallback.invoke(e)
        }
    }

    private fun onPayloadResult(result: Outcome.PayloadResult) {
        // A result with an unknown id finds no callback; the timer is still stopped or rescheduled
        // below.
        val callback = callbacks[result.id]
        callbacks.remove(result.id)
        // timer is stopped once no callbacks are pending; otherwise it is started again for the
        // ones that remain.
        if (callbacks.isEmpty())
            stopTimeout()
        else
            startTimeout()
        callback?.invoke(result)
    }

    fun setServerProgress(progress: Int) {
        // The server reports a percentage: 45 is stored as 0.45.
        counters.setServerProgress(progress.toDouble() / 100)
    }

    fun serverProgress(): Double = counters.currentServerProgress()
}
