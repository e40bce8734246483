package io.garvotix.exchange.trading.ui.futures.dialog

import android.text.Editable
import android.text.TextWatcher

import io.garvotix.exchange.utils.DecimalUtil

/**
 * Refreshes the profit/loss estimate as a close-position field is edited.
 */
class ClosePositionTextWatcher(
        private val mode: Int,
        private val position: FragmentFutureClosePosition) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        when (mode) {
            0 -> {
                // Zero, negative or non-numeric input leaves the previous estimate as it is.
                if (DecimalUtil.getSafeDouble(editable?.toString()) > 0) {
                    FragmentFutureClosePosition.updateProfitLoss(position, editable.toString())
                }
            }
            else -> {
                // Other modes (the price field) only use the edited text as a guard and then pass
                // the size field's text, which the estimate multiplies as the size.
                val amount = DecimalUtil.getSafeDouble(editable?.toString())
                if (amount > 0) {
                    FragmentFutureClosePosition.updateProfitLoss(position, position.binding.xCloseSizeInput.getEdContent())
                }
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
