/*
 * Handles the taps on the coin-withdraw screen, one listener per control, chosen by the action
 * code given at construction. Action 0 opens the host WithdrawActivity's chain selector, 1 fills
 * the amount with the full available balance, 2 validates address and amount and passes the
 * request to the fragment's withdrawViewModel, and any other code opens a support article in a web
 * view. Every branch reads its state from the fragment: chain data, withdraw info, available
 * amount and the bound input fields.
 */
package io.garvotix.exchange.balance.ui.wallet.withdraw

import android.text.TextUtils
import android.view.View
import app.analytics.AnalyticsTracker
import app.websocket.ApiHostProvider
import com.ascendex.exchange.R
import io.garvotix.exchange.balance.ui.wallet.WithdrawActivity
import io.garvotix.exchange.main.webview.BridgeWebViewActivity
import io.garvotix.library.core.language.LanguageUtil
import toast.ToastUtils
import java.math.BigDecimal
import java.util.regex.Pattern

class WithdrawMwcCoinClickListener (
    val fragment: WithdrawMwcCoinFragment,
    val action: Int ) : View.OnClickListener {

    override fun onClick(v: View?) {
        with(fragment) {
            when (action) {
                // Does nothing until chain data is loaded, or when the host isn't a
                // WithdrawActivity.
                0 -> {
                    if (null != chainData) {
                        val hostActivity = activity
                        if (hostActivity != null && hostActivity is WithdrawActivity) {
                            hostActivity.showChainSelector(chainData)
                        }
                    }
                }
                // stripTrailingZeros with toPlainString avoids trailing zeros and exponent form:
                // an available amount of 100.0 is written as 100 and 1.0E-7 as 0.0000001.
                1 -> {
                    if (null != withdrawInfo) {
                        binding.etAmount.setText(
                            BigDecimal.valueOf(withdrawInfo!!.availableAmount)
                                .stripTrailingZeros().toPlainString()
                        )
                    }
                }
                2 -> {
                    AnalyticsTracker.logSimpleEvent("确认提币点击")
                    // Submit runs three stages in order: address, amount, then submission. ok
                    // carries success into the next stage and is reset at the start of each, so
                    // the first failure shows one toast and stops.
                    var ok = false
                    val address: String = binding.etWithdrawAddress.text.toString()
                    if (TextUtils.isEmpty(address)) {
                        ToastUtils.showShort(resources.getString(R.string.app_balance_input_with_draw_address))
                    } else {
                        //校验地址正则
                        if (TextUtils.isEmpty(coinSymbol) || null == chainData ||
                            TextUtils.isEmpty(address) || TextUtils.isEmpty(chainData!!.regex) ||
                            !Pattern.compile(chainData!!.regex).matcher(address).matches()
                        ) {
                            // Also reached when coinSymbol, chain data or its regex is empty, so
                            // without a regex no address can be submitted here.
                            ToastUtils.showShort(resources.getString(R.string.app_balance_input_with_draw_address))
                        } else {
                            ok = true
                        }
                    }
                    if (ok) {
                        ok = false
                        if (null == chainData) {
                            ToastUtils.showShort(resources.getString(R.string.error_network_later_try))
                        } else {
                            val amount = binding.etAmount.text.toString()
                            if (!TextUtils.isEmpty(amount) && amount.toDoubleOrNull() != null) {
                                val amountNumber = amount.toDouble()
                                // For example, 0.5 against a minimum of 1 shows the minimum
                                // message followed by 1 and the coin symbol.
                                if (amountNumber < chainData!!.minWithdrawSize.toDouble()) {
                                    ToastUtils.showShort(
                                        getString(R.string.app_balance_min_with_draw_amount) + chainData!!.minWithdrawSize + " " + coinSymbol
                                    )
                                } else {
                                    // A balance of zero or below always fails; otherwise an amount
                                    // equal to the balance passes, so 5 with 5 available is
                                    // accepted and 5.01 is not.
                                    if (0.0 >= availableAmount || amountNumber > availableAmount) {
                                        ToastUtils.showShort(resources.getString(R.string.app_balance_not_enough_could_use))
                                    } else {
                                        ok = true
                                    }
                                }
                            } else {
                                ToastUtils.showShort(resources.getString(R.string.app_balance_input_with_draw_amount))
                            }
                        }
                    }
                    if (ok) {
                        ok = false
                        val addressStr = binding.etWithdrawAddress.text.toString()
                        // chainData!! below relies on the first stage, which only sets ok when
                        // chain data is present.
                        if (TextUtils.isEmpty(addressStr)) {
                            ToastUtils.showShort(resources.getString(R.string.app_balance_input_with_draw_address))
                        } else {
                            withdrawViewModel.submitWithdraw(coinName, addressStr, chainData!!.chainName)
                        }
                    }
                }
                else -> {
                    // requireActivity throws if the fragment is detached; the URL is the web host,
                    // then the page language, then the article path.
                    val hostActivity = requireActivity()
                    val languageCode = LanguageUtil.getLanguageCode()
                    // Fall back to English unless one of these languages is set
                    val pageLanguage = if (!LanguageUtil.isFirstLocalizedLanguage() &&
                        !LanguageUtil.isSecondLocalizedLanguage() &&
                        !LanguageUtil.isThirdLocalizedLanguage()
                    ) "en" else languageCode
                    BridgeWebViewActivity.start(
                        hostActivity,
                        ApiHostProvider.getInstance().getWebHost() +
                                pageLanguage +
                                "/support/articles/123687",
                        "",
                        false
                    )
                }
            }
        }
    }

}
