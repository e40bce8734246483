package app.input

import android.view.View
import io.garvotix.exchange.utils.Utils
import io.garvotix.exchange.widget.x_widget.XQewEditedInputLayout

class QewEditedClickListener(
    private val layout: XQewEditedInputLayout,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Here mode 0 focuses the edit text and opens the keyboard, 1 goes to the menu listener
        // and any other mode to the tips listener.
        when (mode) {
            0 -> {
                layout.binding.edContent.callOnClick()
                layout.binding.edContent.requestFocus()
                Utils.showKeyBoard(layout.binding.edContent)
            }
            1 -> {
                layout.menuClickListener?.onClick(v)
            }
            else -> {
                layout.menuTipsClickListener?.onClick(v)
            }
        }
    }
}
