/*
 * Lists the sort orders of the lead-trader list, each pairing the request key v with a string
 * resource for its label; getDisplayName resolves that label, so the entries can be offered as
 * DisplayNameProvider choices.
 */
package io.garvotix.exchange.trading.ralvovo.helper

import android.content.Context
import app.popup2.DisplayNameProvider
import com.ascendex.exchange.R

/**
 * Orders of the lead-trader list; v is the sort key sent with the list request.
 */
enum class CpTraderSort(val v: String, private val nameRes: Int) : DisplayNameProvider {
    HOT("hot", R.string.trading_cp_sort_hot),
    ROR("ror", R.string.trading_cp_sort_ror),
    HISTORY_PNL("historyPnl", R.string.trading_cp_sort_history_pnl),
    TOTAL_TRADER_ACCOUNT_VALUE("totalTraderAccountValue", R.string.trading_cp_sort_account_value),
    TOTAL_ROR("totalRor", R.string.trading_cp_sort_total_ror),
    TOTAL_ORDER("totalOrder", R.string.trading_cp_sort_total_order),
    TOTAL_FOLLOWER("totalFollower", R.string.trading_cp_sort_total_follower);

    /**
     * The label is looked up on each call with the given context, so it follows that context's
     * language.
     */
    override fun getDisplayName(context: Context): String = context.getString(nameRes)
}
