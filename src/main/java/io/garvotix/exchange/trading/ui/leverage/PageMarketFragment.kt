package io.garvotix.exchange.trading.ui.leverage

import androidx.fragment.app.FragmentManager
import io.garvotix.exchange.trading.draw.util.DrawType
import io.garvotix.exchange.trading.ui.marketsearch.MarketSearchDialogFragment

/**
 * Opens the market search sheet from a trade page's symbol title. type tells which market the
 * page trades: 2 margin, 3 futures, 4 copy trading, anything else spot. The picked symbol comes
 * back through the page's symbol listener.
 */
object PageMarketFragment {

    @JvmStatic
    fun showDialogSuspension(currentSymbol: String?, fragmentManager: FragmentManager, type: Int) {
        val drawType = when (type) {
            2 -> DrawType.Trading_Margin
            3 -> DrawType.Futures
            4 -> DrawType.Lead_Order
            else -> DrawType.Trading_Cash
        }
        MarketSearchDialogFragment.newInstance(currentSymbol ?: "", drawType)
            .show(fragmentManager, "market_search_dialog")
    }
}
