/*
 * Configures the tabs for CashDrawerTabFragment's pager and handles retry clicks. Positions 0, 1
 * and 2 get custom TextView tabs labelled USDT, USD and BTC, in the same order MarketPageAdapter
 * creates its pages. A click reloads all market data through the application's shared market view
 * model, whatever the type.
 */
package io.garvotix.exchange.trading.draw.cash;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ascendex.exchange.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import io.garvotix.exchange.core.BMApplication;
import io.garvotix.exchange.widget.ViewClickListener;

public final class CashDrawerTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy, ViewClickListener {
  public final int type;
  public final CashDrawerTabFragment fragment;

  /**
   * type is read only by onClick, and both of its branches make the same call.
   */
  public CashDrawerTabConfigurator(CashDrawerTabFragment fragment, int type) {
    this.type = type;
    this.fragment = fragment;
  }

  @Override
  public final void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
    // Positions beyond 2 get no custom view, so any page added to the adapter also needs a label
    // here.
    if (position == 0) {
      // The layout is inflated with no parent, and the cast requires its root to be a TextView.
      TextView textView = (TextView) fragment.getLayoutInflater().inflate(R.layout.view_tab_nav_plate_layout, null);
      textView.setText("USDT");
      tab.setCustomView(textView);
    } else if (position == 1) {
      TextView textView = (TextView) fragment.getLayoutInflater().inflate(R.layout.view_tab_nav_plate_layout, null);
      textView.setText("USD");
      tab.setCustomView(textView);
    } else if (position == 2) {
      TextView textView = (TextView) fragment.getLayoutInflater().inflate(R.layout.view_tab_nav_plate_layout, null);
      textView.setText("BTC");
      tab.setCustomView(textView);
    }

  }

  @Override
  public final void onClick(View v) {
      // Every type retries loading the market list.
      switch (type) {
        case 1:
          BMApplication.getInstance().getMarketAllViewModel().loadMarketAllData(false);
          return;
        default:
          BMApplication.getInstance().getMarketAllViewModel().loadMarketAllData(false);
          return;
      }
  }
}
