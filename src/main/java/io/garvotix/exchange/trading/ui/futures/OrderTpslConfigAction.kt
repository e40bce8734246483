/*
 * Copies a take-profit/stop-loss configuration into the fragment's two TP/SL views. On each view
 * it sets the price type, the price, the mode and the current product's price scale.
 */
package io.garvotix.exchange.trading.ui.futures

import io.garvotix.exchange.trading.entitytype.StopPriceType
import io.garvotix.exchange.trading.ui.entity.OrderTPSLConfig

/**
 * Created in [BaseNewFuturesFragment.initViewModel].
 */
internal class OrderTpslConfigAction(private val fragment: BaseNewFuturesFragment) : Function1<OrderTPSLConfig, Unit> {
    override fun invoke(config: OrderTPSLConfig) {
        fragment.binding.tvTakeProfit.setPriceType(config.tpPriceType)
        fragment.binding.tvTakeProfit.setPrice(config.tpPrice)
        fragment.binding.tvTakeProfit.setPriceMode(config.tpPriceMode)
        // The scale is read from productFutures at call time and is null if no product value is
        // set.
        fragment.binding.tvTakeProfit.setPriceScale(fragment.futuresViewModel.productFutures.value?.priceScale)

        fragment.binding.tvStopLoss.setPriceType(config.slPriceType)
        fragment.binding.tvStopLoss.setPrice(config.slPrice)
        // Unlike take-profit, the stop-loss mode is fixed at MARKET_STOP_PRICE whatever the config
        // holds.
        fragment.binding.tvStopLoss.setPriceMode(StopPriceType.MARKET_STOP_PRICE)
        fragment.binding.tvStopLoss.setPriceScale(fragment.futuresViewModel.productFutures.value?.priceScale)
    }
}
