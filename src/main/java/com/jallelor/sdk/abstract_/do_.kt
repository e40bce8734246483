package com.jallelor.sdk.abstract_

import com.jallelor.sdk.resolver.new_
import com.jallelor.sdk.camera.return_
import com.jallelor.sdk.session3.for_
import com.jallelor.sdk.session3.try_

class do_(
    options: return_.catch_,
    private val do__3: Int,
    timeoutAction: (sessionId: String?) -> Unit,
    packetParser: com.jallelor.sdk.private_.if_,
    constProvider: new_,
    packetHandler: for_
) {
    private var break__3: String? = null
    private val if__3 = timeoutAction
    private val for__3 = packetParser
    private val new__3 = constProvider
    private val try__2 = packetHandler
    private val case__2 = com.jallelor.sdk.strictfp_.if_()
    private val else__2 = if_()
    private val goto__2 = HashMap<Int, (result: com.jallelor.sdk.package_.for_.do_) -> Unit>()
    /**
     * The option value is scaled by 1000 for this timer, e.g. 30 becomes 30000.
     */
    private val this__3 = try_(options.if__3() * 1000)

    /**
     * Result packets are routed to do__10, which hands each one to the callback registered under
     * its id.
     */
    init {
        packetHandler.do__3()[com.jallelor.sdk.package_.for_.do_::class] =
            { it: com.jallelor.sdk.package_.for_ -> do__10(it as com.jallelor.sdk.package_.for_.do_) }
    }

    fun case__2() {
        else__2.case__2()
    }

    fun else__2() {
        else__2.else__2()
    }

    fun for__3(): Int = else__2.try__2()

    fun if__5(count: Int) {
        else__2.do__4(count)
    }

    fun try__2(): Int = do__3

    fun goto__2() {
        this.this__3.do__4 {
            if__3.invoke(break__3)
        }
    }

    fun new__3(): Long = case__2.do__3()

    fun this__3() {
        this__3.do__5()
    }

    fun do__5(milliseconds: Long) {
        case__2.do__4(case__2.do__3() + milliseconds)
    }

    /**
     * The value is made a Double before dividing, so the division is not truncated, e.g. 3 over 6
     * gives 0.5, halved to 0.25.
     */
    fun if__4(): Double = else__2.do__3().toDouble() / else__2.for__3() * .5

    @Throws(com.jallelor.sdk.finally_.do_::class)
    fun do__6(data: ByteArray, appendLength: Boolean, token: String): ByteArray {
        return case__2.do__5(data, appendLength, token)
    }

    private fun do__7(id: Int, callback: (result: com.jallelor.sdk.package_.for_.do_) -> Unit) {
        goto__2[id] = callback
        goto__2()
    }

    fun do__8(
        packet: com.jallelor.sdk.package_.new_,
        transport: com.jallelor.sdk.continue_.do_,
        callback: ((com.jallelor.sdk.package_.for_.do_) -> Unit)?,
        errorCallback: (Exception) -> Unit
    ) {
        val messageId = else__2.new__3().incrementAndGet()
        if (callback != null) {
            // The callback is stored before sending, so a reply that comes back quickly still
            // finds it.
            do__7(messageId, callback)

            // This value is passed to timeoutAction, and it changes only when a callback is given.
            break__3 = new__3.do__3(packet)
        }

        // Failures are passed to errorCallback rather than thrown.
        try {
            val message = for__3.do__3(packet, messageId)
            transport.do__3(message)
        } catch (e: Exception) {
            errorCallback.invoke(e)
        }
    }

    fun do__9(data: ByteArray, errorCallback: (Exception) -> Unit) {
        try {
            try__2.do__4(for__3.do__4(data))
        } catch (e: Exception) {
            errorCallback.invoke(e)
        }
    }

    private fun do__10(result: com.jallelor.sdk.package_.for_.do_) {
        val callback = goto__2[result.if__3()]
        goto__2.remove(result.if__3())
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
        else__2.do__5(progress.toDouble() / 100)
    }

    fun do__12(): Double = else__2.if__3()
}
