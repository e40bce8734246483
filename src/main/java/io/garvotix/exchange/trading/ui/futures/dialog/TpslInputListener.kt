/*
 * Reacts to edits in the TPSL fields of FutureTPSLSettingFragment: index 0 is take profit, 1 is
 * stop loss, and any other value is the stop price. Each branch validates the new value through
 * the companion's extension functions. It then refreshes the matching PnL hint using the current
 * price type and ends with checkInputsValid. That way overall validity is recomputed after every
 * change.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import io.garvotix.exchange.trading.ui.futures.dialog.FutureTPSLSettingFragment.Companion.validateStopLossInput
import io.garvotix.exchange.trading.ui.futures.dialog.FutureTPSLSettingFragment.Companion.validateTakeProfitInput
import io.garvotix.exchange.trading.ui.futures.dialog.FutureTPSLSettingFragment.Companion.validateStopLimitPrice
import app.input.ValueListener
import io.garvotix.exchange.databinding.FragmentTpslSettingBinding

/**
 * ValueListener for the TPSL setting inputs
 */
class TpslInputListener(
    private val index: Int,
    private val binding: FragmentTpslSettingBinding,
    private val fragment: FutureTPSLSettingFragment
) : ValueListener {
    override fun onValueChanged(value: String) {
        when (index) {
            0 -> { // take profit input
                fragment.validateTakeProfitInput(value, binding.xTakeProfitInput.isInputEnabled)
                // In stop-limit mode the limit price is checked against the take-profit value. A
                // changed take-profit value therefore re-checks that pair too.
                if (binding.xTakeProfitPriceMode.isStopLimitMode) {
                    fragment.validateStopLimitPrice(fragment.binding.xTakeProfitPriceMode.edContent, fragment.getTakeProfitValue())
                }
                // The take-profit hint is built from getTriggerPriceValue, not the raw take-profit
                // text. false marks the take-profit side.
                fragment.updatePnlHint(binding.tvTakeProfit, fragment.getTriggerPriceValue(), false, fragment.tpPriceType.isMarkPriceType())
                fragment.checkInputsValid()
            }
            1 -> { // stop loss input
                fragment.validateStopLossInput(value, binding.xStopLossInput.isInputEnabled)
                fragment.updatePnlHint(binding.tvStopLoss, fragment.getStopLossValue(), true, fragment.slPriceType.isMarkPriceType())
                fragment.checkInputsValid()
            }
            else -> { // stop price input
                // The stop price belongs to the take-profit side, so only the take-profit hint is
                // refreshed.
                fragment.validateStopLimitPrice(value, fragment.getTakeProfitValue())
                fragment.updatePnlHint(binding.tvTakeProfit, fragment.getTriggerPriceValue(), false, fragment.tpPriceType.isMarkPriceType())
                fragment.checkInputsValid()
            }
        }
    }
}
