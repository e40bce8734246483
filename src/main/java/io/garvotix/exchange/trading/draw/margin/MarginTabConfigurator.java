/*
 * Supplies the margin drawer's tab label views, plus a click action that forces the shared market
 * view model to reload all market data. Each tab gets a label inflated from the fragment's layout
 * inflater, so the fragment must be attached when the mediator configures tabs.
 */
package io.garvotix.exchange.trading.draw.margin;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ascendex.exchange.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import io.garvotix.exchange.core.BMApplication;
import io.garvotix.exchange.widget.ViewClickListener;

public final class MarginTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy, ViewClickListener {
    public final MarginDrawerTabFragment fragment;

    public MarginTabConfigurator(MarginDrawerTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(@Nullable View v) {
        int DEFAULT_INDEX = MarginDrawerTabFragment.DEFAULT_INDEX;
        // Retries loading the market list, forcing a reload. The clicked view is ignored.
        BMApplication.getInstance().getMarketAllViewModel().loadMarketAllData(true);
    }

    @Override
    public final void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        int DEFAULT_INDEX = MarginDrawerTabFragment.DEFAULT_INDEX;
        TextView textView;

        // Labels follow the page order in MarketPageAdapter (0 USDT, 1 USD, 2 BTC); any other
        // position leaves the tab with no custom view.
        if (position == 0) {
            // Inflated with no parent; the layout root must be a TextView or the cast throws.
            textView = (TextView) fragment.getLayoutInflater().inflate(R.layout.view_tab_nav_plate_layout, null);
            textView.setText("USDT");
            tab.setCustomView(textView);

        } else if (position == 1) {
            textView = (TextView) fragment.getLayoutInflater().inflate(R.layout.view_tab_nav_plate_layout, null);
            textView.setText("USD");
            tab.setCustomView(textView);

        } else if (position == 2) {
            textView = (TextView) fragment.getLayoutInflater().inflate(R.layout.view_tab_nav_plate_layout, null);
            textView.setText("BTC");
            tab.setCustomView(textView);

        }
    }
}
