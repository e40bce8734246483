/*
 * Handles view clicks and list-item child clicks for the history follow order fragment. View
 * clicks reload the orders with loadOrders(true) for any action value. An item child click acts on
 * the HistoryFollowerOrderEntity at the tapped position. It copies the position id, toggles the
 * row's expanded state, or opens the share screen with the entity converted by trans. Taps on
 * other child views are ignored.
 */
package io.garvotix.exchange.trading.ralvovo.myfollow

import android.view.View
import com.ascendex.exchange.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import io.garvotix.exchange.balance.ui.future.FuturePaperActivity
import io.garvotix.exchange.trading.ralvovo.entity.HistoryFollowerOrderEntity
import io.garvotix.exchange.utils.Utils
import io.garvotix.exchange.widget.ViewClickListener
import toast.ToastUtils

class HistoryFollowOrderClickListener(
    private val fragment: HistoryFollowTraderOrderFragment,
    private val action: Int
) : ViewClickListener, OnItemChildClickListener {

    override fun onClick(v: View) {
        when (action) {
            // Both branches call loadOrders(true), so the action value does not change the result.
            FIRST_CLICK -> {
                fragment.apply {
                    loadOrders(true)
                }
            }
            else -> {
                fragment.apply {
                    loadOrders(true)
                }
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        fragment.apply {
            // The cast assumes every adapter item is a HistoryFollowerOrderEntity.
            val entity = this.adapter.data[position] as HistoryFollowerOrderEntity
            if (view.id == R.id.layout_position_id) {
                Utils.copyStringText(entity.positionId, context)
                ToastUtils.showShort(getString(R.string.app_commot_copy_success))
            } else if (view.id == R.id.ll_expand_status) {
                (this.adapter.data[position] as HistoryFollowerOrderEntity).also {
                    // The isOpen flag is flipped on the item held in the adapter itself, and the
                    // whole list is then redrawn so the row is bound again with the new flag.
                    it.isOpen = !it.isOpen
                    this.adapter.notifyDataSetChanged()
                }
            } else if (view.id == R.id.iv_share) {
                // requireActivity throws if the fragment is no longer attached to an activity.
                FuturePaperActivity.openWithOrderHistory(
                    requireActivity(), entity.trans()
                )
            }
        }
    }

    companion object {
        const val FIRST_CLICK = 0
    }
}
