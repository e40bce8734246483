/*
 * Moves the pager to the tapped tab and logs an event when the favorites tab is selected.
 */
package io.garvotix.exchange.market.ui;

import app.analytics.AnalyticsTracker;

import com.google.android.material.tabs.TabLayout;

public final class MarketTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final MarketFragment fragment;

    public MarketTabSelectedListener(MarketFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void onTabReselected(TabLayout.Tab tab) {
        // A reselected tab only moves the pager when the two are out of sync.
        if (tab.getPosition() != fragment.binding.navVp.getCurrentItem()) {
            fragment.binding.navVp.setCurrentItem(tab.getPosition(), false);
        }
    }

    @Override public final void onTabSelected(TabLayout.Tab tab) {
        // false switches pages without a scroll animation.
        fragment.binding.navVp.setCurrentItem(tab.getPosition(), false);

        // Position 0 is the favorites page in MarketPagerAdapter, so only that tab is logged.
        if (tab.getPosition() == 0) {
            AnalyticsTracker.logSimpleEvent("市场页自选Tab点击");
        }
    }

    @Override public final void onTabUnselected(TabLayout.Tab tab) {
    }
}
