/*
 * Mode 0 only mirrors focus into llEd's selected state; every other mode leaves that state alone
 * and moves the cursor to the end when focus is gained.
 */
package app.input

import android.view.View
import io.garvotix.exchange.widget.x_widget.XCloseOrderInputLayout

class CloseOrderFocusListener(
    private val layout: XCloseOrderInputLayout,
    private val mode: Int
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (mode) {
            0 -> {
                layout.binding.llEd.isSelected = hasFocus
            }
            else -> {
                if (hasFocus) layout.moveCursorToEnd()
            }
        }
    }
}
