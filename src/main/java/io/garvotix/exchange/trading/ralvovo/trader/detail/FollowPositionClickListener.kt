/*
 * Reloads a FollowPositionFragment's positions, either when the SmartRefreshLayout reports its
 * layout or when a bound view is clicked; mode is kept, but every branch makes the same
 * loadPositions call.
 */
package io.garvotix.exchange.trading.ralvovo.trader.detail

import android.view.View
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.garvotix.exchange.widget.ViewClickListener
import refresh.listeners.OnLayoutListener

class FollowPositionClickListener(val fragment: FollowPositionFragment, val mode: Int): ViewClickListener, OnLayoutListener {
    override fun onLayout(layout: SmartRefreshLayout) {
        fragment.loadPositions()
    }

    override fun onClick(view: View) {
        when(mode){
            1->{
                fragment.loadPositions()
            }
            else->{
                fragment.loadPositions()
            }
        }
    }
}
