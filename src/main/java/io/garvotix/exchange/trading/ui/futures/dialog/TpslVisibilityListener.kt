/*
 * Shows or hides the take-profit group (mode 0) or the stop-loss group (any other mode) when a
 * toggle changes. Each group is an input, a price-mode control and a PnL text. Unlike
 * TpslSwitchListener, it only changes visibility: it does not touch the input's enabled state,
 * text or fragment fields, and it starts no validation.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.view.View
import android.widget.CompoundButton

import io.garvotix.exchange.databinding.FragmentTpslSettingBinding

class TpslVisibilityListener(val binding: FragmentTpslSettingBinding, val mode: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (mode) {
            0 -> {
                // All three views follow isChecked directly, so sending the same state again
                // leaves them as they were.
                binding.xTakeProfitInput.setVisibility(if (isChecked) View.VISIBLE else View.GONE)
                binding.xTakeProfitPriceMode.setVisibility(if (isChecked) View.VISIBLE else View.GONE)
                binding.tvTakeProfit.setVisibility(if (isChecked) View.VISIBLE else View.GONE)
            }
            else -> {
                binding.xStopLossInput.setVisibility(if (isChecked) View.VISIBLE else View.GONE)
                binding.xStopLossPriceMode.setVisibility(if (isChecked) View.VISIBLE else View.GONE)
                binding.tvStopLoss.setVisibility(if (isChecked) View.VISIBLE else View.GONE)
            }
        }
    }
}
