/*
 * Click handler for BalanceListFragment whose action depends on the mode given at construction.
 * Mode 0 opens a single-button dialog with the balance tip title and text, and any other mode
 * clears the fragment's edContent field.
 */
package io.garvotix.exchange.dashboard.buysell.balance

import android.view.View
import com.ascendex.exchange.R
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment

class BalanceTipsClickListener(private val fragment: BalanceListFragment,
                               private val mode:Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.let {
            when(mode){
                0->{
                    SampleDialogFragment().let {settlementInfoFragment->

                        settlementInfoFragment.title = fragment.resources.getString(R.string.bsc_tips_balance_title)
                        settlementInfoFragment.content = fragment.resources.getString(R.string.bsc_tips_balance)
                        settlementInfoFragment.singleButton = true

                        // The dialog is attached through the fragment's child fragment manager
                        // with an empty tag, so it belongs to the fragment rather than the
                        // activity.
                        settlementInfoFragment.show(fragment.childFragmentManager, "")
                    }
                }
                else -> {
                    fragment.binding.edContent.setText("")
                }
            }
        }
    }
}
