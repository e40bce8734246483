/*
 * Mode 0 sends the click to the tips listener, mode 1 to the menu listener, and any other mode
 * moves the user into the edit field.
 */
package app.input

import android.view.View
import io.garvotix.exchange.utils.Utils
import io.garvotix.exchange.widget.x_widget.XEditedInputLayout

class EditedInputClickListener(
    private val layout: XEditedInputLayout,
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
                // Focus is requested before Utils.showKeyBoard runs so the keyboard has a focused
                // field; the cursor is moved last so the caret ends up after any existing text.
                layout.binding.edContent.callOnClick()
                layout.binding.edContent.requestFocus()
                Utils.showKeyBoard(layout.binding.edContent)
                layout.moveCursorToEnd()
            }
        }
    }
}
