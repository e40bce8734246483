/*
 * Handles clicks on the two header controls of BaseOpenOrderListFragment: the symbol filter
 * checkbox and the cancel-all button, chosen by the type constant passed in.
 */
package io.garvotix.exchange.trading.ui.order.openorder.base

import android.view.View
import com.ascendex.exchange.R
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment

internal const val JUST_SYMBOL = 1
internal const val CANCEL_ALL = 0

internal class OpenOrderClickListener(private val fragment: BaseOpenOrderListFragment, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            JUST_SYMBOL -> {
                // Filters the full orderList again, then stores the checkbox state so
                // justSymbolChecked uses it on the next load.
                fragment.updateOrderList(fragment.orderList, fragment.justSymbolCheckBox!!.isChecked)
                fragment.futuresViewModel.showJustCurrentSymbol.value = fragment.justSymbolCheckBox!!.isChecked
            }
            CANCEL_ALL -> {
                // Shows a confirmation dialog; confirming calls the fragment's refreshOrders
                // through OpenOrderEventListener.
                val dialog = SampleDialogFragment.newInstance()
                dialog.title = fragment.resources.getString(R.string.app_trade_cancel_all)
                dialog.content = fragment.resources.getString(R.string.app_trade_delete_all_msg)
                dialog.confirmListener = OpenOrderEventListener(fragment, 3)
                dialog.show(fragment.childFragmentManager, "cancel")
            }

        }
    }

}
