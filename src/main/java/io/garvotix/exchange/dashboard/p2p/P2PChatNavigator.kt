/*
 * Opens the P2P chat screen for an order, putting the advertiser data and the order and user
 * identifiers into the intent extras.
 */
package io.garvotix.exchange.dashboard.p2p

import android.content.Intent
import android.text.TextUtils
import io.garvotix.exchange.base.ui.BaseActivity

object P2PChatNavigator {
  fun startChat(
    activity: BaseActivity,
    orderNo: String,
    orderId: String?,
    userId: String,
    advData: P2PChatActivity.AdvData
  ) {
    // An empty order number returns without starting anything.
    if (TextUtils.isEmpty(orderNo)) return
    val intent = Intent(activity, P2PChatActivity::class.java).apply {
      putExtra("advData", advData)
      putExtra("orderNo", orderNo)
      putExtra("orderId", orderId)
      putExtra("userId", userId)
    }
    activity.startActivity(intent)
  }
}
