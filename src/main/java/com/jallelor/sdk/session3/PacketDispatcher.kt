/*
 * Routes each incoming Outcome to the handler registered for its runtime class, throwing for empty
 * outcomes and unregistered classes.
 */
package com.jallelor.sdk.session3

import com.jallelor.sdk.protocol.Outcome
import kotlin.reflect.KClass

internal class PacketDispatcher(
    val handlers: HashMap<KClass<*>, ((Outcome) -> Unit)>
) {

    @Throws(Exception::class)
    fun dispatch (packet: Outcome) {
        when (packet) {
            is Outcome.EmptyOutcome -> throw Exception("Received unknown message")
            else -> if (handlers.containsKey(packet::class)) {
                // The lookup uses the exact runtime class, so a handler keyed on a supertype never
                // matches.
                handlers[packet::class]?.invoke(packet)
            } else throw Exception("Received unknown message")
        }
    }
}
