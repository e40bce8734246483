/*
 * Handles clicks on the buy-order details screen, keyed by a type code for each view. Apart from
 * the copy action, each action reads the loaded order from viewModel.orderDetail and does nothing
 * unless both the LoadResult and its data are present. The two order buttons branch on orderStatus
 * against the P2POrderStatusEnum codes, so one button changes meaning as the order moves from
 * unpaid to paid to completed. Statuses outside those three do nothing.
 */
package io.garvotix.exchange.dashboard.p2p

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.ascendex.exchange.R
import io.garvotix.exchange.core.configcache.WebLinks
import io.garvotix.exchange.dashboard.p2p.dialog.P2PBuyOrderCancelDialogFragment
import io.garvotix.exchange.dashboard.p2p.dialog.P2PBuyOrderPaidDialogFragment
import io.garvotix.exchange.dashboard.p2p.entity.P2POrderStatusEnum
import io.garvotix.exchange.dashboard.p2p.entity.P2pOrderDetailsEntity
import io.garvotix.exchange.utils.Utils
import app.loadstate.LoadResult
import toast.ToastUtil

class P2pBuyOrderDetailsClickListener(val activity: P2PBuyOrderDetailsActivity, val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // Copies the text of tvTrxId through Utils and then confirms with a toast.
                Utils.copyText(activity.binding.tvTrxId, activity)
                ToastUtil.show(
                    activity.getString(R.string.app_commot_copy_success)
                )
            }
            1 -> {
                // TextUtils.isEmpty is also true for null, so the orderId!! below cannot throw
                // once this check passes.
                if (!TextUtils.isEmpty(activity.orderId)) {
                    val data: LoadResult<P2pOrderDetailsEntity>? =
                        activity.viewModel.orderDetail.value
                    if (data != null) {
                        val detailsEntity = data.data
                        if (detailsEntity != null) {
                            // The chat is keyed by order number, order id and the counterparty
                            // user id, with the advertiser's nickname, order count, rate and trade
                            // time packed into AdvData.
                            P2PChatNavigator.startChat(
                                activity,
                                detailsEntity.orderNo,
                                activity.orderId!!,
                                detailsEntity.userId,
                                P2PChatActivity.AdvData(
                                    detailsEntity.advNickName,
                                    detailsEntity.successOrderCount,
                                    detailsEntity.transactionRate,
                                    detailsEntity.tradeTime
                                )
                            )
                        }
                    }
                }
            }
            2 -> {
                val data: LoadResult<P2pOrderDetailsEntity>? =
                    activity.viewModel.orderDetail.value
                if (data != null) {
                    val detailsEntity = data.data
                    if (detailsEntity != null) {
                        // Primary button: unpaid opens P2PBuyOrderPaidDialogFragment, paid offers
                        // cancellation with the paid callback, and completed opens the order list
                        // with this order's cryptoCode.
                        if (detailsEntity.orderStatus == P2POrderStatusEnum.UNPAID.status) {
                            // The whole order entity goes to the dialog as a Parcelable under
                            // "data".
                            val bundle = Bundle().apply { putParcelable("data", detailsEntity) }
                            val order = P2PBuyOrderPaidDialogFragment().apply {
                                arguments = bundle
                            }
                            order.show(activity.supportFragmentManager, "p2p_buy_order_paid")
                        } else if (detailsEntity.orderStatus == P2POrderStatusEnum.PAID.status) {
                            val bundle = Bundle().apply { putParcelable("data", detailsEntity) }
                            val cancelDialog = P2PBuyOrderCancelDialogFragment().apply {
                                arguments = bundle
                                // Uses the same dialog and tag as the unpaid cancel below; only
                                // the callback tells the two flows apart.
                                callback = P2PBuyOrderCancelPaidCallback(this@P2pBuyOrderDetailsClickListener.activity)
                            }
                            cancelDialog.show(activity.supportFragmentManager, "p2p_buy_order_cancel")
                        } else if (detailsEntity.orderStatus == P2POrderStatusEnum.COMPLETED.status) {
                            P2pMyOrderNavigator.openMyOrderDetail(activity,detailsEntity.cryptoCode)
                        }
                    }
                }
            }
            else -> {
                val data: LoadResult<P2pOrderDetailsEntity>? =
                    activity.viewModel.orderDetail.value
                if (data != null) {
                    val detailsEntity = data.data
                    if (detailsEntity != null) {
                        // Secondary button, reached by any other type: an unpaid order can be
                        // cancelled with the unpaid callback, while a paid or completed order
                        // sends the user to a support ticket with the help_submit string.
                        if (detailsEntity.orderStatus == P2POrderStatusEnum.UNPAID.status) {
                            val bundle = Bundle().apply { putParcelable("data", detailsEntity) }
                            val dialog = P2PBuyOrderCancelDialogFragment().apply {
                                arguments = bundle
                                callback = P2PBuyOrderCancelUnpaidCallback(this@P2pBuyOrderDetailsClickListener.activity)
                            }
                            dialog.show(activity.supportFragmentManager, "p2p_buy_order_cancel")
                        } else if (detailsEntity.orderStatus == P2POrderStatusEnum.PAID.status) {
                            WebLinks.openSupportTicket(
                                activity,
                                activity.getString(R.string.help_submit)
                            )
                        } else if (detailsEntity.orderStatus == P2POrderStatusEnum.COMPLETED.status) {
                            WebLinks.openSupportTicket(
                                activity,
                                activity.getString(R.string.help_submit)
                            )
                        }
                    }
                }
            }
        }
    }
}
