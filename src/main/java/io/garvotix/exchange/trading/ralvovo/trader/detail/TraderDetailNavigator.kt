/*
 * Starts TraderDetailActivity from the given context, passing the trader id, the trader flag and
 * the nullable reminder state flag as extras. The private constructor leaves the companion's start
 * as the only way in.
 */
package io.garvotix.exchange.trading.ralvovo.trader.detail

import android.content.Context
import android.content.Intent

class TraderDetailNavigator private constructor() {
    companion object {
        fun start(
            context: Context,
            traderId: String,
            isTrader: Boolean,
            remindSubscribeStateFlag: Int?
        ) {
            val intent = Intent(context, TraderDetailActivity::class.java)
            .apply {
                putExtra("traderId", traderId)
                putExtra("isTrader", isTrader)
                putExtra("remindSubscribeStateFlag", remindSubscribeStateFlag)
            }
            context.startActivity(intent)
        }
    }
}
