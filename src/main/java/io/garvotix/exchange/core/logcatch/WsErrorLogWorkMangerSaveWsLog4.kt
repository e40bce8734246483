/*
 * Takes a Throwable and only reads its message, keeping nothing.
 */
package io.garvotix.exchange.core.logcatch

internal class WsErrorLogWorkMangerSaveWsLog4 : Function1<Throwable, Unit> {

    override fun invoke(throwable: Throwable) {
        throwable.message
    }
}
