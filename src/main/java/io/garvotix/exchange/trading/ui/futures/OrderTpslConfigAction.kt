package io.garvotix.exchange.trading.ui.futures

import io.garvotix.exchange.trading.entitytype.StopPriceType
import io.garvotix.exchange.trading.ui.entity.OrderTPSLConfig

/**
 * Created in [BaseNewFuturesFragment.initViewModel].
 */
internal class OrderTpslConfigAction(private val fragment: BaseNewFuturesFragment) : Function1<OrderTPSLConfig, Unit> {
    override fun invoke(config: OrderTPSLConfig) {
        fragment.binding.takeProfitView.setPriceType(config.tpPriceType)
        fragment.binding.takeProfitView.setPrice(config.tpPrice)
        fragment.binding.takeProfitView.setPriceMode(config.tpPriceMode)
        // The scale is null until productFutures has a value.
        fragment.binding.takeProfitView.setPriceScale(fragment.futuresViewModel.productFutures.value?.priceScale)

        fragment.binding.stopLossView.setPriceType(config.slPriceType)
        fragment.binding.stopLossView.setPrice(config.slPrice)
        // Stop loss is always set to the market stop price mode, whereas take profit follows
        // config.tpPriceMode.
        fragment.binding.stopLossView.setPriceMode(StopPriceType.MARKET_STOP_PRICE)
        fragment.binding.stopLossView.setPriceScale(fragment.futuresViewModel.productFutures.value?.priceScale)
    }
}
