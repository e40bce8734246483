/*
 * Mode 0 always opens the edit field, mode 1 forwards to menuClickListener, and other modes open
 * the field with the cursor at the end; modes 1 and other are gated by inputMode-specific flags on
 * the layout.
 */
package app.input

import android.view.View
import io.garvotix.exchange.utils.Utils
import io.garvotix.exchange.widget.x_widget.XTPSLInputLayout

class TPSLInputClickListener(
    private val layout: XTPSLInputLayout,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                layout.binding.edContent.callOnClick()
                layout.binding.edContent.requestFocus()
                Utils.showKeyBoard(layout.binding.edContent)
            }
            1 -> {
                // The menu is blocked only when inputMode is 1 and input is disabled; any other
                // inputMode always passes.
                if (layout.inputMode != 1 || layout.isInputEnabled) {
                    layout.menuClickListener?.onClick(v)
                }
            }
            else -> {
                // Each clause applies to one inputMode: 1 needs isInputEnabled, 2 needs
                // isPositionMode false, and 3 needs isStopLimitMode. For example, inputMode 2 with
                // isPositionMode true does nothing, while inputMode 0 always opens the field.
                if ((layout.inputMode != 1 || layout.isInputEnabled) && (layout.inputMode != 2 || !layout.isPositionMode) && (layout.inputMode != 3 || layout.isStopLimitMode)) {
                    layout.binding.edContent.callOnClick()
                    layout.binding.edContent.requestFocus()
                    Utils.showKeyBoard(layout.binding.edContent)
                    layout.moveCursorToEnd()
                }
            }
        }
    }
}
