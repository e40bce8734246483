/*
 * Opens OptionsActivity with the starting position in the "pos" extra and the day flag in the
 * "isDay" extra.
 */
package io.garvotix.exchange.trading.options

import android.content.Context
import android.content.Intent

object OptionsLauncher {
    @JvmStatic
    fun start(context: Context, pos: Int, isDay: Boolean) {
        val intent = Intent(context, OptionsActivity::class.java)
        intent.putExtra("pos", pos)
        intent.putExtra("isDay", isDay)
        context.startActivity(intent)
    }
}
