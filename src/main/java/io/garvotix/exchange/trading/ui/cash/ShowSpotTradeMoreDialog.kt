/*
 * Shows the spot "more" dialog for the current symbol: it looks up the favorite flag on the IO
 * dispatcher, then shows the dialog in the caller's context with the flag and symbol as arguments.
 */
package io.garvotix.exchange.trading.ui.cash

import android.os.Bundle
import io.garvotix.exchange.market.ui.favorite.util.FavoriteHelper
import io.garvotix.exchange.trading.ui.cash.dialog.DialogSpotTradeMoreFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PageCashFragment.showSpotTradeMoreDialog() {
    val symbol =
        cashTradingViewModel.symbolData.value ?: return

    val isFavorite = withContext(Dispatchers.IO) {
        FavoriteHelper.isFavorite(symbol)
    }

    DialogSpotTradeMoreFragment().apply {
        arguments = Bundle().apply {
            putBoolean("isFavorite", isFavorite)
            putString("currentSymbol", symbol)
        }
    }.show(childFragmentManager, "DialogSpotTradeMoreFragment")
}
