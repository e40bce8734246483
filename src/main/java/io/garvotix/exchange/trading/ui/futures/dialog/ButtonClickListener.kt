package io.garvotix.exchange.trading.ui.futures.dialog

import android.view.View

/**
 * Buttons of the trade-mode sheet: action 0 applies the mode the user picked, when it differs
 * from the current one, and closes; any other action just closes.
 */
class ButtonClickListener(private val dialog: DialogChangeTradeMode, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        if (action == 0) {
            val selected = dialog.selectedMode
            if (selected != null && selected != dialog.futuresMode) {
                dialog.futuresViewModel.setPositionMode(selected)
            }
        }
        dialog.dismiss()
    }
}
