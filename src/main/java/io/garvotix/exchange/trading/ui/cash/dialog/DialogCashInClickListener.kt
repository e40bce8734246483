/*
 * Handles one tap in a cash-in dialog or a swap screen, choosing what to do from the integer
 * action fixed at construction. Codes 0 to 2 treat the fragment as a DialogCashInFragment: when
 * logged in they open the deposit coin list, a USDT cash-to-margin transfer or the buy screen,
 * otherwise the SSO login, and then dismiss the dialog. Any other code treats the fragment as a
 * SwapFragment and fills one of its amount fields with that field's maximum quantity.
 */
package io.garvotix.exchange.trading.ui.cash.dialog

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import io.garvotix.exchange.account.ui.login.SsoLoginActivity
import io.garvotix.exchange.balance.ui.future.model.TransferType
import io.garvotix.exchange.balance.ui.transferfund.TransferFundActivity
import io.garvotix.exchange.balance.ui.wallet.coinlist.CoinListActivity
import io.garvotix.exchange.dashboard.buysell.ActivityBuySellConvert
import io.garvotix.exchange.dashboard.buysell.SwapFragment
import io.garvotix.exchange.dashboard.entity.QuickTradeType
import java.math.BigDecimal

/**
 * The fragment must be the type its branch casts to, or the cast throws ClassCastException;
 * loggedIn is captured once, so a listener built before login keeps the logged-out behaviour.
 */
class DialogCashInClickListener(val action: Int, val fragment: Fragment, val loggedIn: Boolean) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {//充值
                // A fragment that is not a DialogCashInFragment makes this cast throw before
                // anything is launched.
                val dialogCashInFragment = fragment as DialogCashInFragment
                if (loggedIn) {
                    //充值
                    CoinListActivity.launch(dialogCashInFragment.getHostActivity(), CoinListActivity.FromPage.FROM_DEPOSIT, null)
                } else {
                    //登录
                    SsoLoginActivity.Companion.startLogin(dialogCashInFragment.requireActivity())
                }
                // The dialog is dismissed whichever screen (target or login) was started.
                dialogCashInFragment.dismiss()
            }
            1 -> {//资金划转
                val dialogCashInFragment = fragment as DialogCashInFragment
                if (loggedIn) {
                    //划转
                    TransferFundActivity.launch(dialogCashInFragment.getHostActivity(), "USDT", TransferType.CASH_TO_MARGIN)
                } else {
                    //登录
                    SsoLoginActivity.Companion.startLogin(dialogCashInFragment.requireActivity())
                }
                dialogCashInFragment.dismiss()
            }
            2 -> {//买币
                val buyFiatFragment = fragment as DialogCashInFragment
                if (loggedIn) {
                    // 买币页面
                    val activity = buyFiatFragment.requireActivity()
                    // If the host is not an AppCompatActivity, nothing is launched here, but the
                    // dialog below is still dismissed.
                    if (activity is AppCompatActivity) {
                        // The asset code comes from the "assetCodeKey" argument and falls back to
                        // an empty string when the arguments or the key are missing.
                        ActivityBuySellConvert.Companion.launch(
                            activity,
                            QuickTradeType.BUY,
                            buyFiatFragment.arguments?.getString("assetCodeKey") ?: "",
                            ""
                        )

                    }
                } else {
                    // 登录
                    SsoLoginActivity.Companion.startLogin(buyFiatFragment.requireActivity())

                }

                buyFiatFragment.dismiss()
            }

            else -> {//Swap
                // Reached for any action other than 0, 1 or 2, including negative values.
                val swapFragment = fragment as SwapFragment
                // In this branch loggedIn only chooses which field is filled: true fills
                // xEditedFor, false fills xEditedSell; no login screen is opened.
                if (loggedIn) {
                    // For example, a maxQty printing as "1.2500" becomes "1.25", and toPlainString
                    // turns "1E+2" into "100" rather than scientific notation; a string that is
                    // not a decimal number makes the constructor throw NumberFormatException.
                    val maxOriQty = BigDecimal(swapFragment.binding.xEditedFor.maxQty.toString()).stripTrailingZeros().toPlainString()
                    swapFragment.binding.xEditedFor.binding.edContent.requestFocus()
                    swapFragment.binding.xEditedFor.binding.edContent.setText(maxOriQty)
                    // The caret goes after the last character, so "1.25" gives position 4.
                    swapFragment.binding.xEditedFor.binding.edContent.setSelection(maxOriQty.length)
                } else {
                    val maxOriQty = BigDecimal(swapFragment.binding.xEditedSell.maxQty.toString()).stripTrailingZeros().toPlainString()
                    swapFragment.binding.xEditedSell.binding.edContent.requestFocus()
                    swapFragment.binding.xEditedSell.binding.edContent.setText(maxOriQty)
                    swapFragment.binding.xEditedSell.binding.edContent.setSelection(maxOriQty.length)
                }

            }
        }
    }
}
