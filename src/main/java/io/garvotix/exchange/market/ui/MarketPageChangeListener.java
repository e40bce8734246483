/*
 * Moves the tab indicator and selected tab to whichever pager page becomes current.
 */
package io.garvotix.exchange.market.ui;

import androidx.viewpager.widget.ViewPager;

public final class MarketPageChangeListener implements ViewPager.OnPageChangeListener {
    public final MarketFragment fragment;

    public MarketPageChangeListener(MarketFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void onPageScrollStateChanged(int state) {
    }

    @Override public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override public final void onPageSelected(int position) {
        // Offset 0 places the indicator squarely on the tab; true also updates the selected tab
        // view.
        fragment.binding.tabLayout.setScrollPosition(position,0f,true);
    }
}
