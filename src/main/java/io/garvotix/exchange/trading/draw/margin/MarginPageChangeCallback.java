/*
 * Shows the USD info image only while page 1, the USD tab, is selected, and sets it to GONE on
 * every other page.
 */
package io.garvotix.exchange.trading.draw.margin;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class MarginPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final MarginDrawerTabFragment fragment;

    public MarginPageChangeCallback(MarginDrawerTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        fragment.binding.aboutUsdImage.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
    }
}
