/*
 * Handles clicks for DialogAddPositionFragment, and the index given at construction picks the
 * behaviour. Index 0 dismisses the dialog. Index 1 opens a tooltip dialog about adding to a
 * position. Any other index checks the typed amount against the displayed available amount, then
 * either submits it or shows a toast. The binding is read when the click happens, so the check
 * uses whatever text is on screen at that moment.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.view.View
import com.ascendex.exchange.R
import io.garvotix.exchange.trading.base.dialogframent.ToolTipsDialogFragment
import io.garvotix.exchange.utils.DecimalUtil
import dialog.listeners.TipItem
import toast.ToastUtils

/**
 * OnClickListener for the click handling of DialogAddPositionFragment
 */
class AddPositionClickListener(
    private val fragment: DialogAddPositionFragment,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> {
                fragment.dismiss()
            }
            1 -> {
                val title = fragment.getString(R.string.futures_add_position_title)
                val message = fragment.getString(R.string.futures_add_position_title_tips)
                val list = arrayListOf<TipItem>()
                list.add(TipItem("", message))
                // The message goes in as the only TipItem, with an empty heading, and the tooltip
                // is shown in the fragment's child fragment manager under the tag
                // "available_only".
                ToolTipsDialogFragment(title, list).show(fragment.childFragmentManager, "available_only")
            }
            else -> {
                val order = DecimalUtil.getSafeDouble(fragment.binding.edAmount.text?.toString())
                val availableAmountStr = fragment.binding.availableAmount.text.toString()
                // A literal "--" means no available figure is shown, so the order is submitted
                // without any balance check.
                if (availableAmountStr == "--") {
                    fragment.submitOrder(order)
                } else {
                    val available = DecimalUtil.getSafeDouble(availableAmountStr)
                    // Equal values pass: with 5 available, an order of 5 is submitted, while 5.01
                    // shows the margin-not-enough toast.
                    if (order <= available) {
                        fragment.submitOrder(order)
                    } else {
                        ToastUtils.showShort(fragment.getString(R.string.margin_not_enough))
                    }
                }
            }
        }
    }
}
