/*
 * Sets a trade input's keyboard and decimal limit from a precision. A positive precision gets a
 * decimal keyboard and a DecimalInputWatcher; zero or less gets an integer keyboard.
 */
package io.garvotix.exchange.trading.ui.help

import android.text.InputType
import io.garvotix.exchange.widget.tradeinput.DecimalInputTextWatcher
import io.garvotix.exchange.widget.tradeinput.DecimalInputWatcher
import io.garvotix.exchange.widget.tradeinput.TradeInputEditedText

object TradeInputDecimalHelper {
    @JvmStatic
    fun applyDecimalPrecision(input: TradeInputEditedText, precision: Int) {
        if (precision > 0) {
            input.edContent.setInputType(
                InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_CLASS_NUMBER
            )
            val watcher =
                DecimalInputWatcher(DecimalInputTextWatcher.Type.decimal, precision)
            // Removing the previously stored watcher first keeps only one attached across repeated
            // calls; the new watcher is stored for the next call.
            input.textWatcher?.let { input.editText.removeTextChangedListener(it) }
            input.editText.addTextChangedListener(watcher)
            input.textWatcher = watcher
        } else {
            //整数精度
            input.edContent.setInputType(InputType.TYPE_CLASS_NUMBER)
        }
    }
}
