/*
 * Adapts a Kotlin lambda into an RxJava Consumer that forwards every emitted item to action.
 */
package io.garvotix.exchange.dashboard.earn.viewmodel

import io.reactivex.functions.Consumer

class ActionConsumer(
        val kind: Int,
        private val action: (Any?) -> Unit
) : Consumer<Any> {
    override fun accept(it: Any?) {
        when (kind) {
            else -> action(it)
        }
    }

}
