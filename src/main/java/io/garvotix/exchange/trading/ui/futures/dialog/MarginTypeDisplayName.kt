/*
 * Supplies the label for a margin type. Crossed margin shows only the cross string. Any other type
 * joins the contract's ba, the isolated string and a long or short word, separated by spaces.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.content.Context
import com.ascendex.exchange.R
import app.popup2.DisplayNameProvider
import io.garvotix.exchange.trading.ui.entity.Contracts
import io.garvotix.exchange.trading.ui.futures.util.MarginType

class MarginTypeDisplayName(private val marginType: MarginType, val contracts: Contracts?) : DisplayNameProvider {
    override fun getDisplayName(context: Context): String {
        return if (marginType == MarginType.CROSSED) {
            context.getString(R.string.app_futures_cross)
        } else {
            // If contracts or isLong is null, the label uses the short word.
            androidx.room.AppHelpers.joinFive(
                contracts?.ba,
                " ",
                context.getString(R.string.app_futures_isolated),
                " ",
                if (contracts?.isLong == true) context.getString(R.string.app_share_more) else context.getString(R.string.app_share_short)
            )
        }
    }
}
