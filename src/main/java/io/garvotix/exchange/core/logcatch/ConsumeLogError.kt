package io.garvotix.exchange.core.logcatch

internal object ConsumeLogError : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {
        // Only the message is read and the error is otherwise swallowed. A null error throws.
        p1!!.message
    }
}
