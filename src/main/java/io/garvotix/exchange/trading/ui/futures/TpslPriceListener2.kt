package io.garvotix.exchange.trading.ui.futures

/**
 * Stop-loss price typed on the trade form, kept in the order's TP/SL settings.
 */
class TpslPriceListener2(private val fragment: BaseNewFuturesFragment) : (String?) -> Unit {
    override fun invoke(price: String?) {
        fragment.futuresViewModel.tpslConfig.value?.slPrice = price ?: ""
    }
}
