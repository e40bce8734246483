/*
 * Acts on one symbol's favourite lookup: false adds it and true removes it, with the result
 * observed on the main thread through the fragment's createObserver around a FavoriteResultHandler
 * for the tapped button.
 */
package io.garvotix.exchange.dashboard.myassets

import android.widget.ImageButton

import io.garvotix.exchange.market.ui.favorite.util.FavoriteAction
import io.garvotix.exchange.market.ui.favorite.util.FavoriteHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

internal class OnItemFavClickConsumer(
    private val symbol: String,
    private val owner: FragmentDashboardYourAssetList,
    private val fav: ImageButton
) : Consumer<Boolean> {
    override fun accept(aBoolean: Boolean) {
        FavoriteHelper.changeFavorite(symbol,if (!aBoolean) FavoriteAction.ADD else FavoriteAction.REMOVE).observeOn(
            AndroidSchedulers.mainThread())
            .subscribe(owner.createObserver(FavoriteResultHandler(owner,fav,1), true, false))
    }
}
