/*
 * Handles a tap on one of three amount-type rows in DialogChooseAmountType, and the mode given at
 * construction decides which row. For modes 0, 1 and 2 it marks that row selected and the other
 * two unselected, sets the child text colours to match, and stores the matching MarketTradeType in
 * dialog.pendingType. Any other mode only dismisses the dialog.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.view.View

import io.garvotix.exchange.trading.entitytype.MarketTradeType

/**
 * Each row needs its own instance, because the mode is fixed at construction and decides the
 * result.
 */
class AmountTypeClickListener(
        val dialog: DialogChooseAmountType, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The clicked view v is never read, so a given mode always produces the same state
        // whichever view carries the listener.
        when (mode) {
            0 -> {
                dialog.binding.clAmountQty.isSelected = true
                dialog.binding.clAmountMargin.isSelected = false
                dialog.binding.clAmountValue.isSelected = false
                dialog.setChildrenTextColor(dialog.binding.clAmountQty, true)
                dialog.setChildrenTextColor(dialog.binding.clAmountMargin, false)
                dialog.setChildrenTextColor(dialog.binding.clAmountValue, false)
                // The choice is only recorded as pending here. Nothing in this listener commits it
                // or closes the dialog.
                dialog.pendingType = MarketTradeType.AMOUNT
            }
            1 -> {
                dialog.binding.clAmountQty.isSelected = false
                dialog.binding.clAmountMargin.isSelected = true
                dialog.binding.clAmountValue.isSelected = false
                dialog.setChildrenTextColor(dialog.binding.clAmountQty, false)
                dialog.setChildrenTextColor(dialog.binding.clAmountMargin, true)
                dialog.setChildrenTextColor(dialog.binding.clAmountValue, false)
                dialog.pendingType = MarketTradeType.TRADE_MARGIN
            }
            2 -> {
                dialog.binding.clAmountQty.isSelected = false
                dialog.binding.clAmountMargin.isSelected = false
                dialog.binding.clAmountValue.isSelected = true
                dialog.setChildrenTextColor(dialog.binding.clAmountQty, false)
                dialog.setChildrenTextColor(dialog.binding.clAmountMargin, false)
                dialog.setChildrenTextColor(dialog.binding.clAmountValue, true)
                dialog.pendingType = MarketTradeType.TRADE_VOLUME
            }
            else -> dialog.dismiss()
        }
    }
}
