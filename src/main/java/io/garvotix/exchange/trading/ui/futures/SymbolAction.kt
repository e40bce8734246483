package io.garvotix.exchange.trading.ui.futures

import io.garvotix.exchange.market.viewmodel.MarketAllViewModel
import io.garvotix.exchange.trading.entitytype.ConditionalOrderStopPriceType
import io.garvotix.exchange.trading.entitytype.TimeInForce
import io.garvotix.exchange.trading.entitytype.TradingOrderType
import io.garvotix.exchange.utils.UIUtils

/**
 * Created in [BaseNewFuturesFragment.initViewModel].
 */
internal class SymbolAction(private val fragment: BaseNewFuturesFragment) : Function1<String, Unit> {
    /**
     * Setting sentinelPrice to -1 makes PositionAction skip its leverage-change refresh on the
     * first position update after a symbol switch; that update then records the new leverage.
     */
    override fun invoke(it: String) {
        // Reset the cached leverage
        fragment.sentinelPrice = -1.0

        // Seed the price field from market data if currently LIMIT
        if (fragment.orderType.isLimit()) {
            // With no market entry, lastPrice becomes null and the price field is cleared.
            val entity = MarketAllViewModel.getEntity(it)
            fragment.futuresViewModel.lastPrice.value = entity?.c
            fragment.binding.xtlPrice.setText(entity?.c ?: "")
        }
        fragment.futuresViewModel.tradeType.value = fragment.marketTradeType
        UIUtils.makeVisibility(fragment.binding.ckStopLoss)
        fragment.binding.ckStopLoss.setEnabled(true)
        // Reset order type to MARKET
        fragment.orderTypeMenuManager.listener!!
            .onSelect(TradingOrderType.MARKET)
        // Reset the trigger price type to MARK_PRICE
        if (fragment.triggerPriceType != ConditionalOrderStopPriceType.MARK_PRICE) {
            fragment.triggerMenuManager.listener!!
                .onSelect(ConditionalOrderStopPriceType.MARK_PRICE)
        }
        // The menu listeners must already be set, or these calls throw.
        fragment.timeInForceMenuManager.listener!!
            .onSelect(TimeInForce.GTC)
        // Only the TP/SL prices are cleared, and the price types are kept. A null
        // config stays null.
        fragment.futuresViewModel.tpslConfig.value =
            fragment.futuresViewModel.tpslConfig.value?.copy(tpPrice = "", slPrice = "")
        fragment.binding.ckStopLoss.setChecked(false)
        fragment.binding.tvTakeProfit.reset()
        fragment.binding.tvStopLoss.reset()
        FuturesTradeHelper.updateTradeButtonsVisibility(fragment)
        fragment.onMarketTradeTypeSelected(fragment.marketTradeType)
        fragment.updateMaxOpenAmounts()
        FuturesTradeHelper.updateTradeViews(fragment)
        fragment.binding.tvTradeInfo.text = fragment.futuresViewModel.getLeverageText()
    }
}
