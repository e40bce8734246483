/*
 * Accepts a nullable Boolean and discards it, doing nothing.
 */
package io.garvotix.exchange.core.logcatch

internal class WsErrorLogWorkMangerSaveWsLog3 : Function1<Boolean?, Unit> {
    override fun invoke(aBoolean: Boolean?) {
    }
}
