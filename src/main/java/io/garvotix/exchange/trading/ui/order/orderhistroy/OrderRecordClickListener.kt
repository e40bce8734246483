/*
 * Retry handler attached to the spot order list's error views; a click reloads with the isFirstOpt
 * value captured when the error was shown, whatever id it was given.
 */
package io.garvotix.exchange.trading.ui.order.orderhistroy

import android.view.View
import io.garvotix.exchange.widget.ViewClickListener

/**
 * Reloads the spot order records when clicked.
 */
class OrderRecordClickListener(private val f: SpotOrderRecordFragment, private val isFirstOpt: Boolean,
                               isAdd: Boolean, private val id: Int) : ViewClickListener {
    override fun onClick(v: View?) {
        when (id) {
            0 -> f.loadData(isFirstOpt)
            else -> f.loadData(isFirstOpt)
        }
    }
}
