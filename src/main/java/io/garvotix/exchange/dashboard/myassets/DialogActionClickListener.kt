/*
 * Serves the explanation dialogs' buttons: code 0 dismisses the exposure dialog, code 1 the total
 * notional value dialog, and any other code switches the main screen to tab 1.
 */
package io.garvotix.exchange.dashboard.myassets

import android.view.View
import androidx.fragment.app.Fragment

import io.garvotix.exchange.main.MainActivity

class DialogActionClickListener(
    private val fragment: Fragment,
    private val actionType: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionType) {
            0 -> {
                (fragment as AboutExposureFragment).dismiss()
            }
            1 -> {
                (fragment as AboutTotalNotionalValueFragment).dismiss()
            }
            else -> {
                MainActivity.openTab(fragment.requireActivity(), 1)
            }
        }
    }

}
