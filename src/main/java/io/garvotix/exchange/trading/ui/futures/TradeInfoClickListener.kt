/*
 * Routes futures trade info taps by kind: 0 calls submitOrder(false), 1 calls submitOrder(true),
 * and any other kind opens TradeAccess for the fragment only when TradeAccess.isAllowed returns
 * true.
 */
package io.garvotix.exchange.trading.ui.futures

import android.view.View

/**
 * Click listener for futures trade info.
 */
class TradeInfoClickListener(
    private val fragment: FuturesTradeInfoNewFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                fragment.submitOrder(false)
            }
            1 -> {
                fragment.submitOrder(true)
            }
            else -> {
                if (TradeAccess.isAllowed(fragment)) {
                    TradeAccess.open(fragment)
                }
            }
        }
    }
}
