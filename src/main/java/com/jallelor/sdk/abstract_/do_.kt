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

internal class do_(
    options: CameraOptions.ClientOptions,
    private val do__3: Int,
    timeoutAction: (sessionId: String?) -> Unit,
    packetParser: com.jallelor.sdk.private_.StreamMessageCodec,
    constProvider: ConstProvider,
    packetHandler: PacketDispatcher
) {
    private var break__3: String? = null
    private val if__3 = timeoutAction
    private val for__3 = packetParser
    private val new__3 = constProvider
    private val try__2 = packetHandler
    private val case__2 = DataHasher()
    private val else__2 = StreamCounters()
    private val goto__2 = HashMap<Int, (result: Outcome.PayloadResult) -> Unit>()
    /**
     * The option value is scaled by 1000 for this timer, e.g. 30 becomes 30000.
     */
    private val this__3 = TimeoutTimer(options.timeoutSeconds * 1000L)

    /**
     * Result packets are routed to do__10, which hands each one to the callback registered under
     * its id.
     */
    init {
        packetHandler.handlers[Outcome.PayloadResult::class] =
            { it: Outcome -> do__10(it as Outcome.PayloadResult) }
    }

    fun case__2() {
        else__2.countSentFrame()
    }

    fun else__2() {
        else__2.reset()
    }

    fun for__3(): Int = else__2.sentFrameCount()

    fun if__5(count: Int) {
        else__2.setExpectedFrames(count)
    }

    fun try__2(): Int = do__3

    fun goto__2() {
        this.this__3.schedule2 {
            if__3.invoke(break__3)
        }
    }

    fun new__3(): Long = case__2.position

    fun this__3() {
        this__3.cancel()
    }

    fun do__5(milliseconds: Long) {
        case__2.position = case__2.position + milliseconds
    }

    /**
     * The value is made a Double before dividing, so the division is not truncated, e.g. 3 over 6
     * gives 0.5, halved to 0.25.
     */
    fun if__4(): Double = else__2.cappedSentFrames().toDouble() / else__2.expectedFramesAtLeastOne() * .5

    @Throws(EncryptionException::class)
    fun do__6(data: ByteArray, appendLength: Boolean, token: String): ByteArray {
        return case__2.applyKeyParts(data, appendLength, token)
    }

    private fun do__7(id: Int, callback: (result: Outcome.PayloadResult) -> Unit) {
        goto__2[id] = callback
        goto__2()
    }

    fun do__8(
        packet: Packet,
        transport: Transport,
        callback: ((Outcome.PayloadResult) -> Unit)?,
        errorCallback: (Exception) -> Unit
    ) {
        val messageId = else__2.messageIdCounter().incrementAndGet()
        if (callback != null) {
            // The callback is stored before sending, so a reply that comes back quickly still
            // finds it.
            do__7(messageId, callback)

            // This value is passed to timeoutAction, and it changes only when a callback is given.
            break__3 = new__3.toCode(packet)
        }

        // Failures are passed to errorCallback rather than thrown.
        try {
            val message = for__3.encode(packet, messageId)
            transport.sendBytes(message)
        } catch (e: Exception) {
            errorCallback.invoke(e)
        }
    }

    fun do__9(data: ByteArray, errorCallback: (Exception) -> Unit) {
        try {
            try__2.dispatch(for__3.decode(data))
        } catch (e: Exception) {
            errorCallback.invoke(e)
        }
    }

    private fun do__10(result: Outcome.PayloadResult) {
        val callback = goto__2[result.id]
        goto__2.remove(result.id)
        // this__3 is stopped once no callbacks are pending; otherwise it is started again for the
        // ones that remain.
        if (goto__2.isEmpty())
            this__3()
        else
            goto__2()
        callback?.invoke(result)
    }

    fun do__11(progress: Int) {
        // The value is divided by 100, e.g. 50 becomes 0.5.
        else__2.setServerProgress(progress.toDouble() / 100)
    }

    fun do__12(): Double = else__2.currentServerProgress()
}
