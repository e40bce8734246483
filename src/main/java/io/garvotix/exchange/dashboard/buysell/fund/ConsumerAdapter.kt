/*
 * Lets a Kotlin lambda act as an RxJava Consumer by passing each accepted value to it.
 */
package io.garvotix.exchange.dashboard.buysell.fund

import io.reactivex.functions.Consumer

class ConsumerAdapter(
    private val callback: kotlin.Function1<Any?, kotlin.Unit>
): Consumer<Any?> {
    override fun accept(t: Any?) {
        callback.invoke(t)
    }
}
