/*
 * Dispatches clicks on the sell and convert screens by type. Types 0 and 1 open login, and type 1
 * adds a bundle naming the trade kind. Type 2 opens the base-asset picker and any other type opens
 * the quote-asset picker, each preselecting the current code, which may be null.
 */
package io.garvotix.exchange.dashboard.buysell.unlogin

import android.os.Bundle
import android.view.View
import io.garvotix.exchange.account.ui.login.SsoLoginActivity
import io.garvotix.exchange.dashboard.entity.QuickTradeType
import io.garvotix.exchange.dashboard.search.SelectCryptoContracts

class UnLoginSellClickListener(
    private val fragment: UnLoginSellFragment, private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            // 交易历史
            0 -> {
                val activity = fragment.requireActivity()
                SsoLoginActivity.navigator.openLogin(activity)
            }
            // 交易卖出
            1 -> {
               // Checks the runtime class. A convert fragment is also an UnLoginSellFragment, so
               // it is reported as CONVERT, while a plain sell fragment is reported as SWAP.
               val quickType= if (fragment is UnLoginConvertFragment) QuickTradeType.CONVERT else QuickTradeType.SWAP

                val activity = fragment.requireActivity()
                val bundle = Bundle()
                bundle.putSerializable("QuickTradeType", quickType)
                SsoLoginActivity.navigator.
                openLogin(activity,53, bundle)
            }
            // 卖出菜单选择
            2->{
                val defaultAsset=fragment.baseAsset?.assetCode
                // Convert screens always pass true. Otherwise the value is true only when the
                // current quote asset is USD, and false when no quote asset is set.
                val isShowUSD=if(fragment is UnLoginConvertFragment) true else fragment.quoteAsset?.assetCode == "USD"
                val input = SelectCryptoContracts.InputData(
                     defaultAsset, false, isShowUSD, ""
                )
                fragment.selectBaseLauncher.launch(input)
            }
            // 买入菜单选择
            else -> {
                val defaultAsset=fragment.quoteAsset?.assetCode
                // Here the fourth argument is the base code, where the base picker passes an empty
                // string.
                val filter= fragment.baseAsset?.assetCode
                val input = SelectCryptoContracts.InputData(
                    defaultAsset, false, false, filter
                )
                fragment.selectQuoteLauncher.launch(input)
            }
        }
    }
}
