/*
 * Routes the follower position fragment's pull-to-refresh, view clicks and list-item child clicks.
 * Refresh and view clicks all lead to refreshOrders, whatever the action value. An item child
 * click reads the TraderOrderEntity at the tapped position from the fragment's adapter. By view id
 * it then shares the order, copies its position id, shows its take-profit/stop-loss detail, opens
 * the close-position dialog or opens the stop-loss dialog. Each dialog runs in the fragment's
 * childFragmentManager.
 */
package io.garvotix.exchange.trading.ralvovo.myfollow

import io.garvotix.exchange.trading.ui.futures.dialog.DialogFutureStopProfitLossFactory
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.ascendex.exchange.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.garvotix.exchange.balance.ui.future.FuturePaperActivity
import io.garvotix.exchange.trading.ralvovo.entity.TraderOrderEntity
import io.garvotix.exchange.trading.ralvovo.trader.order.TraderTakeProfitStopLossDetailDialog
import io.garvotix.exchange.trading.ui.futures.dialog.DialogFutureStopProfitLossFragment
import io.garvotix.exchange.utils.Utils
import io.garvotix.exchange.widget.ViewClickListener
import refresh.listeners.OnLayoutListener
import toast.ToastUtils

class FollowerOrderPositionClickListener(
    private val fragment: FollowerOrderPositionFragment,
    private val action: Int
) : OnLayoutListener, OnItemChildClickListener, ViewClickListener {

    override fun onLayout(layout: SmartRefreshLayout) {
        fragment.apply {
            refreshOrders()
        }
    }

    override fun onClick(v: View?) {
        when (action) {
            // Both branches call refreshOrders, so the action value does not change the result.
            ROLLER_CLICK -> {
                fragment.apply {
                    refreshOrders()
                }
            }
            else -> {
                fragment.apply {
                    refreshOrders()
                }
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        fragment.apply {
            // The cast assumes every adapter item is a TraderOrderEntity, and the position must
            // lie within the adapter's data.
            val entity = this.adapter.data[position] as TraderOrderEntity
            when (view.id) {
                R.id.iv_share -> {
                    // The host activity may be null; the intent is then built but never started.
                    val hostActivity = activity
                    val intent = Intent(hostActivity, FuturePaperActivity::class.java)
                    intent.putExtra("orderEntity", entity)
                    intent.putExtra("isOrder", false)
                    hostActivity?.startActivity(intent)
                }
                R.id.layout_position_id -> {
                    Utils.copyStringText(entity.positionId, context)
                    ToastUtils.showShort(getString(R.string.app_commot_copy_success))
                }
                R.id.layout_tp_sl -> {
                    // Tapping the TP/SL area does nothing when the order has no take-profit or
                    // stop-loss.
                    if (entity.hasTpSl) {
                        val bundle = Bundle()
                        bundle.putParcelable("data", entity)
                        // The traderId argument is added only when the fragment has one; the order
                        // is always passed under the data key.
                        traderId?.let {
                            bundle.putString("traderId", it)
                        }
                        val dialog = TraderTakeProfitStopLossDetailDialog()
                        dialog.arguments = bundle
                        dialog.show(childFragmentManager, "trader_order_tp_sl_dialog")
                    }
                }
                // The close dialog gets the order as a parcelable under the data key, the same key
                // the TP/SL dialog uses.
                R.id.mbt_close_position -> {
                    val bundle = Bundle()
                    bundle.putParcelable("data", entity)
                    val dialog = FollowerOrderCloseBottomDialog()
                    dialog.arguments = bundle
                    dialog.show(childFragmentManager, "close_position_dialog")
                }
                R.id.mbt_stop_loss -> {
                    // The stop-loss dialog works on the order converted by toContracts, with the
                    // flag true and the fragment's traderId, which may be null.
                    DialogFutureStopProfitLossFactory.newInstance(entity.toContracts(), true, traderId)
                        .show(childFragmentManager, "stop_loss_dialog")
                }
            }
        }
    }

    companion object {
        const val ROLLER_CLICK = 2
    }
}
