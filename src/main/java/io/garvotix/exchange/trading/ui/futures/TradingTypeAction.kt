package io.garvotix.exchange.trading.ui.futures

import com.ascendex.exchange.R
import io.garvotix.exchange.trading.entitytype.TradingType

/**
 * Created in [BaseNewFuturesFragment.initViewModel].
 *
 * Checks the buy or sell button for the selected trading type
 * and refreshes the dependent views.
 */
internal class TradingTypeAction(private val fragment: BaseNewFuturesFragment) : Function1<TradingType, Unit> {
    override fun invoke(type: TradingType) {
        // Every type for which isBuy() is false checks the sell button.
        if (type.isBuy) {
            fragment.binding.ckTradeButtons.binding.radioGroup.check(R.id.rb_buy)
        } else {
            fragment.binding.ckTradeButtons.binding.radioGroup.check(R.id.rb_sell)
        }
        // The dependent amounts and views are refreshed on every call, after the button is
        // checked.
        fragment.updateMaxOpenAmounts()
        FuturesTradeHelper.updateMaxAmounts(fragment)
        FuturesTradeHelper.updateTradeViews(fragment)
    }
}
