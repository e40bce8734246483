/*
 * Handles clicks on the earn balance detail. Kind 0 shows an explanation dialog with the earn
 * balance title and text. Any other kind opens the wallet sub page at index 3.
 */
package io.garvotix.exchange.dashboard.myassets

import android.view.View
import com.ascendex.exchange.R
import io.garvotix.exchange.main.MainActivity

class EarnBalanceClickListener(private val fragment: FmYourAssetDetailEarnBalance, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // The dialog is shown on the child fragment manager and tagged with its simple
                // class name, so it follows this fragment's lifecycle.
                AboutExposureFragment.newInstance(
                    fragment.getString(R.string.app_dashboard_portfolio_earn_balance),
                    fragment.getString(R.string.app_dashboard_portfolio_earn_balance_explain)
                )
                    .show(fragment.childFragmentManager, AboutExposureFragment::class.java.simpleName)
            }
            else -> {
                // requireContext throws if the fragment is no longer attached.
                MainActivity.openWalletSubPage(fragment.requireContext(), 3)
            }
        }
    }
}
