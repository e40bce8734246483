/*
 * Handles a finished favorite update: it shows an add or remove confirmation toast when the result
 * reports success, then dismisses the dialog.
 */
package io.garvotix.exchange.trading.ui.cash.dialog

import com.ascendex.exchange.R
import io.garvotix.exchange.market.ui.favorite.util.FavoriteAction
import io.garvotix.exchange.market.ui.favorite.util.FavoriteResult
import toast.ToastUtils

internal class FavoriteSubscribeSuccess(private val fragment: DialogSpotTradeMoreFragment) : Function1<FavoriteResult, Unit>
{
    override fun invoke(result: FavoriteResult)
    {
        if (result.isSuccess)
        {
            // Any action other than ADD gets the removal message.
            if (result.action == FavoriteAction.ADD)
            {
                ToastUtils.showShort(this.fragment.resources.getString(R.string.app_favorite_add_success))
            }
            else
            {
                ToastUtils.showShort(this.fragment.resources.getString(R.string.app_favorite_remove_success))
            }
        }

        // Dismissal happens even when isSuccess is false; in that case no toast is shown.
        this.fragment.dismiss()
    }
}
