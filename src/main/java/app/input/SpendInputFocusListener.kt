/*
 * In mode 0, gaining focus puts the caret after the last character; other modes only mirror focus
 * into llEd's selected state.
 */
package app.input

import android.view.View
import io.garvotix.exchange.widget.x_widget.XSpendInputLayout

class SpendInputFocusListener(
    private val layout: XSpendInputLayout,
    private val mode: Int
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (mode) {
            0 -> {
                if (hasFocus) {
                    // Null text counts as length 0, so an empty field gets setSelection(0); for
                    // text "12.5" the position is 4.
                    val position: Int = layout.binding.edContent.text?.length ?: 0
                    layout.binding.edContent.setSelection(position)
                }
            }
            else -> {
                layout.binding.llEd.isSelected = hasFocus
            }
        }
    }
}
