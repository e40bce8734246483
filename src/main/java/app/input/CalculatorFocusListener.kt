/*
 * Mirrors the input's focus into layoutNormal's selected state; in any mode other than 0 it also
 * moves the cursor to the end, but only when focus is gained.
 */
package app.input

import android.view.View
import io.garvotix.exchange.widget.x_widget.XCalculatorInputLayout

class CalculatorFocusListener(
    private val layout: XCalculatorInputLayout,
    private val mode: Int
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (mode) {
            0 -> {
                layout.binding.layoutNormal.isSelected = hasFocus
            }
            else -> {
                layout.binding.layoutNormal.isSelected = hasFocus
                if (hasFocus) layout.moveCursorToEnd()
            }
        }
    }
}
