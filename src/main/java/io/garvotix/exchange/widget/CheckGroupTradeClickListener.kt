package io.garvotix.exchange.widget

import android.graphics.Typeface
import android.view.View
import io.garvotix.exchange.balance.ui.future.TradeCheckHandler

/**
 * Mode 0 reports false and bolds tvCross; any other mode reports true and bolds tvFixed.
 */
class CheckGroupTradeClickListener(
    private val buttons: CheckGroupTradeButtons,
    private val mode: Int,
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // Without a listener, nothing changes, typefaces included; the listener must be a
                // TradeCheckHandler.
                buttons.listener?.let {
                    (it as TradeCheckHandler).onCheckChanged(false)
                    buttons.binding.tvCross.typeface = Typeface.DEFAULT_BOLD
                    buttons.binding.tvFixed.typeface = Typeface.DEFAULT
                }
            }

            else -> {
                buttons.listener?.let {
                    (it as TradeCheckHandler).onCheckChanged(true)
                    buttons.binding.tvFixed.typeface = Typeface.DEFAULT_BOLD
                    buttons.binding.tvCross.typeface = Typeface.DEFAULT
                }
            }
        }
    }
}
