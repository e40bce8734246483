package io.garvotix.exchange.core.logcatch

internal object ConsumeTestReportError : (Throwable?) -> Unit {
    /**
     * Any error is swallowed without being logged or rethrown.
     */
    override fun invoke(p1: Throwable?) {
    }
}
