/*
 * Reacts to the result of adding or removing a favorite. It shows a toast and swaps the favorite
 * button's icon to match the new state. The kind code picks how target is cast: 0 for
 * ActivityMyAssetDetail, anything else for FragmentDashboardYourAssetList. Both branches do the
 * same work and use the target only for its resources.
 */
package io.garvotix.exchange.dashboard.myassets

import android.widget.ImageButton
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.ResultCallback
import io.garvotix.exchange.market.ui.favorite.util.FavoriteAction
import io.garvotix.exchange.market.ui.favorite.util.FavoriteResult
import toast.ToastUtils

class FavoriteResultHandler(private val target: Any, private val favButton: ImageButton, private val kind: Int) :
    ResultCallback<Any> {

    override fun onResult(res: Any) {
        when (kind) {
            0 -> {
                // This cast and the one below throw ClassCastException if kind and the actual
                // target or result type do not match.
                target as ActivityMyAssetDetail
                res as FavoriteResult
                // A failed result changes nothing: no toast is shown and the icon stays as it was.
                if (res.isSuccess) {
                    // Only ADD selects the icon. Any other action is treated as a removal, showing
                    // the remove toast and the unselected icon.
                    if (res.action == FavoriteAction.ADD) {
                        ToastUtils.showShort(target.resources.getString(R.string.app_favorite_add_success))
                        favButton.setImageResource(R.drawable.svg_favorite_dashboard_sel)
                    } else {
                        ToastUtils.showShort(target.resources.getString(R.string.app_favorite_remove_success))
                        favButton.setImageResource(R.drawable.svg_favorite_dashboard_nor)
                    }
                }
            }
            else -> {
                // A fragment's resources call throws if the fragment is detached when the result
                // arrives.
                target as FragmentDashboardYourAssetList
                res as FavoriteResult
                if (res.isSuccess) {
                    if (res.action == FavoriteAction.ADD) {
                        ToastUtils.showShort(target.resources.getString(R.string.app_favorite_add_success))
                        favButton.setImageResource(R.drawable.svg_favorite_dashboard_sel)
                    } else {
                        ToastUtils.showShort(target.resources.getString(R.string.app_favorite_remove_success))
                        favButton.setImageResource(R.drawable.svg_favorite_dashboard_nor)
                    }
                }
            }
        }
    }
}
