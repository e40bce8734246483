/*
 * Responds to a checked-state change on the futures trading screen by running one of two routines
 * on the fragment, chosen by caseIndex. Index 0 recalculates the maximum amounts and the slider
 * and refreshes the stop-loss and liquidation-price views. Any other index shows or hides the
 * advanced TP/SL entry and updates the view model's tpslConfig.
 */
package io.garvotix.exchange.trading.ui.futures

import android.view.View
import android.widget.CompoundButton

class FuturesCheckedListener(
    val fragment: BaseNewFuturesFragment,
    val caseIndex: Int,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        fragment.run {
            when (caseIndex) {
                0 -> {
                    // The view refreshes use the fragment's current orderType and amounts, so a
                    // new maximum is applied to the amount input before the slider and liquidation
                    // price are updated.
                    FuturesTradeHelper.updateStopLossVisibility(this@run)
                    updateMaxOpenAmounts()
                    FuturesTradeHelper.updateMaxAmounts(this@run)
                    BaseNewFuturesFragment.applyAmountInput(this@run)
                    FuturesTradeHelper.updateSliderState(this@run, false)
                    updateLiquidationPriceVisibility(orderType)
                }

                else -> {
                    binding.tvTpSlAdvanced.visibility = if (isChecked) View.VISIBLE else View.GONE
                    // Checking the box only sets enableTPSL. Unchecking resets the whole config,
                    // not just that flag.
                    if (isChecked) {
                        futuresViewModel.run {
                            // The ?. call leaves tpslConfig null if it already holds null, both
                            // here and in the reset branch.
                            tpslConfig.value = tpslConfig.value?.copy(
                                enableTPSL = isChecked
                            )
                        }
                    } else {
                        futuresViewModel.run {
                            tpslConfig.value = tpslConfig.value?.reset()
                        }
                    }
                }
            }
        }
    }
}
