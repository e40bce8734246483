/*
 * Starts P2pActivity with the requested tab name in the "tab_type" extra; openBuyTab is a shortcut
 * that always passes "BUY".
 */
package io.garvotix.exchange.dashboard.p2p

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity

object P2pNavigator {
    fun openP2pTab(context: Context, tabType: String) {
        val intent = Intent(context, P2pActivity::class.java)
        intent.putExtra("tab_type", tabType)
        context.startActivity(intent)
    }

    fun openBuyTab(activity: FragmentActivity) {
        openP2pTab(activity, "BUY")
    }
}
