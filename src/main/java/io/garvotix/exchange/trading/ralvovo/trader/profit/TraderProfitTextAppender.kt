/*
 * Serves as a tooltip's concatTextSupplier: addText applies a TraderProfitAddTextAction span
 * builder to the view it is given, and does nothing when the view is null.
 */
package io.garvotix.exchange.trading.ralvovo.trader.profit

import android.widget.TextView
import io.garvotix.exchange.utils.buildSpannableString

class TraderProfitTextAppender(private val activity: TraderProfitActivity) {
    fun addText(view: TextView?, content: CharSequence){
        view?.buildSpannableString(TraderProfitAddTextAction(activity))
    }
}
