/*
 * Adapts an EtfTabFragment to three callback roles: labeling the pager's tabs, answering
 * pull-to-refresh, and handling retry clicks from the empty-state view. Each role forwards to the
 * fragment's fetchEtfData. The fragment creates a separate instance for each role, and only
 * pull-to-refresh passes true.
 */
package io.garvotix.exchange.market.ui.etf.market

import android.view.View
import android.widget.TextView
import com.ascendex.exchange.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.garvotix.exchange.widget.ViewClickListener
import refresh.listeners.OnLayoutListener

// mode 0: tab configuration, 1: pull-to-refresh, 2 and 3: retry clicks
class EtfTabCallback(private val fragment: EtfTabFragment, private val mode: Int) : TabLayoutMediator.TabConfigurationStrategy, OnLayoutListener,
    ViewClickListener {
    /**
     * Pull-to-refresh passes true as the isLoadMore flag, unlike the click retries below.
     */
    override fun onLayout(refreshLayout: SmartRefreshLayout) {
        fragment.fetchEtfData(true)
    }

    /**
     * Retry from the empty layout's network-error or error view; it starts a fetch with isLoadMore
     * false.
     */
    override fun onClick(view: View) {
        when (mode) {
            2 -> fragment.fetchEtfData(false)
            else -> fragment.fetchEtfData(false)
        }
    }

    /**
     * Positions 0 to 3 get a custom view, inflated without a parent and labeled Long, Short, 3X or
     * 5X; any other position keeps the default tab view. The cast requires the layout's root to be
     * a TextView, otherwise it throws.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (position) {
            0 -> {
                val binding: View = fragment.layoutInflater
                    .inflate(R.layout.view_tab_nav_plate_layout, null)
                (binding as TextView).setText("Long")
                tab.customView = binding
            }
            1 -> {
                val binding: View = fragment.layoutInflater
                    .inflate(R.layout.view_tab_nav_plate_layout, null)
                (binding as TextView).setText("Short")
                tab.customView = binding
            }
            2 -> {
                val binding: View = fragment.layoutInflater
                    .inflate(R.layout.view_tab_nav_plate_layout, null)
                (binding as TextView).setText("3X")
                tab.customView = binding
            }
            3 -> {
                val binding: View = fragment.layoutInflater
                    .inflate(R.layout.view_tab_nav_plate_layout, null)
                (binding as TextView).setText("5X")
                tab.customView = binding
            }
        }
    }


}
