/*
 * Starts the position detail screen, putting id, period, instrumentId and hideCTA into the intent
 * as extras keyed by those same names.
 */
package io.garvotix.exchange.trading.options.position

import android.content.Context
import android.content.Intent

object OptPositionDetailLauncher {

    fun start(
        context: Context,
        id: Int,
        period: String,
        instrumentId: Int?,
        hideCTA: Boolean
    ) {
        val intent = Intent(context, OptPositionDetailActivity::class.java)
        intent.putExtra("id", id)
        intent.putExtra("period", period)
        // Being nullable, this value goes through the Serializable overload of putExtra.
        intent.putExtra("instrumentId", instrumentId)
        intent.putExtra("hideCTA", hideCTA)
        context.startActivity(intent)
    }

}
