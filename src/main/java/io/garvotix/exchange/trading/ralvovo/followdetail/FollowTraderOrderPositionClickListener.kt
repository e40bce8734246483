/*
 * Handles pull-to-refresh, per-row child clicks and plain view clicks for the list of positions
 * copied from a trader. A row click takes the TraderOrderEntity at the clicked position and, by
 * the id of the tapped child view, opens a take-profit/stop-loss detail or editor, a close dialog,
 * a share screen or a margin dialog, or copies the position id. Refresh and view clicks both just
 * reload the fragment's data. Dialogs are shown on the fragment's child fragment manager, so they
 * belong to that fragment rather than the activity.
 */
package io.garvotix.exchange.trading.ralvovo.followdetail

import io.garvotix.exchange.trading.ui.futures.dialog.ClosePositionDialogFactory
import io.garvotix.exchange.trading.ui.futures.dialog.DialogFutureStopProfitLossFactory
import io.garvotix.exchange.trading.ui.futures.dialog.DialogConfirmCloseAllFactory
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
import io.garvotix.exchange.trading.ui.futures.dialog.DialogChangeMargin
import io.garvotix.exchange.trading.ui.futures.dialog.DialogConfirmCloseAll
import io.garvotix.exchange.trading.ui.futures.dialog.DialogFutureStopProfitLossFragment
import io.garvotix.exchange.trading.ui.futures.dialog.DialogVpClosePositionFragment
import io.garvotix.exchange.utils.Utils
import io.garvotix.exchange.widget.ViewClickListener
import toast.ToastUtils

class FollowTraderOrderPositionClickListener(
    private val fragment: FollowTraderOrderPositionFragment,
    private val actionType: Int
) : com.scwang.smart.refresh.layout.listener.OnRefreshListener, OnItemChildClickListener, ViewClickListener {

    /**
     * Pull-to-refresh reloads the same data as a view click.
     */
    override fun onRefresh(layout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        fragment.refreshData()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The item comes from the fragment's adapter, not the adapter argument, and the cast
        // assumes every item there is a TraderOrderEntity.
        val orderEntity = fragment.adapter.data[position] as TraderOrderEntity
        when (view.id) {
            R.id.layout_part_stop_profit_root -> {
                // The detail dialog opens only when hasTpSl is true; otherwise the tap does
                // nothing.
                if (orderEntity.hasTpSl) {
                    val bundle = Bundle().apply {
                        putParcelable("data", orderEntity)
                        // A null traderId leaves the key out of the bundle rather than storing
                        // null.
                        fragment.traderId?.let { putString("traderId", it) }
                    }
                    TraderTakeProfitStopLossDetailDialog().let { dialog ->
                        dialog.arguments = bundle
                        dialog.show(fragment.childFragmentManager, "trader_order_tp_sl_dialog")
                    }
                }
            }
            // The editor opens whatever hasTpSl says, using the position converted to contracts.
            R.id.tv_futures_stop_profit_loss -> {
                val dialog = DialogFutureStopProfitLossFactory.newInstance(
                    orderEntity.toContracts(),
                    true,
                    fragment.traderId
                )
                dialog.show(fragment.childFragmentManager, "stop_loss_dialog")
            }
            R.id.tv_futures_close -> {
                // Cross-margin positions in the summary view close through the confirm-close-all
                // dialog keyed by symbol, side and leverage; isolated positions, and every
                // position in the details view, use the single-position close dialog.
                if (fragment.isSummary && !orderEntity.isIsolatedMode()) {
                    DialogConfirmCloseAllFactory.newInstance(
                        orderEntity.symbol,
                        true,
                        orderEntity.side,
                        true,
                        fragment.traderId,
                        orderEntity.leverage,
                        true
                    ).show(fragment.childFragmentManager, "---")
                } else {
                    ClosePositionDialogFactory.createFragment(
                        orderEntity.toContracts(),
                        true,
                        true,
                        "my_follow"
                    ).show(fragment.childFragmentManager, "DialogVpClosePositionFragment")
                }
            }
            R.id.ib_share -> {
                // Without a host activity the share tap is dropped.
                fragment.getHostActivity()?.let { activity ->
                    activity.startActivity(
                        Intent(activity, FuturePaperActivity::class.java)
                            .putExtra("orderEntity", orderEntity)
                            .putExtra("isOrder", false)
                    )
                }
            }
            R.id.cl_margin -> {
                // Margin can only be changed for isolated positions; taps on cross-margin rows are
                // ignored.
                if (orderEntity.isIsolatedMode()) {
                    DialogChangeMargin.newInstance(
                        orderEntity.toContracts(),
                        true,
                        true,
                        true,
                        fragment.traderId
                    ).show(fragment.childFragmentManager, "DialogChangeMargin")
                }
            }
            R.id.iv_position_id -> {
                // copyStringText gets the position id and the fragment's context, then a
                // copy-success toast is shown.
                Utils.copyStringText(orderEntity.positionId, fragment.context)
                ToastUtils.showShort(fragment.getString(R.string.app_commot_copy_success))
            }
        }
    }

    override fun onClick(view: View) {
        // Both branches reload, so the action type given at construction does not change what a
        // view click does.
        when (actionType) {
            2 -> {
                fragment.refreshData()
            }
            else -> {
                fragment.refreshData()
            }
        }
    }
}
