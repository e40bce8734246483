/*
 * No-op sink for the cleared flag; the value is ignored.
 */
package io.garvotix.exchange.core.logcatch

internal object ConsumeTestReportFlag : (Boolean?) -> Unit {
    override fun invoke(cleared: Boolean?) {
    }
}
