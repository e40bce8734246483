/*
 * Reacts to page changes in the market pager by showing the sort menu only on the second page and
 * logging one analytics event for each of the first three positions.
 */
package io.garvotix.exchange.market.ui;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.analytics.AnalyticsTracker;

public final class MarketTabPageCallback extends ViewPager2.OnPageChangeCallback {

    public final MarketTabFragment fragment;

    public MarketTabPageCallback(MarketTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        // Positions past 2 log nothing but still hide the sort menu.
        fragment.binding.sortMenu.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        if (position == 0) {
            AnalyticsTracker.logSimpleEvent("市场页USDT_Tab点击");
        } else if (position == 1) {
            AnalyticsTracker.logSimpleEvent("市场页USD_Tab点击");
        } else if (position == 2) {
            AnalyticsTracker.logSimpleEvent("市场页BTC_Tab点击");
        }
    }
}
