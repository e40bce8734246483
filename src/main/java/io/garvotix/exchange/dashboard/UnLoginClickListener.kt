/*
 * Opens a screen from the host of a DsbUnLoginFragment, chosen by the action code fixed at
 * construction: 0 calls SsoLoginActivity.start, 1 SsoRegisterActivity.start, 2
 * MainActivity.openEarnDashboard, 3 launches the buy-sell convert navigator as a BTC buy, and any
 * other value opens tab 1 of MainActivity.
 */
package io.garvotix.exchange.dashboard

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import io.garvotix.exchange.account.ui.login.SsoLoginActivity
import io.garvotix.exchange.account.ui.regist.SsoRegisterActivity
import io.garvotix.exchange.dashboard.buysell.ActivityBuySellConvert
import io.garvotix.exchange.dashboard.entity.QuickTradeType
import io.garvotix.exchange.main.MainActivity

class UnLoginClickListener(val fragment: DsbUnLoginFragment, val action: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                SsoLoginActivity.start(fragment.requireActivity(), -1)
            }
            1 -> {
                SsoRegisterActivity.start(fragment.requireActivity())
            }
            2 -> {
                MainActivity.openEarnDashboard(fragment.requireActivity(), false)
            }
            3 -> {
                // The cast throws ClassCastException unless the host activity is an
                // AppCompatActivity.
                ActivityBuySellConvert.navigator.launch(
                    fragment.requireActivity() as AppCompatActivity,
                    QuickTradeType.BUY, "BTC", ""
                )
            }
            else -> {
                MainActivity.openTab(fragment.requireActivity(), 1)
            }
        }
    }
}
