/*
 * Keeps the sell and receive amount fields of the swap screen in step while the user types, with
 * one watcher per field: action 0 is the sell field and any other value is the receive field. A
 * sell edit checks the typed quantity against the pay asset's available amount, resets the
 * percentage selection unless watcherEnabled was set, and divides by the fragment's convert price
 * to fill the receive field. A receive edit multiplies by that price to fill the sell field. Only
 * the focused field pushes its value to the other, so the text set on the other field is not
 * written back.
 */
package io.garvotix.exchange.dashboard.buysell

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.UIUtils
import java.math.BigDecimal
import java.math.RoundingMode

class SwapAmountWatcher constructor(
    @JvmField val fragment: SwapFragment,
    @JvmField val action: Int
) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        when (action) {
            // sell amount changed
            0 -> {
                if (fragment.canConvert()) {
                    // watcherEnabled is used up by one edit: if it is set, it is cleared and the
                    // checked percentage button stays; otherwise a manual edit clears any checked
                    // button.
                    if (fragment.watcherEnabled) {
                        fragment.watcherEnabled = false
                    } else {
                        // RadioGroup reports -1 when nothing is checked, so a value above zero
                        // means a percentage button is selected.
                        if (fragment.binding.rgPercent.checkedRadioButtonId > 0) {
                            fragment.binding.rgPercent.clearCheck()
                        }
                    }
                }
                fragment.paymentInfo?.payAsset?.let {
                    val availableQty =
                        DecimalUtil.getSafeDouble(it.cashAccount.availableAmount)
                    val myQty =
                        DecimalUtil.getSafeDouble(s?.toString())
                    // With 10 available, typing 12 shows the error on the sell field, while typing
                    // 10 hides it.
                    if (myQty > availableQty) {
                        fragment.binding.xEditedSell.showError()
                    } else {
                        fragment.binding.xEditedSell.hideError()
                    }

                    fragment.cryptoAsset?.let {
                        // The receive field's own watcher runs on this setText but does nothing,
                        // because focus is still on the sell field.
                        if (fragment.binding.xEditedSell.binding.edContent.isFocused) {
                            // Values that do not parse above zero clear the receive field, and so
                            // does a null or zero price. For example, 10 divided by a price of 3
                            // at a receive scale of 2 gives 3.33, because RoundingMode.DOWN cuts
                            // off the extra digits.
                            fragment.binding.xEditedFor.binding.edContent.setText("${s}".takeIf {
                                DecimalUtil.getSafeDouble(it) > 0.0
                            }?.let { lCost ->
                                val price = fragment.getConvertPrice()
                                if (price != null && price.signum() != 0) {
                                    BigDecimal(lCost).divide(
                                        price,
                                        fragment.binding.xEditedFor.scale,
                                        RoundingMode.DOWN
                                    ).toPlainString()
                                } else {
                                    ""
                                }
                            } ?: "")
                        }
                    }
                }
                if (fragment.canConvert()) {
                    // hide the percentage buttons while the tip layout is shown
                    val minMaxTips = fragment.binding.minMaxTips.root
                    val percentGroup = fragment.binding.rgPercent
                    // Each sell edit re-checks the tips layout, so the percentage group is shown
                    // again as soon as the tips become hidden.
                    if (minMaxTips.visibility == View.VISIBLE) {
                        UIUtils.makeGone(percentGroup)
                    } else {
                        UIUtils.makeVisibility(percentGroup)
                    }
                }
            }
            // receive amount changed
            else -> {
                if (fragment.canConvert()) {
                    // The sell field is written only while the receive field has focus, which
                    // stops the two watchers from feeding each other. For example, 2 at a price of
                    // 25.5 with a sell scale of 2 gives 51.00, and stripping the trailing zeros
                    // shows "51".
                    if (fragment.binding.xEditedFor.binding.edContent.isFocused) {
                        fragment.binding.xEditedSell.binding.edContent.setText("${s}".takeIf {
                            DecimalUtil.getSafeDouble(it) > 0.0
                        }?.let { lCost ->
                            val lPrice = fragment.getConvertPrice()
                            if (lPrice == null || lPrice.toDouble() == 0.0) {
                                ""
                            } else {
                                BigDecimal(lCost).multiply(
                                    lPrice
                                ).setScale(
                                    fragment.binding.xEditedSell.scale,
                                    RoundingMode.DOWN
                                ).stripTrailingZeros().stripTrailingZeros().toPlainString()
                            }
                        } ?: "")
                    }
                }
            }
        }
    }
}
