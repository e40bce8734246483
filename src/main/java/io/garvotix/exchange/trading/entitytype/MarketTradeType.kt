/*
 * Lists three trade input modes, each with an integer v. getDisplayName maps AMOUNT and
 * TRADE_VOLUME to localized strings for popup lists.
 */
package io.garvotix.exchange.trading.entitytype

import android.content.Context
import app.popup2.DisplayNameProvider
import com.ascendex.exchange.R

enum class MarketTradeType(var v: Int) : DisplayNameProvider {
    AMOUNT(0),
    TRADE_MARGIN(1),
    TRADE_VOLUME(2);

    override fun getDisplayName(context: Context): String {
        return when (this) {
            AMOUNT -> context.getString(R.string.app_trade_ob_amount)
            TRADE_VOLUME -> context.getString(R.string.app_trade_exchange_price)
            else -> {
                ""
            }
        }
    }
}
