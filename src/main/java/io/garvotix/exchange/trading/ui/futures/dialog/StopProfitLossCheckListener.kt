/*
 * Shows or hides the take-profit group (index 0) or the stop-loss group (any other index) of
 * DialogFutureStopProfitLossFragment when its toggle changes. Checking makes the input, price
 * mode, PnL text and price type views visible and refreshes the PnL text from the current input.
 * Unchecking hides them and clears the input. Both paths end with updateConfirmButton, so the
 * confirm button tracks the toggles.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.view.View
import android.widget.CompoundButton
import io.garvotix.exchange.utils.UIUtils

/**
 * CheckedChangeListener for the take profit / stop loss toggles of DialogFutureStopProfitLossFragment
 */
class StopProfitLossCheckListener(
    private val fragment: DialogFutureStopProfitLossFragment,
    private val index: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (index) {
            0 -> { // take profit toggle
                fragment.binding.xTakeProfitInput.visibility = if (isChecked) View.VISIBLE else View.GONE
                fragment.binding.xTakeProfitPriceMode.visibility = if (isChecked) View.VISIBLE else View.GONE
                fragment.binding.tvTakeProfit.visibility = if (isChecked) View.VISIBLE else View.GONE
                fragment.binding.tvTpPriceType.visibility = if (isChecked) View.VISIBLE else View.GONE                
                if(isChecked){
                    val enabled = fragment.binding.xTakeProfitInput.isInputEnabled
                    // The last argument is false here and true in the stop-loss branch, which sets
                    // the side the PnL text is computed for. The input's enabled state is passed
                    // on unchanged.
                    fragment.updatePnlText(fragment.binding.tvTakeProfit, fragment.binding.xTakeProfitInput.edContent, enabled, false)
                } else {
                    // Clearing comes before updateConfirmButton, so the confirm check sees an
                    // empty take-profit input.
                    fragment.binding.xTakeProfitInput.edContent = ""
                    UIUtils.makeGone(fragment.binding.tvTakeProfit)
                }
                // This runs after the visibility and content changes, so it reads their final
                // state.
                fragment.updateConfirmButton()
            }
            else -> { // stop loss toggle
                fragment.binding.xStopLossInput.visibility = if (isChecked) View.VISIBLE else View.GONE
                fragment.binding.xStopLossPriceMode.visibility = if (isChecked) View.VISIBLE else View.GONE
                fragment.binding.tvStopLoss.visibility = if (isChecked) View.VISIBLE else View.GONE
                fragment.binding.tvSlPriceType.visibility = if (isChecked) View.VISIBLE else View.GONE
                if(isChecked){
                    val enabled = fragment.binding.xStopLossInput.isInputEnabled
                    fragment.updatePnlText(fragment.binding.tvStopLoss, fragment.binding.xStopLossInput.edContent, enabled, true)
                } else {
                    // As on the take-profit side, the input is emptied before the confirm check,
                    // and the PnL text stays hidden.
                    fragment.binding.xStopLossInput.edContent = ""
                    UIUtils.makeGone(fragment.binding.tvStopLoss)
                }
                fragment.updateConfirmButton()
            }
        }
    }
}
