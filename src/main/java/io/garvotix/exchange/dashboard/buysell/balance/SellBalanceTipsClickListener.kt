/*
 * Click handler for SellBalanceListFragment. Mode 0 starts DepositCoinActivity for "USD", and any
 * other mode shows a single-button dialog with the balance tip title and text.
 */
package io.garvotix.exchange.dashboard.buysell.balance

import android.view.View
import com.ascendex.exchange.R
import io.garvotix.exchange.balance.ui.wallet.DepositCoinActivity
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment

class SellBalanceTipsClickListener(private val fragment: SellBalanceListFragment,
                               private val mode:Int) : View.OnClickListener {
    override fun onClick(v: View?) {

        when(mode){
            0->{
                // requireActivity throws if the fragment is not attached when the click arrives.
                DepositCoinActivity.start(fragment.requireActivity(), "USD")
            }
            else -> {
                SampleDialogFragment().let {settlementInfoFragment->

                    settlementInfoFragment.title = fragment.resources.getString(R.string.bsc_tips_balance_title)
                    settlementInfoFragment.content = fragment.resources.getString(R.string.bsc_tips_balance)
                    settlementInfoFragment.singleButton = true

                    // Shown through the fragment's child fragment manager with an empty tag.
                    settlementInfoFragment.show(fragment.childFragmentManager, "")
                }

            }
        }
    }
}
