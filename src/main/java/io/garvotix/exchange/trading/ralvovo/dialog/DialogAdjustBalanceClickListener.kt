/*
 * Switches the balance dialog's tab on click: action 0 selects the add tab, and any other value
 * selects the remove tab.
 */
package io.garvotix.exchange.trading.ralvovo.dialog

import android.view.View

class DialogAdjustBalanceClickListener(
    val fragment: DialogAdjustBalanceFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> fragment.selectTab(true)
            else -> fragment.selectTab(false)
        }
    }
}
