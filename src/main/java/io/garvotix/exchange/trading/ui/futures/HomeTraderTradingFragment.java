/*
 * A futures home screen variant that plugs a TraderOrderPageFragment and a
 * RalvoVoTradeInfoFragment into the layout that HomeFuturesFragment provides.
 */
package io.garvotix.exchange.trading.ui.futures;

import androidx.fragment.app.Fragment;

import io.garvotix.exchange.trading.ui.order.openorder.TraderOrderPageFragment;

public final class HomeTraderTradingFragment extends HomeFuturesFragment {
    public static final FragmentCompanion Companion = new FragmentCompanion(0);

    @Override
    public final Fragment createFuturePageFragment() {
        TraderOrderPageFragment.Companion.getClass();
        return new TraderOrderPageFragment();
    }

    @Override
    public final FuturesTradeInfoNewFragment createTradeInfoFragment() {
        // Returns a fresh instance on each call, so no state carries over between screens.
        return new RalvoVoTradeInfoFragment();
    }
}
