/*
 * Error sink that reads the throwable's message and drops it; null throws.
 */
package io.garvotix.exchange.core.logcatch

internal object ConsumeLogError : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        error!!.message
    }
}
