/*
 * Handles clicks for MyFollowTraderFragment. The plain view click leaves the list. Child clicks on
 * a FollowerMyTraderEntity row open either the follow order detail screen or the trader detail
 * screen.
 */
package io.garvotix.exchange.trading.ralvovo.myfollow

import android.view.View

import com.ascendex.exchange.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener

import io.garvotix.exchange.main.MainActivity
import io.garvotix.exchange.trading.ralvovo.entity.FollowerMyTraderEntity
import io.garvotix.exchange.trading.ralvovo.followdetail.FollowOrderDetailActivity
import io.garvotix.exchange.trading.ralvovo.trader.detail.TraderDetailActivity
import io.garvotix.exchange.widget.ViewClickListener

class MyFollowTraderClickHandler(private val fragment: MyFollowTraderFragment) : OnItemChildClickListener,
    ViewClickListener {

    /**
     * When the fragment sits inside MainActivity, the click switches to futures through
     * MainActivity.openFutures; in any other host the activity is finished.
     */
    override fun onClick(view: View) {
        if (fragment.requireActivity() is MainActivity) {
            MainActivity.openFutures(fragment.requireActivity())
        } else {
            fragment.requireActivity().finish()
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The position indexes fragment.adapter.data, and the row there must be a
        // FollowerMyTraderEntity; child ids other than those below are ignored.
        val item = fragment.adapter.data[position] as FollowerMyTraderEntity
        when (view.id) {
            R.id.ll_position_num -> {
                // The position count area opens FollowOrderDetailActivity with the flag false,
                // where HistoryFollowerTradeInfoClickHandler passes true.
                FollowOrderDetailActivity.start(fragment.requireContext(), item, false)
            }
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
