/*
 * Handles clicks for HistoryFollowerTradeInfoFragment. The plain view click closes the host
 * activity. Child clicks on a FollowerMyTraderEntity row open either the follow order detail
 * screen or the trader detail screen.
 */
package io.garvotix.exchange.trading.ralvovo.myfollow

import android.view.View

import com.ascendex.exchange.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener

import io.garvotix.exchange.trading.ralvovo.entity.FollowerMyTraderEntity
import io.garvotix.exchange.trading.ralvovo.followdetail.FollowOrderDetailActivity
import io.garvotix.exchange.trading.ralvovo.trader.detail.TraderDetailActivity
import io.garvotix.exchange.widget.ViewClickListener

class HistoryFollowerTradeInfoClickHandler(private val fragment: HistoryFollowerTradeInfoFragment) : OnItemChildClickListener, ViewClickListener {

    override fun onClick(view: View) {
        fragment.requireActivity().finish()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Position indexes fragment.adapter.data; a row of another type throws at the cast.
        val item = fragment.adapter.data[position] as FollowerMyTraderEntity
        when (view.id) {
            R.id.siv_arrow -> {
                // The arrow opens FollowOrderDetailActivity for this row with the flag true;
                // MyFollowTraderClickHandler opens the same screen with false.
                FollowOrderDetailActivity.start(fragment.requireContext(), item, true)
            }
            // Name and avatar share one branch and pass the row's traderId and subscribeStateFlag;
            // child ids not matched here do nothing.
            R.id.tv_trader_name, R.id.siv_avator -> {
                TraderDetailActivity.start(
                    fragment.requireActivity(),
                    item.traderId,
                    false,
                    item.subscribeStateFlag
                )
            }
        }
    }
}
