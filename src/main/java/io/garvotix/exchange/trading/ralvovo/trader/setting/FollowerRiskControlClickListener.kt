/*
 * Handles the close and confirm buttons of the risk-control bottom dialog. Mode 0 only dismisses
 * the dialog. Any other mode checks the take-profit and stop-loss entries, converts them from
 * percent to fraction and stores them on the view model's history state. Empty fields pass the
 * check. Any non-empty value outside 10–400 shows a toast and leaves the dialog open with nothing
 * saved.
 */
package io.garvotix.exchange.trading.ralvovo.trader.setting

import android.view.View
import com.ascendex.exchange.R
import io.garvotix.exchange.utils.DecimalUtil
import toast.ToastUtils

class FollowerRiskControlClickListener(private val dialog: FollowerRiskControlBottomDialog, private val mode: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                dialog.dismiss()
            }

            else -> {
                val binding = dialog.binding
                val params = dialog.viewModel.historyState.value

                val takeProfitValue = binding.etTakeProfit.text.toString()
                if (takeProfitValue.isNotEmpty()) {
                    val number = DecimalUtil.getSafeDouble(takeProfitValue)
                    // Both ends are inclusive: 10 and 400 pass, while 9.5 and 400.1 are rejected.
                    if (number !in 10.0..400.0) {
                        ToastUtils.showShort(dialog.getString(R.string.app_follower_take_profit_stop_loss_range_tips))
                        return
                    }
                }

                val stopLossValue = binding.etStopLoss.text.toString()
                if (stopLossValue.isNotEmpty()) {
                    val number = DecimalUtil.getSafeDouble(stopLossValue)
                    // Take profit is checked first, so when both are out of range only one toast
                    // appears.
                    if (number !in 10.0..400.0) {
                        ToastUtils.showShort(dialog.getString(R.string.app_follower_take_profit_stop_loss_range_tips))
                        return
                    }
                }

                // Example: "25" is divided by 100 to 4 decimal places, giving 0.25. An empty field
                // stores an empty string instead of a number.
                val takeProfit = if (binding.etTakeProfit.text.isNullOrEmpty()) "" else DecimalUtil.div(binding.etTakeProfit.text.toString(), "100", 4)
                val stopLoss = if (binding.etStopLoss.text.isNullOrEmpty()) "" else DecimalUtil.div(binding.etStopLoss.text.toString(), "100", 4)

                // If historyState holds null, nothing is saved and the dialog is not dismissed.
                params?.let {
                    it.setTakeProfit(takeProfit)
                    it.stopLoss = stopLoss

                    // Writes the updated object back to historyState, then closes the dialog.
                    dialog.viewModel.historyState.value = it

                    dialog.dismiss()
                }
            }
        }
    }
}
