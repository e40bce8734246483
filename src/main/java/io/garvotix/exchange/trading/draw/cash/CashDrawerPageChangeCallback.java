/*
 * A pager callback that shows the fragment's aboutUsdImage only while page 1 is selected and hides
 * it on every other page.
 */
package io.garvotix.exchange.trading.draw.cash;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class CashDrawerPageChangeCallback extends ViewPager2.OnPageChangeCallback {
  public final CashDrawerTabFragment fragment;

  public CashDrawerPageChangeCallback(CashDrawerTabFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onPageSelected(int position) {
    super.onPageSelected(position);
    // Index 1 is the USD page in MarketPageAdapter. GONE also removes the image from layout on the
    // USDT and BTC pages.
    fragment.binding.aboutUsdImage.setVisibility(position == 1
            ? View.VISIBLE
            : View.GONE);
  }
}
