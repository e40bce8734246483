package io.garvotix.exchange.account.ui.mine.choosehost.nettesting

import io.reactivex.functions.Function

/**
 * Maps each value through [block]. [kind] tells the places that share this function apart and
 * does not change what it does.
 */
class MapFunction<T, R>(val kind: Int, private val block: (T) -> R) : Function<T, R> {
    @Throws(Exception::class)
    override fun apply(value: T & Any): R & Any =
        block(value) ?: throw NullPointerException("MapFunction($kind) gave null")
}
