package io.garvotix.exchange.core.logcatch

/**
 * Builds a new WsErrorLogWorkManger on every call.
 */
internal class WsErrorLogWorkMangerInstance : Function0<WsErrorLogWorkManger> {
    override fun invoke(): WsErrorLogWorkManger {
        return WsErrorLogWorkManger()
    }
}
