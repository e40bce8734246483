/*
 * Click listener for the two-tab switch in DialogFutureStopProfitLossSettingFragment: type 0
 * selects the first tab and any other type the second, calling updateTabs only when the selection
 * actually changes.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.view.View

class SettingToggleListener(
    private val fragment: DialogFutureStopProfitLossSettingFragment?,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> if (!fragment!!.isFirstTabSelected) {
                fragment!!.isFirstTabSelected = true
                fragment!!.updateTabs()
            }

            else -> if (fragment!!.isFirstTabSelected) {
                fragment!!.isFirstTabSelected = false
                fragment!!.updateTabs()
            }
        }
    }
}
