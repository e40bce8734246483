/*
 * Whatever the mode, the click goes to the toolbar's onclick listener if one is set; otherwise
 * nothing happens.
 */
package app.input

import android.view.View
import io.garvotix.exchange.widget.x_widget.XHighToolBar

class HighToolBarClickListener(
    private val layout: XHighToolBar,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                layout.onclick?.onClick(v)
            }
            else -> {
                layout.onclick?.onClick(v)
            }
        }
    }
}
