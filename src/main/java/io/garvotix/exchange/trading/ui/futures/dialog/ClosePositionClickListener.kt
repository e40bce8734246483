/*
 * Switches the close-position dialog's tab: action 0 calls switchTab(false), and every other
 * action calls switchTab(true).
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.view.View

class ClosePositionClickListener(private val fragment: DialogVpClosePositionFragment, private val action: Int) : View.OnClickListener {

    override fun onClick( view: View) {
        when (action) {
            0 -> {
               fragment.switchTab(false)
            }
            else -> {
                fragment.switchTab(true)
            }
        }
    }
}
