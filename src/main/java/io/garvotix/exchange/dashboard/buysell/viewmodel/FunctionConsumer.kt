/*
 * Adapts a Kotlin lambda into an RxJava Consumer; every kind value passes the item to the same
 * action, whose result is dropped.
 */
package io.garvotix.exchange.dashboard.buysell.viewmodel

import io.reactivex.functions.Consumer

class FunctionConsumer(val kind: Int, val action: (Any?) -> Any?) : Consumer<Any?> {
    override fun accept(t: Any?) {
        when (kind) {
            0 -> action.invoke(t)
            1 -> action.invoke(t)
            else -> action.invoke(t)
        }
    }
}
