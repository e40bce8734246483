/*
 * Mode 0 sends the click to menuTipsClickListener and mode 1 to menuClickListener; any other mode
 * clicks, focuses and opens the keyboard on edContent without moving the cursor.
 */
package app.input

import android.view.View
import io.garvotix.exchange.utils.Utils
import io.garvotix.exchange.widget.x_widget.XSpendInputLayout

class SpendInputClickListener(
    private val layout: XSpendInputLayout,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                layout.menuTipsClickListener?.onClick(v)
            }
            1 -> {
                layout.menuClickListener?.onClick(v)
            }
            else -> {
                layout.binding.edContent.callOnClick()
                layout.binding.edContent.requestFocus()
                Utils.showKeyBoard(layout.binding.edContent)
            }
        }
    }
}
