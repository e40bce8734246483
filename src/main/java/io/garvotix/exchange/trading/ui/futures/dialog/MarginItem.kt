package io.garvotix.exchange.trading.ui.futures.dialog

import android.content.Context
import app.popup2.DisplayNameProvider
import io.garvotix.exchange.trading.ui.entity.Contracts
import io.garvotix.exchange.trading.ui.futures.util.MarginType

/**
 * One entry of the margin-info mode menu: cross margin (no contract) or one isolated position.
 * Its label is the one MarginTypeDisplayName builds.
 */
data class MarginItem(val marginType: MarginType, val contracts: Contracts?) : DisplayNameProvider {
    override fun getDisplayName(context: Context): String =
        MarginTypeDisplayName(marginType, contracts).getDisplayName(context)
}
