/*
 * Keeps the fragment's view pager in step with its tab bar: selecting a tab jumps the pager to
 * that tab's position with no scroll animation.
 */
package io.garvotix.exchange.trading.ui.order.openorder

import com.google.android.material.tabs.TabLayout

class FuturePageTabListener(val fragment: FuturePageFragment): TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        fragment.binding.viewPager.setCurrentItem(tab.position, false)
    }
}
