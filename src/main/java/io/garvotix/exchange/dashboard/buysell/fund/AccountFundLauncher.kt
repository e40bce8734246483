/*
 * Opens AccountFundActivity from any Context, passing the optional amount string, which may be
 * null, as its "amount" extra.
 */
package io.garvotix.exchange.dashboard.buysell.fund

import android.content.Context
import android.content.Intent

object AccountFundLauncher {
    fun start(context: Context, amount: String?) {
        val intent = Intent(context, AccountFundActivity::class.java)
        intent.putExtra("amount", amount)
        context.startActivity(intent)
    }
}
