/*
 * Handles clicks for the history position list. A child view in a row either opens a share page
 * for that order or copies its position id, and a plain click reloads the list from the first
 * page.
 */
package io.garvotix.exchange.trading.ralvovo.trader.detail

import android.view.View
import com.ascendex.exchange.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import io.garvotix.exchange.balance.ui.future.FuturePaperActivity
import io.garvotix.exchange.trading.ralvovo.entity.TraderOrderHistoryEntity
import io.garvotix.exchange.utils.Utils
import io.garvotix.exchange.widget.ViewClickListener
import toast.ToastUtils

class HistoryPositionClickListener(val fragment: HistoryPositionFragment, val mode: Int) : ViewClickListener, OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The row is read from the fragment's adapter, so position must be a valid index into
        // adapter.data.
        val entity: TraderOrderHistoryEntity = fragment.adapter.data[position]
        when (view.id) {
            R.id.iv_share -> {
                val activity = fragment.getHostActivity()
                FuturePaperActivity.openWithOrderHistory(activity, entity)
            }

            R.id.layout_position_id -> {
                Utils.copyStringText(entity.positionId, fragment.context)
                ToastUtils.showShort(fragment.getString(R.string.app_commot_copy_success))
            }
        }
    }

    /**
     * Every mode calls loadData(true), so the list restarts with a refresh rather than appending.
     */
    override fun onClick(view: View) {
        when(mode){
            0->{
                fragment.loadData(true)
            }
            else->{
                fragment.loadData(true)
            }
        }
    }
}
