/*
 * Handles clicks for the history follower order list owned by HistoryFollowerOrderFragment. A
 * plain view click reloads the history. Child clicks on a row copy its position id, toggle whether
 * it is expanded, or open a share page built from the row. Each row is read from
 * fragment.adapter.data at the clicked position and cast to HistoryFollowerOrderEntity.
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

class HistoryFollowerOrderClickHandler(val fragment: HistoryFollowerOrderFragment, val mode: Int) :
    ViewClickListener,
    OnItemChildClickListener {

    /**
     * Whatever mode was passed in, the click calls loadFollowerHistory(true) on the fragment.
     */
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                fragment.loadFollowerHistory(true)
            }
            else -> {
                fragment.loadFollowerHistory(true)
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val entity = fragment.adapter.data[position] as HistoryFollowerOrderEntity
        if (view.id == R.id.layout_position_id) {
            Utils.copyStringText(entity.positionId, fragment.context)
            ToastUtils.showShort(fragment.getString(R.string.app_commot_copy_success))

        } else if (view.id == R.id.ll_expand_status) {
            val item = fragment.adapter.data[position] as HistoryFollowerOrderEntity
            // Flipping isOpen and then notifying the whole adapter rebinds every row, so this row
            // redraws expanded or collapsed.
            item.isOpen = !item.isOpen
            fragment.adapter.notifyDataSetChanged()

        } else if (view.id == R.id.iv_share) {
            // The share page receives the row converted by trans() and is started from the
            // fragment's host activity.
            FuturePaperActivity.openWithOrderHistory(fragment.requireActivity(), entity.trans())
        }
    }
}
