/*
 * Handles the two buttons of DialogLowBalance, with mode choosing the action: open a deposit for
 * the balance's asset, or fill the maximum amount.
 */
package io.garvotix.exchange.dashboard.buysell.alert

import android.view.View
import io.garvotix.exchange.balance.ui.wallet.DepositCoinActivity
import io.garvotix.exchange.dashboard.buysell.SwapFragment
import io.garvotix.exchange.dashboard.entity.CashBalance

class LowBalanceClickListener(private val dialog: DialogLowBalance, private val balance: CashBalance, private val mode: Int) : View.OnClickListener  {
    override fun onClick(v: View?) {
        // Any mode other than 0 takes the fill-max path. Mode 0 leaves the sheet open.
        when (mode) {
            0 -> {
                DepositCoinActivity.start(dialog.requireActivity(), balance.assetCode)
            }
            else -> {
                // requireParentFragment throws if the sheet has no parent fragment. The amount is
                // filled only when the parent is a SwapFragment, and the sheet is dismissed either
                // way.
                if (dialog.requireParentFragment() is SwapFragment) {
                    (dialog.requireParentFragment() as SwapFragment).fillMaxAmount(balance, 1.0)
                }
                dialog.dismiss()
            }
        }
    }
}
