/*
 * Keeps the detail fragment's pager in step with the tab strip: selecting a tab moves the pager to
 * the same index, while unselect and reselect do nothing.
 */
package io.garvotix.exchange.balance.ui.future;

import com.google.android.material.tabs.TabLayout;

public final class ContractDetailTabSelectListener implements TabLayout.OnTabSelectedListener {

    public final FuturesContractDetailFragment fragment;

    public ContractDetailTabSelectListener(FuturesContractDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // Passing false as the smooth-scroll flag jumps straight to the page, without animating
        // through the pages in between.
        fragment.binding.viewPager.setCurrentItem(tab.getPosition(), false);
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
