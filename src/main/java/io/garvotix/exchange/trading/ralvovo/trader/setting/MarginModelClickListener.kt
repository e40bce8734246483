/*
 * Mode 0 dismisses the margin model dialog. Mode 1 selects index 1, and any other mode selects
 * index 2. Selecting sets selectedIndex, refreshes the dialog, passes the index to the optional
 * callback and then dismisses.
 */
package io.garvotix.exchange.trading.ralvovo.trader.setting

import android.view.View

class MarginModelClickListener(private val dialog: MarginModelSelectorDialog, private val mode: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                dialog.dismiss()
            }

            1 -> {
                dialog.selectedIndex = 1
                dialog.refreshSelection()

                // The callback reads selectedIndex after it is set, so it always receives 1.
                dialog.selectionCallback?.invoke(dialog.selectedIndex)
                dialog.dismiss()
            }

            else -> {
                dialog.selectedIndex = 2
                dialog.refreshSelection()

                // The callback receives 2 here.
                dialog.selectionCallback?.invoke(dialog.selectedIndex)
                dialog.dismiss()
            }
        }
    }
}
