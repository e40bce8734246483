/*
 * Turns an RxJava emission into one of two actions by kind. Kind 0 passes the value to a callback
 * stored as target; any other kind ignores the value and switches the depth type of the target
 * fragment's view model.
 */
package io.garvotix.exchange.trading.ui.futures

import io.garvotix.exchange.trading.base.BaseDepthFragment
import io.reactivex.functions.Consumer

/**
 * Consumer class for FuturesDepthFragment.
 */
class FuturesDepthConsumer(
    private val target: Any,
    private val kind: Int
) : Consumer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any?) {
        when (kind) {
            // target is a callback taking the emitted value
            0 -> {
                (target as (Any?) -> Unit).invoke(t)
            }
            else -> {
                BaseDepthFragment.switchDepthType((target as FuturesDepthFragment).futuresViewModel)
            }
        }
    }
}
