package io.garvotix.exchange.widget

import android.graphics.Typeface
import android.view.View

/**
 * Mode 0 (buy) reports false and bolds rbBuy; any other mode (sell) reports true and bolds rbSell.
 */
class CheckGroupTradeClickListener(
    private val buttons: CheckGroupTradeButtons,
    private val mode: Int,
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // Without a listener, nothing changes, typefaces included.
                buttons.listener?.let {
                    it.onCheckedChanged(false)
                    buttons.binding.rbBuy.typeface = Typeface.DEFAULT_BOLD
                    buttons.binding.rbSell.typeface = Typeface.DEFAULT
                }
            }

            else -> {
                buttons.listener?.let {
                    it.onCheckedChanged(true)
                    buttons.binding.rbSell.typeface = Typeface.DEFAULT_BOLD
                    buttons.binding.rbBuy.typeface = Typeface.DEFAULT
                }
            }
        }
    }
}
