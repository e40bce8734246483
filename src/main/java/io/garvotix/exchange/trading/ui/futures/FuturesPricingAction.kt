/*
 * Takes a pricing snapshot and picks the entry for the view model's current symbol. When that
 * entry's mark price differs from the stored default price, it stores the mark price and refreshes
 * max open amounts and liquidation-price visibility.
 */
package io.garvotix.exchange.trading.ui.futures

import io.garvotix.exchange.trading.ui.entity.FuturesPricingData
import io.garvotix.exchange.utils.DecimalUtil

/**
 * Created in [BaseNewFuturesFragment.initViewModel].
 */
internal class FuturesPricingAction(private val fragment: BaseNewFuturesFragment) : Function1<FuturesPricingData?, Unit> {
    override fun invoke(it: FuturesPricingData?) {
        // A null snapshot, or a symbol with no pricing entry, leaves everything unchanged.
        val data = it ?: return
        val pricing = data.getFuturesPricing(fragment.futuresViewModel.getCurrentSymbol())
            ?: return

        // Both sides go through getSafeDouble first, so the refreshes run only when the numeric
        // values differ.
        if (DecimalUtil.getSafeDouble(fragment.futuresViewModel.defaultPrice) !=
            DecimalUtil.getSafeDouble(pricing.markPrice)
        ) {
            fragment.futuresViewModel.defaultPrice = pricing.markPrice
            fragment.updateMaxOpenAmounts()
            fragment.updateLiquidationPriceVisibility(fragment.orderType)
        }
    }
}
