package io.garvotix.exchange.trading.ui.futures.calculator

import android.view.View
import io.garvotix.exchange.utils.DecimalUtil

/**
 * Buttons of the calculator's leverage sheet: action 0 applies the entered leverage (1 to the
 * symbol's maximum) to the calculator and closes, any other action just closes.
 */
class LeverageClickListener(private val dialog: CalculatorLeverageBottomDialog, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        if (action == 0) {
            val input = DecimalUtil.getSafeDouble(dialog.binding.inputLeverage.text.toString()).toInt()
            if (input in 1..dialog.maxLeverage) {
                dialog.calCulatorViewModel.leverage.value = input
            }
        }
        dialog.dismiss()
    }
}
