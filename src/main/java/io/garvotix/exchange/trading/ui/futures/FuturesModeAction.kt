/*
 * Reacts to a futures mode by restyling and relabelling the buy and sell buttons of the fragment's
 * trade-button control. It then asks FuturesTradeHelper and the fragment to refresh the views that
 * depend on the mode.
 */
package io.garvotix.exchange.trading.ui.futures

import com.ascendex.exchange.R
import io.garvotix.exchange.trading.entitytype.MarketTradeType
import io.garvotix.exchange.trading.ui.futures.util.FuturesMode
import io.garvotix.exchange.utils.LogUtil

/**
 * Created in [BaseNewFuturesFragment.initViewModel].
 *
 * Adjusts buy/sell button styles when the futures mode changes,
 * then refreshes all dependent views.
 */
internal class FuturesModeAction(private val fragment: BaseNewFuturesFragment) : Function1<FuturesMode, Unit> {
    override fun invoke(mode: FuturesMode) {
        val type = fragment.binding.ckTradeButtons

        // One-way and multi modes get buy/sell labels with separate buy and sell backgrounds. Any
        // other mode puts one shared background on both buttons, uses open/close labels and takes
        // the second text-colour resource.
        if (mode.isOneWay || mode.isMulti) {
            type.binding.rbBuy.setBackgroundResource(
                R.drawable.futures_buy_button_bg
            )
            type.binding.rbSell.setBackgroundResource(
                R.drawable.futures_sell_button_bg
            )

            type.binding.rbBuy.text = type.resources.getString(R.string.app_trade_buy)
            type.binding.rbSell.text = type.resources.getString(R.string.app_trade_sell)
            type.setTextColors(R.color.futures_trade_button_ck_text_color)
        } else {
            type.binding.rbBuy.setBackgroundResource(
                R.drawable.futures_stop_loss_button_bg
            )
            type.binding.rbSell.setBackgroundResource(
                R.drawable.futures_stop_loss_button_bg
            )

            type.binding.rbBuy.text = type.resources.getString(R.string.app_futures_order_type_open)
            type.binding.rbSell.text = type.resources.getString(R.string.app_futures_order_type_close)

            type.setTextColors(R.color.futures_trade_button_ck_text_color2)
        }

        // The three helper refreshes run after the restyle, whatever the mode.
        FuturesTradeHelper.updateTradeButtonsVisibility(fragment)
        FuturesTradeHelper.updateTifAndReduceOnly(fragment)
        FuturesTradeHelper.updateTradeViews(fragment)
        val value = fragment.marketTradeType
        LogUtil.e("trade_type", "modelLiveData——onChange$mode---$value")
        // In ONE_WAY mode TRADE_MARGIN is not kept, and the trade type is switched to AMOUNT
        // through the fragment's own selection handler. Because this check runs after the helper
        // refreshes, those refreshes still see TRADE_MARGIN.
        if (mode == FuturesMode.ONE_WAY && fragment.marketTradeType == MarketTradeType.TRADE_MARGIN) {
            fragment.onMarketTradeTypeSelected(MarketTradeType.AMOUNT)
        }
        // Liquidation-price visibility is updated last, so it reflects any trade-type switch made
        // just above.
        fragment.updateLiquidationPriceVisibility(fragment.orderType)
    }
}
