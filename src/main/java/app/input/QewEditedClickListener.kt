package app.input

import android.view.View
import io.garvotix.exchange.utils.Utils
import io.garvotix.exchange.widget.x_widget.XQewEditedInputLayout

class QewEditedClickListener(
    private val layout: XQewEditedInputLayout,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Here mode 0 focuses the edit text and opens the keyboard, 1 goes to the max listener
        // and any other mode to the USD/crypto switch listener.
        when (mode) {
            0 -> {
                layout.binding.edContent.callOnClick()
                layout.binding.edContent.requestFocus()
                Utils.showKeyBoard(layout.binding.edContent)
            }
            1 -> {
                layout.maxClickListener?.onClick(v)
            }
            else -> {
                layout.switchUsdCryptoListener?.onClick(v)
            }
        }
    }
}
