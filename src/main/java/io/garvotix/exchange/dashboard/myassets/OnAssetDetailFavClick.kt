package io.garvotix.exchange.dashboard.myassets

import android.widget.ImageButton

import io.garvotix.exchange.market.ui.favorite.util.FavoriteAction
import io.garvotix.exchange.market.ui.favorite.util.FavoriteHelper
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Flips the favourite state of the detail screen's symbol, given whether it is a favourite now;
 * the result updates the screen's favourite button.
 */
internal class OnAssetDetailFavClick(
    private val symbol: String,
    private val detail: ActivityMyAssetDetail,
    private val fav: ImageButton
) : (Any) -> Unit {
    override fun invoke(isFavorite: Any) {
        // true means it is a favourite already, so it is removed; otherwise it is added.
        FavoriteHelper.changeFavorite(symbol, if (isFavorite == true) FavoriteAction.REMOVE else FavoriteAction.ADD)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(detail.createObserver(FavoriteResultHandler(detail, fav, 0), true, false))
    }
}
