/*
 * Handles the detail screen's favorite button by checking the cached favorite state of the asset
 * code and passing the answer to a consumer.
 */
package io.garvotix.exchange.dashboard.myassets

import android.view.View

import io.garvotix.exchange.market.ui.favorite.util.FavoriteHelper
import io.garvotix.exchange.utils.RxSchedulersHelper

import kotlin.jvm.internal.Ref

class AssetFavoriteClickListener(
    private val detail: ActivityMyAssetDetail,
    private val assetCode: Ref.ObjectRef<String>
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val view = detail.binding.ibFav

        // The code is read from the shared reference on each click, so a value stored after
        // construction is used.
        val symbol = assetCode.element
        FavoriteHelper.isFavoriteCache(symbol)
            .compose(RxSchedulersHelper.io_main())
            .subscribe(ActionConsumer(OnAssetDetailFavClick(symbol, detail, view), 1))
    }
}
