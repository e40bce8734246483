/*
 * Adapts a Kotlin lambda into an RxJava Consumer by forwarding each accepted value to it.
 */
package io.garvotix.exchange.kline.ui.pricenoti

import io.reactivex.functions.Consumer

class PriceNotificationConsumer(
    private val action: (Any?) -> Unit
) : Consumer<Any> {
    override fun accept(t: Any?) {
        action.invoke(t)
    }
}
