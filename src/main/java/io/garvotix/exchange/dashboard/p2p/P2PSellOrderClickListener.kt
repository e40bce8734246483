/*
 * Handles clicks on the sell-order details screen, with one listener per button and the action
 * picked by the type given at construction. Type 0 copies the order id, and type 1 opens the chat.
 * Type 2 and any other value act on the order detail held in the view model's LiveData, branching
 * on its status. When the detail has not loaded, those actions do nothing.
 */
package io.garvotix.exchange.dashboard.p2p

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.ascendex.exchange.R
import io.garvotix.exchange.core.configcache.WebLinks
import io.garvotix.exchange.dashboard.p2p.dialog.P2PSellOrderReceiveDialogFragment
import io.garvotix.exchange.dashboard.p2p.entity.P2POrderStatusEnum
import io.garvotix.exchange.utils.Utils
import toast.ToastUtil

class P2PSellOrderClickListener(
  private val activity: P2PSellOrderDetailsActivity,
  private val type: Int
) : View.OnClickListener {
  override fun onClick(v: View?) {
    when (type) {
      COPY_ORDER_DECODE -> {
        with(activity.binding) {
          Utils.copyStringText(activity.orderId, activity)
          // The success toast appears straight after the copy call.
          ToastUtil.show(activity.getString(R.string.app_commot_copy_success))
        }
      }
      JUMP_TO_CHAT -> {
        val orderNo = activity.orderId
        // The chat opens only when the order id is non-empty and the detail has loaded. The chat's
        // order number comes from the detail, and the order id comes from the activity.
        if (!TextUtils.isEmpty(orderNo)){
          activity.viewModel.orderDetail.value?.data?.let {
            P2PChatNavigator.startChat(
              activity,
              it.orderNo,
              activity.orderId!!,
              it.userId,
              P2PChatActivity.AdvData(
                it.advNickName,
                it.successOrderCount,
                it.transactionRate,
                it.tradeTime
              )
            )
          }
        }
      }
      SELLER_CONFIRM_PAYMENT -> {
        activity.viewModel.orderDetail.value?.data?.let {
          when (it.orderStatus) {
            P2POrderStatusEnum.UNPAID.status -> {
              // An unpaid order sends the seller to the buy tab and closes this screen.
              P2pNavigator.openBuyTab(activity)
              activity.finish()
            }
            P2POrderStatusEnum.PAID.status -> {
              // A paid order's detail goes to the receive-confirmation dialog as a parcelable
              // under "data", with a listener bound to this activity.
              val bundle = Bundle()
              bundle.putParcelable("data", it)
              val fragment = P2PSellOrderReceiveDialogFragment()
              fragment.arguments = bundle
              fragment.listener = P2PSellOrderDetailsActivityListener(activity)
              fragment.show(activity.supportFragmentManager, P2PSellOrderDetailsActivityListener.DIALOG_TAG)
            }
            P2POrderStatusEnum.COMPLETED.status -> {
              // A completed order opens the order list for its crypto code.
              P2pMyOrderNavigator.openMyOrderDetail(activity, it.cryptoCode)
            }
          }
        }
      }
      else -> {
        activity.viewModel.orderDetail.value?.data?.let {
          // Each listed status opens the same support-ticket page, and any other status does
          // nothing.
          when (it.orderStatus) {
            P2POrderStatusEnum.UNPAID.status -> {
              WebLinks.openSupportTicket(activity, activity.getString(R.string.help_submit))
            }
            P2POrderStatusEnum.PAID.status -> {
              WebLinks.openSupportTicket(activity, activity.getString(R.string.help_submit))
            }
            P2POrderStatusEnum.COMPLETED.status -> {
              WebLinks.openSupportTicket(activity, activity.getString(R.string.help_submit))
            }
          }
        }
      }
    }
  }

  companion object {
    const val COPY_ORDER_DECODE = 0
    const val JUMP_TO_CHAT = 1
    const val SELLER_CONFIRM_PAYMENT = 2
  }
}
