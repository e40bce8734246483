/*
 * Handles clicks on the buy screen by type. Types 0 and 1 both open the login screen with a bundle
 * marking the trade as BUY. Any other type opens the base-asset picker, preselecting the current
 * base asset code, which may be null.
 */
package io.garvotix.exchange.dashboard.buysell.unlogin

import android.os.Bundle
import android.view.View
import io.garvotix.exchange.account.ui.login.SsoLoginActivity
import io.garvotix.exchange.dashboard.entity.QuickTradeType
import io.garvotix.exchange.dashboard.search.SelectCryptoContracts

class UnLoginBuyClickListener(
    private val fragment: UnLoginBuyFragment, private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {

            0 -> {
                val activity = fragment.requireActivity()
                val bundle = Bundle()
                bundle.putSerializable("QuickTradeType", QuickTradeType.BUY)
                // Uses the same request code and bundle key as the sell screen's trade path; only
                // the QuickTradeType value differs.
                SsoLoginActivity.navigator.
                openLogin(activity, 53,bundle)
            }

            1 ->{
                val activity = fragment.requireActivity()
                val bundle = Bundle()
                bundle.putSerializable("QuickTradeType", QuickTradeType.BUY)
                SsoLoginActivity.navigator.
                openLogin(activity, 53,bundle)
            }

           else -> {
                val input = SelectCryptoContracts.InputData(
                     fragment.baseAsset?.assetCode, false, true, ""
                )
                fragment.selectBaseLauncher.launch(input)
            }
        }
    }
}
