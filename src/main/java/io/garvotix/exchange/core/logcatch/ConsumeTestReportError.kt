/*
 * No-op error sink; any throwable, including null, is dropped.
 */
package io.garvotix.exchange.core.logcatch

internal object ConsumeTestReportError : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
    }
}
