/*
 * Keeps the ViewPager2 in step with the TabLayout by moving to the page at the selected tab's
 * position; unselect and reselect events are ignored.
 */
package io.garvotix.exchange.balance.ui.balance;

import com.google.android.material.tabs.TabLayout;

public final class BalanceTabListener implements TabLayout.OnTabSelectedListener {
    public final BalanceFragment fragment;

    public BalanceTabListener(BalanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // Passing false switches to the page without the smooth scroll animation.
        fragment.binding.viewPager.setCurrentItem(tab.getPosition(), false);
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
