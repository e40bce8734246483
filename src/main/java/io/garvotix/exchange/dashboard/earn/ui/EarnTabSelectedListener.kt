package io.garvotix.exchange.dashboard.earn.ui

import com.google.android.material.tabs.TabLayout

/**
 * Keeps EarnViewModel.indexLiveData on the tab the user picked in the funded earn view, so other
 * parts of the earn screen know which page is showing.
 */
class EarnTabSelectedListener(private val fragment: EarnFundedFragment) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        val model = fragment.earnViewModel.indexLiveData
        if (model.value != tab.position) {
            model.value = tab.position
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
