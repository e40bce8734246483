/*
 * Handles the take-profit toggle (mode 0) and the stop-loss toggle (any other mode). Each side's
 * input, price-mode control and PnL text are shown or hidden together, and the input is enabled
 * only while the toggle is on. Switching a side on refreshes its PnL hint from the current value
 * and the mark-price flag of its price type. Switching it off clears its input. Only the
 * take-profit branch also resets fragment.stopPriceType and the price-mode control.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.view.View
import android.widget.CompoundButton

import io.garvotix.exchange.databinding.FragmentTpslSettingBinding
import io.garvotix.exchange.trading.entitytype.StopPriceType

class TpslSwitchListener(
        val mode: Int,
        private val binding: FragmentTpslSettingBinding,
        private val fragment: FutureTPSLSettingFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (mode) {
            0 -> {
                binding.xTakeProfitInput.setVisibility(if (isChecked) View.VISIBLE else View.GONE)
                binding.xTakeProfitPriceMode.setVisibility(if (isChecked) View.VISIBLE else View.GONE)
                binding.tvTakeProfit.setVisibility(if (isChecked) View.VISIBLE else View.GONE)
                binding.xTakeProfitInput.setInputEnabled(isChecked)
                if (isChecked) {
                    fragment.updatePnlHint(binding.tvTakeProfit, fragment.getTriggerPriceValue(),
                            false, fragment.tpPriceType.isMarkPriceType)
                } else {
                    // Clearing the text here means the validity check below sees an empty field
                    // for the side that was switched off.
                    binding.xTakeProfitInput.edContent = ""
                    // The take-profit side falls back to MARKET_STOP_PRICE each time it is
                    // switched off. The stop-loss branch changes no fragment state.
                    fragment.stopPriceType = StopPriceType.MARKET_STOP_PRICE
                    binding.xTakeProfitPriceMode.setTakeProfitPriceMode(false)
                }
                // This runs last in both the on and off paths, so validation sees the visibility,
                // enabled state and cleared text set above.
                fragment.checkInputsValid()
            }
            else -> {
                binding.xStopLossInput.setVisibility(if (isChecked) View.VISIBLE else View.GONE)
                binding.xStopLossPriceMode.setVisibility(if (isChecked) View.VISIBLE else View.GONE)
                binding.tvStopLoss.setVisibility(if (isChecked) View.VISIBLE else View.GONE)
                binding.xStopLossInput.setInputEnabled(isChecked)
                if (isChecked) {
                    // Stop-loss passes true as the third argument where take-profit passes false,
                    // and it reads slPriceType instead of tpPriceType.
                    fragment.updatePnlHint(binding.tvStopLoss, fragment.getStopLossValue(),
                            true, fragment.slPriceType.isMarkPriceType)
                } else {
                    binding.xStopLossInput.edContent = ""
                }
                fragment.checkInputsValid()
            }
        }
    }
}
