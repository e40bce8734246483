package io.garvotix.exchange.core.logcatch

/**
 * Builds a new WsErrorLogWorkManager on every call.
 */
internal class WsErrorLogWorkMangerInstance : Function0<WsErrorLogWorkManager> {
    override fun invoke(): WsErrorLogWorkManager {
        return WsErrorLogWorkManager()
    }
}
