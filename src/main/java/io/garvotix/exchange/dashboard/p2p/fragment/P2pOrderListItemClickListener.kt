/*
 * Passes taps and filter choices from the order list back into its P2pOrderListFragment. A row tap
 * may open the order detail. A filter choice updates the fragment's filter fields and then reloads
 * the list with the refresh flag set.
 */
package io.garvotix.exchange.dashboard.p2p.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import sortmenu.OnItemChoseListener
import io.garvotix.exchange.dashboard.p2p.entity.P2POrderListEntity
import io.garvotix.exchange.widget.sort.SortMenuKind

class P2pOrderListItemClickListener(val fragment: P2pOrderListFragment) : OnItemClickListener, OnItemChoseListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Taps within 500 ms of the fragment's lastLoadTime are ignored, so a quick double tap
        // opens the detail only once.
        if (fragment.lastLoadTime < System.currentTimeMillis() - 500) {
            fragment.lastLoadTime = System.currentTimeMillis();
            val entity = adapter.data[position] as P2POrderListEntity;
            // Any side other than "SELL" is treated as "BUY". In both cases only UNPAID or PAID
            // orders open the detail, and other statuses do nothing.
            if (entity.orderSideEnum == "SELL") {
                if (entity.orderStatus == "UNPAID" || entity.orderStatus == "PAID") {
                    fragment.goOrderDetail(entity, "SELL")
                }
            } else {
                if (entity.orderStatus == "UNPAID" || entity.orderStatus == "PAID") {
                    fragment.goOrderDetail(entity, "BUY")
                }
            }
        }

    }


    override fun onItemChose(count: Long, orderType: SortMenuKind, cryptoCode: String?, orderSide: String?, orderStatus: String?) {
        // A non-null cryptoCode wins, and timeRange is then left as it was. Otherwise a count of 7
        // sets timeRange to "7", while a negative count changes nothing.
        if (cryptoCode != null) {
            fragment.cryptoCode = cryptoCode
        } else if (count >= 0) {
            fragment.timeRange = "$count"
        }

        if (orderStatus != null) {
            fragment.orderStatus = orderStatus;
        }
        if (orderSide != null) {
            fragment.orderSide = orderSide;
        }

        // Runs after every choice, even one where no filter field changed.
        fragment.loadData(true)
    }
}
