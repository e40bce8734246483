package io.garvotix.exchange.trading.ralvovo.trader.setting

import android.view.View

/**
 * Mode 0 dismisses. Mode 1 selects model 1, and any other mode selects model 2; selecting
 * also closes the dialog.
 */
class LeverageModelClickListener(private val dialog: LeverageModelSelectorDialog, private val mode: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                dialog.dismiss()
            }

            1 -> {
                dialog.onOptionSelected(1)
            }

            else -> {
                dialog.onOptionSelected(2)
            }
        }
    }
}
