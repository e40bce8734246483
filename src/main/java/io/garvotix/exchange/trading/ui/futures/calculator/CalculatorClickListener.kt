package io.garvotix.exchange.trading.ui.futures.calculator

import android.view.View
import com.ascendex.exchange.R
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment
import io.garvotix.exchange.utils.DecimalUtil
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Close-position calculator button (action 1): the price at which closing the position of the
 * entered size, opened at the entered price, yields the entered proceeds. A long closes higher
 * and a short (flag true) lower: open 100, proceeds 50 and size 10 give 105 for a long and 95 for
 * a short. The price is shown in a dialog with the symbol's price decimals.
 */
class CalculatorClickListener(val fragment: CalculatorClosePositionFragment, val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        if (action != 1) {
            return
        }
        val openPrice = BigDecimal(DecimalUtil.getSafeDouble(fragment.binding.inputOpenPrice.getEdContent()).toString())
        val proceeds = BigDecimal(DecimalUtil.getSafeDouble(fragment.binding.inputProceeds.getEdContent()).toString())
        val size = BigDecimal(DecimalUtil.getSafeDouble(fragment.binding.inputOpenSize.getEdContent()).toString())
        val result = if (size.signum() == 0) {
            "--"
        } else {
            val sign = if (fragment.getCalculatorViewModel().flag.value == true) BigDecimal.ONE.negate() else BigDecimal.ONE
            val closePrice = openPrice.add(proceeds.divide(size, 10, RoundingMode.HALF_UP).multiply(sign))
            if (closePrice.signum() < 0) "--" else closePrice.setScale(fragment.priceScale, RoundingMode.HALF_UP).toPlainString() + " USDT"
        }
        val dialog = SampleDialogFragment.newInstance()
        dialog.title = fragment.getString(R.string.trading_calculator_close_price)
        dialog.content = result
        dialog.singleButton = true
        dialog.show(fragment.childFragmentManager, "calculator_close_price")
    }
}
