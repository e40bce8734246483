/*
 * Sends the click to one of the layout's listeners chosen by mode: 0 to menuClickListener, 1 to
 * menuTipsClickListener, and anything else to menuErrorClickListener; if that listener is unset,
 * the click does nothing.
 */
package app.input

import android.view.View
import io.garvotix.exchange.widget.x_widget.XEarnEditedInputLayout

class EarnEditedClickListener(
    private val layout: XEarnEditedInputLayout,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                layout.menuClickListener?.onClick(v)
            }
            1 -> {
                layout.menuTipsClickListener?.onClick(v)
            }
            else -> {
                layout.menuErrorClickListener?.onClick(v)
            }
        }
    }
}
