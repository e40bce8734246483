package io.garvotix.exchange.trading.ui.cash.dialog

import io.garvotix.exchange.market.ui.favorite.util.FavoriteResult

/**
 * Success consumer of the spot "more" sheet's favorite action: the result is handled by
 * FavoriteSubscribeSuccess.
 */
internal class FavoriteSubscribeOne(private val fragment: DialogSpotTradeMoreFragment) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        FavoriteSubscribeSuccess(fragment).invoke(result as FavoriteResult)
    }
}
