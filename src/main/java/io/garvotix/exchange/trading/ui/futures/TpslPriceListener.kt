package io.garvotix.exchange.trading.ui.futures

/**
 * Take-profit price typed on the trade form, kept in the order's TP/SL settings.
 */
class TpslPriceListener(private val fragment: BaseNewFuturesFragment) : (String?) -> Unit {
    override fun invoke(price: String?) {
        fragment.futuresViewModel.tpslConfig.value?.tpPrice = price ?: ""
    }
}
