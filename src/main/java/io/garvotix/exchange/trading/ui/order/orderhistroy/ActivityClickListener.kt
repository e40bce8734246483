/*
 * Handles a click by branching on the type given at construction, casting the bound activity to
 * the class that branch needs, so the cast throws ClassCastException if the activity does not
 * match the type. The tips branch builds a dialog with a single tip item, titled with the futures
 * wallet transaction string.
 */
package io.garvotix.exchange.trading.ui.order.orderhistroy

import android.view.View
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.trading.base.dialogframent.ToolTipsDialogFragment
import dialog.listeners.TipItem

/**
 * Type 0 closes the cash order list; any other type shows the liquidation record tips.
 */
class ActivityClickListener(private val activity: BaseActivity, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                (activity as CashOrderListRecordActivity).finish()
            }
            else -> {
                (activity as FuturesOrderListDetailActivity).let {
                    // The dialog is shown through the activity's support fragment manager under
                    // the tag liquidation_record.
                    ToolTipsDialogFragment(
                        it.getString(R.string.app_futures_wallet_transaction),
                        arrayListOf(TipItem(
                            "",
                            it.getString(R.string.app_liquidation_record_tips)
                        ))
                    ).show(it.supportFragmentManager, "liquidation_record")
                }
            }
        }
    }
}
