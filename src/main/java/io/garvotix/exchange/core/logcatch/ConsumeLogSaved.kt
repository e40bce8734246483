/*
 * No-op sink for the saved flag; the value is ignored.
 */
package io.garvotix.exchange.core.logcatch

internal object ConsumeLogSaved : (Boolean?) -> Unit {
    override fun invoke(saved: Boolean?) {
    }
}
