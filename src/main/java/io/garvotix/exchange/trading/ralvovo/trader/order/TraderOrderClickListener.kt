/*
 * Handles one click action chosen by the type given at construction. Type 0 finishes the owning
 * activity, and type 1 opens the balance-adjust dialog from it. Any other type opens the close-all
 * confirmation in the owner fragment's child fragment manager.
 */
package io.garvotix.exchange.trading.ralvovo.trader.order

import io.garvotix.exchange.trading.ui.futures.dialog.DialogConfirmCloseAllFactory
import android.view.View
import io.garvotix.exchange.trading.ralvovo.dialog.DialogAdjustBalanceFragment
import io.garvotix.exchange.trading.ui.futures.dialog.DialogConfirmCloseAll

class TraderOrderClickListener(private val owner: Any?, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(type){
            // The owner must be a MineTraderOrderActivity for types 0 and 1. A null or mismatched
            // owner throws ClassCastException when clicked.
            0 -> (owner as MineTraderOrderActivity).run {
                finish()
            }
            1 -> (owner as MineTraderOrderActivity).run {
                DialogAdjustBalanceFragment.newInstance(null).show(supportFragmentManager, "adjust_balance_dialog")
            }
            else -> DialogConfirmCloseAllFactory.newInstance(null, true, null, true, null, null, false).show((owner as MineTraderOrderFragment).childFragmentManager, "close_all")
        }
    }

}
