package io.garvotix.exchange.trading.ui.futures

import io.garvotix.exchange.trading.entitytype.MarketTradeType
import io.garvotix.exchange.trading.entitytype.StopPriceType
import io.garvotix.exchange.trading.entitytype.TradingOrderType
import io.garvotix.exchange.trading.entitytype.TradingType
import io.garvotix.exchange.trading.ui.entity.ItemClickPriceEntity
import app.auth.session.UserSession
import java.math.BigDecimal

/**
 * Created in [BaseNewFuturesFragment.initViewModel].
 *
 * Sets the limit price field when the user taps a depth-book row,
 * and optionally calculates the corresponding amount.
 */
internal class ItemClickPriceAction(private val fragment: BaseNewFuturesFragment) : Function1<ItemClickPriceEntity, Unit> {
    override fun invoke(itemData: ItemClickPriceEntity) {
        val itemClickPrice = itemData.itemClickPrice
        // Non-positive prices are ignored, which leaves the slider and fields untouched.
        if (itemClickPrice <= 0.0) return

        // Depth prices are not applied to market orders
        if (fragment.orderType == TradingOrderType.MARKET) {
            return
        }

        // The slider resets for every non-market order type, even when the price field is not set.
        fragment.binding.seekBar.setProgress(0.0f)
        if (fragment.orderType == TradingOrderType.LIMIT ||
            (fragment.orderType.isConditionalOrder() &&
             fragment.stopPriceType == StopPriceType.LIMIT_STOP_PRICE)
        ) {
            // The price is truncated, not rounded, to selectedIndex (priceScale): 101.2379 at
            // scale 2 gives 101.23.
            fragment.binding.xtlPrice.setText(
                BigDecimal.valueOf(itemClickPrice)
                    .setScale(fragment.selectedIndex, BigDecimal.ROUND_DOWN).toPlainString()
            )
        }

        if (!UserSession.instance.isLoggedIn()) return
        // The amount is only filled for logged-in LIMIT orders in AMOUNT or TRADE_VOLUME mode. The
        // price above is set regardless.
        if (fragment.orderType != TradingOrderType.LIMIT ||
            (fragment.marketTradeType != MarketTradeType.AMOUNT &&
             fragment.marketTradeType != MarketTradeType.TRADE_VOLUME)
        ) return

        // An ask row computes a BUY amount, and any other row a SELL amount.
        val amount = fragment.futuresViewModel.calculateClickAmount(
            if (itemData.isAsk) TradingType.BUY else TradingType.SELL,
            itemData
        )
        if (amount > 0) {
            if (fragment.marketTradeType == MarketTradeType.TRADE_VOLUME) {
                fragment.binding.edAmount.setText(
                    BigDecimal.valueOf(itemData.itemClickPrice * amount)
                        .setScale(fragment.precision, BigDecimal.ROUND_DOWN).toPlainString()
                )
            } else {
                // The amount is truncated to decimalScale (qtyScale): 0.12345 at scale 3 gives
                // 0.123.
                fragment.binding.edAmount.setText(
                    BigDecimal.valueOf(amount)
                        .setScale(fragment.decimalScale, BigDecimal.ROUND_DOWN).toPlainString()
                )
            }
        }
    }
}
