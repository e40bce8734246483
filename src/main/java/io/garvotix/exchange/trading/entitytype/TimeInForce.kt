/*
 * Lists four time-in-force codes, and the display name is the raw code string rather than a
 * localized label.
 */
package io.garvotix.exchange.trading.entitytype

import android.content.Context
import app.popup2.DisplayNameProvider

enum class TimeInForce(val v: String) : DisplayNameProvider {
    GTC("GTC"),
    POST("POST"),
    FOK("FOK"),
    IOC("IOC");

    override fun getDisplayName(context: Context): String {
        return v
    }
}
