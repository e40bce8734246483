/*
 * Writes entered stop-loss price text into the view model's current TP/SL config, and does nothing
 * when no config exists.
 */
package io.garvotix.exchange.trading.ui.futures

/**
 * Created in [BaseNewFuturesFragment.initView].
 */
internal class SlPriceAction(private val fragment: BaseNewFuturesFragment) : Function1<String, Unit> {
    override fun invoke(it: String) {
        fragment.futuresViewModel.tpslConfig.value?.slPrice = it
    }
}
