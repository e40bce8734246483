/*
 * Reloads the order list on click, passing the refresh flag given at construction; both kind
 * branches make the same call.
 */
package io.garvotix.exchange.dashboard.p2p.fragment

import android.view.View
import io.garvotix.exchange.widget.ViewClickListener

class P2pOrderListViewClickListener(val fragment: P2pOrderListFragment, val refresh: Boolean, val kind: Int) : ViewClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                fragment.loadData(refresh)
            }
            else -> {
                fragment.loadData(refresh)
            }
        }
    }

}
