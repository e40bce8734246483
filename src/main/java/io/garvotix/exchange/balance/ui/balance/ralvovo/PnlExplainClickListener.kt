/*
 * Opens an explanation dialog on BalanceRalvoVoFragment when a view is clicked. Every branch
 * passes the total-PnL title and the last-price PnL explanation text, so the same dialog appears
 * for any type value.
 */
package io.garvotix.exchange.balance.ui.balance.ralvovo

import android.view.View

import com.ascendex.exchange.R

/**
 * The type value selects the when branch, 0 or anything else; the fragment supplies the resources
 * and shows the dialog.
 */
class PnlExplainClickListener(private val fragment: BalanceRalvoVoFragment, private val type: Int) :
        View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> BalanceRalvoVoFragment.Companion.let {
                fragment.showExplainDialog(
                    fragment.resources.getString(
                    R.string.app_futures_total_pnl
                ), fragment.resources.getString(R.string.app_futures_pnl_last_price_expain)
                )
            }
            else -> {
                BalanceRalvoVoFragment.Companion.let {
                    fragment.showExplainDialog(
                        fragment.resources.getString(
                        R.string.app_futures_total_pnl
                    ), fragment.resources.getString(R.string.app_futures_pnl_last_price_expain)
                    )
                }
            }
        }
    }
}
