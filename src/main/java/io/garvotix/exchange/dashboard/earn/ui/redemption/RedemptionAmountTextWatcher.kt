/*
 * Keeps the two redemption amount fields consistent as the user types. Each instance is bound to
 * one role by its mode. Modes 2 and above force a leading "$" onto etAmount or etSubAmount while
 * isUSDT() holds. Mode 1 converts the sub-field entry into the main amount and its equivalent
 * labels, and mode 0 refreshes the preview, the minimum-redeem hint and the button for the main
 * field. The activity.mode value set by the focus listener decides which field is the source, so
 * conversions and previews run only from the field being edited.
 */
package io.garvotix.exchange.dashboard.earn.ui.redemption

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.UIUtils

class RedemptionAmountTextWatcher(
    private val activity: RedemptionActivity,
    private val mode: Int
) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

    // In USD mode the fields always keep a leading "$".
    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        // Modes 0 and 1 ignore this callback; mode 2 guards etAmount and any other mode guards
        // etSubAmount.
        when (mode) {
            0, 1 -> {}
            2 -> {
                if (activity.isUSDT()) {
                    // A lone "$" only moves the caret past the sign so typing continues after it.
                    if (TextUtils.equals(charSequence, "$")) {
                        activity.binding.etAmount.setSelection(1)
                    } else {
                        // Text without a leading "$" is rebuilt: "5" becomes "$5", and "5$" has
                        // its stray sign stripped first, also giving "$5". setText re-enters this
                        // callback, but the new text starts with "$", so the recursion stops after
                        // one pass.
                        if (!charSequence.toString().startsWith("$")) {
                            var amount = charSequence.toString()
                            if (charSequence.toString().contains("$")) {
                                amount = charSequence.toString().replace("$", "")
                            }
                            activity.binding.etAmount.setText("${'$'}${amount}")
                        }
                    }
                }
            }
            else -> {
                if (activity.isUSDT()) {
                    if (TextUtils.equals(charSequence, "$")) {
                        activity.binding.etSubAmount.setSelection(1)
                    } else {
                        // Same rule as the etAmount branch above.
                        if (!charSequence.toString().startsWith("$")) {
                            var amount = charSequence.toString()
                            if (charSequence.toString().contains("$")) {
                                amount = charSequence.toString().replace("$", "")
                            }
                            activity.binding.etSubAmount.setText("${'$'}${amount}")
                        }
                    }
                }
            }
        }
    }

    override fun afterTextChanged(editable: Editable?) {
        when (mode) {
            1 -> {
                val text = editable?.toString()
                // Converts only while the sub field has focus, as recorded by the focus listener.
                if (activity.mode == 1) {
                    // The "$" prefix added in USD mode is stripped before any arithmetic.
                    val amount = text?.replace("$", "")
                    activity.inputData?.opportunityProduct?.let { product->
                        if (activity.isUSDT()) {
                            // Example: "$10" with usdxPrice 2 gives usdt 5 and the label "5 ≈
                            // $10".
                            val usdt = DecimalUtil.div(amount, product.usdxPrice, 9)
                            val usdtAmount = "$usdt \u2248 $${amount}"
                            activity.binding.tvUsdAmount.setText(usdtAmount)
                            // A missing pool balance or rate falls back to "1", leaving the value
                            // unchanged by the division. With rate 2, the 5 above becomes 2.5,
                            // shown beside 2.5 times myAssetsEntity.USD and written into etAmount.
                            val assetRate = activity.multipleAssetsPoolBalance?.conversionRate ?: "1"
                            val result = DecimalUtil.divide(usdt, assetRate)
                            val equivalentAmount = "${result.toPlainString()} \u2248 $${DecimalUtil.mulForBigDecimal(result.toPlainString(), activity.inputData!!.myAssetsEntity.USD).toPlainString()}"
                            activity.binding.tvEquivalentAmount.setText(equivalentAmount)
                            activity.binding.etAmount.setText(result.toPlainString())
                        } else {
                            // In asset mode the entry is already in asset units, so "10" with
                            // usdxPrice 2 shows "10 ≈ $20".
                            val usdtPrice = DecimalUtil.mulForBigDecimal(amount, product.usdxPrice).toPlainString()
                            val equivalentAmount = "$amount \u2248 $${usdtPrice}"
                            activity.binding.tvUsdAmount.setText(equivalentAmount)
                            val assetRate = activity.multipleAssetsPoolBalance?.conversionRate ?: "1"
                            val result = DecimalUtil.divide(amount, assetRate)
                            var assetEquivalentAmount = "${result.toPlainString()} \u2248 $${DecimalUtil.mul(result.toPlainString(), activity.inputData!!.myAssetsEntity.USD)}"
                            activity.binding.tvEquivalentAmount.setText(assetEquivalentAmount)
                            if (activity.isUSDT()) {
                                val assetAmount = DecimalUtil.mulForBigDecimal(result.toPlainString(), activity.inputData!!.myAssetsEntity.USD).toPlainString()
                                activity.binding.etAmount.setText(assetAmount)
                            } else {
                                activity.binding.etAmount.setText(result.toPlainString())
                            }
                        }
                    }
                }
                // Keeps the caret at the end of the sub field whichever field had focus.
                activity.binding.etSubAmount.setSelection(activity.binding.etSubAmount.length())
            }
            0 -> {
                val text = editable?.toString()
                // The minimum-redeem hint is only hidden here, never shown, once etAmount passes
                // isAmountValid.
                if (activity.isAmountValid(activity.binding.etAmount)) {
                    UIUtils.makeGone(activity.binding.layoutMinRedeem)
                }
                // The preview is recomputed only for edits made while the main field has focus.
                if (activity.mode == 0) {
                    activity.calcResultPreview(text)
                }
                activity.setupButtonState()
                // Clears the flag after the button state is refreshed, then moves the caret to the
                // end of etAmount.
                activity.isUpdating = false
                activity.binding.etAmount.setSelection(activity.binding.etAmount.length())
            }
            else -> {}
        }
    }
}
