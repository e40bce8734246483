/*
 * Adapts a Kotlin function to RxJava's Consumer by forwarding each accepted value to it.
 */
package io.garvotix.exchange.trading.ralvovo.trader.order

import io.reactivex.functions.Consumer

class FunctionConsumer<T>(private val function: (t: T) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        function(t)
    }

}
