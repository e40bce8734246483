package io.garvotix.exchange.kline.ui.pricenoti

import android.app.Activity
import android.content.Intent

/**
 * Opens the alerts already set for a symbol.
 */
object NotificationDetailNavigator {

    @JvmStatic
    fun start(act: Activity, symbol: String?) {
        val intent = Intent(act, NotificationDetailActivity::class.java)
        intent.putExtra("symbol", symbol)
        // Request 10, like the create screen, so the K-line screen refreshes its alert icon when
        // alerts were removed.
        act.startActivityForResult(intent, 10)
    }
}
