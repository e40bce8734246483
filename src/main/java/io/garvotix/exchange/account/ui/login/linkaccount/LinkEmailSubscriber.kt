package io.garvotix.exchange.account.ui.login.linkaccount

import io.reactivex.functions.Consumer

/**
 * Hands each emitted value to [block]. [kind] tells the places that share this consumer apart
 * and does not change what it does.
 */
class LinkEmailSubscriber<T>(val kind: Int, private val block: (T) -> Unit) : Consumer<T> {
    @Throws(Exception::class)
    override fun accept(value: T) {
        block(value)
    }
}
