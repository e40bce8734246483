/*
 * Marks the activity's current order as CANCEL, then sends the cancel verification with no codes;
 * the activity's verifyResult observer reads that mark to choose the buy tab.
 */
package io.garvotix.exchange.dashboard.p2p

import androidx.lifecycle.MutableLiveData
import io.garvotix.exchange.dashboard.p2p.entity.P2POrderStatusEnum

internal class CancelOrderVerifyInvoker(
  @JvmField val activity: P2PBuyOrderDetailsActivity,
) : Function2<String, String, Unit> {
  override operator fun invoke(orderId: String, action: String) {
    activity.viewModel.currentOrder = MutableLiveData(P2POrderStatusEnum.CANCEL)
    activity.viewModel.verifyOrder(null, orderId, P2POrderStatusEnum.CANCEL.status, null)
  }
}
