/*
 * Keeps the funded pager in step with its tab strip: selecting a tab moves the pager to the same
 * index, while unselect and reselect do nothing.
 */
package io.garvotix.exchange.dashboard.earn.ui

import com.google.android.material.tabs.TabLayout

/** Switches the funded pager to the selected tab. */
class EarnFundedTabListener(val fragment: EarnFundedFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        fragment.binding.viewpager.currentItem = tab.position
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
