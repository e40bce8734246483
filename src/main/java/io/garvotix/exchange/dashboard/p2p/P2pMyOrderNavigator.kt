/*
 * Opens P2pMyOrderListDetailActivity and passes the given crypto code, even null, as the
 * "cryptoCode" extra.
 */
package io.garvotix.exchange.dashboard.p2p

import android.content.Intent
import io.garvotix.exchange.base.ui.BaseActivity

object P2pMyOrderNavigator {
    fun openMyOrderDetail(srcActivity: BaseActivity,s: String?) {
        val intent = Intent(srcActivity,P2pMyOrderListDetailActivity::class.java)
        intent.putExtra("cryptoCode", s)
        srcActivity.startActivity(intent)
    }
}
