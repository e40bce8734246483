/*
 * Serves two roles for the ETF drawer: it labels the four tabs when TabLayoutMediator asks, and it
 * acts as the retry click listener on the empty layout's error views. The owner fragment supplies
 * the layout inflater for the tab views. The mode given at construction picks the click branch.
 */
package io.garvotix.exchange.market.ui.etf.draw

import android.view.View
import android.widget.TextView
import com.ascendex.exchange.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import io.garvotix.exchange.core.BMApplication
import io.garvotix.exchange.widget.ViewClickListener

class EtfDrawerTabCallback(private val owner: EtfDrawerTabFragment, private val mode:Int)
    : TabLayoutMediator.TabConfigurationStrategy, ViewClickListener {
    override fun onClick(view: View?) {
        // Every mode reloads all market data with the same false argument, including the 0 that
        // the owner passes for the tab-labelling instance.
        when(mode) {
            // 网络错误重新发起请求
            1 -> { BMApplication.getApplication().marketAllViewModel.loadMarketAllData(false) }
            // 点击错误界面按钮重新发起请求
            else -> BMApplication.getApplication().marketAllViewModel.loadMarketAllData(false)
        }
    }

    /**
     * Positions follow the page adapter order LONG, SHORT, X3, X5. Any other position leaves the
     * tab without a custom view.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (position) {
            0 -> {
                // The view is inflated with no parent, and the tab takes ownership of it as its
                // custom view.
                val view = owner.layoutInflater.inflate(R.layout.view_tab_nav_plate_layout, null) as TextView
                view.text = "Long"
                tab.customView = view
            }
            1 -> {
                val view = owner.layoutInflater.inflate(R.layout.view_tab_nav_plate_layout, null) as TextView
                view.text = "Short"
                tab.customView = view
            }
            2 -> {
                val view = owner.layoutInflater.inflate(R.layout.view_tab_nav_plate_layout, null) as TextView
                view.text = "3X"
                tab.customView = view
            }
            3 -> {
                val view = owner.layoutInflater.inflate(R.layout.view_tab_nav_plate_layout, null) as TextView
                view.text = "5X"
                tab.customView = view
            }
        }
    }
}
