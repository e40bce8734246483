/*
 * Serves MarketTabFragment as its tab configuration strategy, layout listener and click listener
 * at once. onConfigureTab gives the first three tabs a custom label, and the other two callbacks
 * reload the shared market data.
 */
package io.garvotix.exchange.market.ui;

import android.view.View;
import android.widget.TextView;

import com.ascendex.exchange.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.garvotix.exchange.core.BMApplication;
import io.garvotix.exchange.widget.ViewClickListener;
import refresh.listeners.OnLayoutListener;

public final class MarketTabConfigurator
        implements TabLayoutMediator.TabConfigurationStrategy, OnLayoutListener, ViewClickListener {

    /**
     * Read only by onClick.
     */
    public final int index;
    public final MarketTabFragment fragment;

    public MarketTabConfigurator(MarketTabFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onLayout(SmartRefreshLayout it) {
        // Requests a reload with true, whereas onClick passes false.
        BMApplication.getInstance().getMarketAllViewModel().loadMarketAllData(true);
    }

    @Override
    public final void onClick(View view) {
        // Both branches make the same call, so every index gets the same reload.
        switch (index) {
            case 2:
                BMApplication.getInstance().getMarketAllViewModel().loadMarketAllData(false);
                return;
            default:
                BMApplication.getInstance().getMarketAllViewModel().loadMarketAllData(false);
                return;
        }
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        View tabCustomLayout;

        // Positions 0 to 2 get the labels USDT, USD and BTC; higher positions keep the default tab
        // view. The inflated layout's root must be a TextView for the cast.
        if (position == 0) { // USDT
            tabCustomLayout = fragment.getLayoutInflater().inflate(R.layout.view_tab_nav_plate_layout, null);
            ((TextView) tabCustomLayout).setText("USDT");
            tab.setCustomView(tabCustomLayout);
        } else if (position == 1) { // USD
            tabCustomLayout = fragment.getLayoutInflater().inflate(R.layout.view_tab_nav_plate_layout, null);
            ((TextView) tabCustomLayout).setText("USD");
            tab.setCustomView(tabCustomLayout);
        } else if (position == 2) { // BTC
            tabCustomLayout = fragment.getLayoutInflater().inflate(R.layout.view_tab_nav_plate_layout, null);
            ((TextView) tabCustomLayout).setText("BTC");
            tab.setCustomView(tabCustomLayout);
        }
    }
}
