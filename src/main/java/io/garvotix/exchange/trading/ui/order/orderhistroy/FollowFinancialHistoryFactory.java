/*
 * Creates a FollowFinancialHistoryListFragment whose arguments Bundle, built by bundleWith,
 * carries the trader under "traderId". The int constructor only delegates to the private one.
 */
package io.garvotix.exchange.trading.ui.order.orderhistroy;

import android.os.Bundle;

public final class FollowFinancialHistoryFactory {
    public FollowFinancialHistoryFactory(int i) {
        this();
    }

    public static FollowFinancialHistoryListFragment newInstance(String trader) {
        Bundle bundle = io.flutter.embedding.android.ScreenHelpers.bundleWith("traderId", trader);
        FollowFinancialHistoryListFragment fragment = new FollowFinancialHistoryListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private FollowFinancialHistoryFactory() {}
}
