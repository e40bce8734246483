/*
 * Opens PriceNotificationActivity for a result under request code 10, passing the symbol and
 * whether the kline screen launched it.
 */
package io.garvotix.exchange.kline.ui.pricenoti

import android.app.Activity
import android.content.Intent

object PriceNotificationLauncher {

    @JvmStatic
    fun start(act: Activity, symbol: String, fromKline: Boolean) {
        val tIntent = Intent(act, PriceNotificationActivity::class.java)
        tIntent.putExtra("symbol", symbol)
        tIntent.putExtra("from_kline", fromKline)
        act.startActivityForResult(tIntent, 10)
    }
}
