package io.garvotix.exchange.trading.ui.futures

import io.garvotix.exchange.trading.entitytype.ConditionalOrderStopPriceType

/**
 * Stop-loss trigger price type picked on the trade form: kept in the order's TP/SL settings and
 * stored as the default for the next order.
 */
class TpslPriceTypeListener2(private val fragment: BaseNewFuturesFragment) : (ConditionalOrderStopPriceType?) -> Unit {
    override fun invoke(type: ConditionalOrderStopPriceType?) {
        val config = fragment.futuresViewModel.tpslConfig.value ?: return
        if (type != null) {
            config.slPriceType = type
            config.saveSlPriceType()
        }
    }
}
