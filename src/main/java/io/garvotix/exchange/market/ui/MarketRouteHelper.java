/*
 * Starts the USDT sort for the market screen from a single static entry point.
 */
package io.garvotix.exchange.market.ui;

import io.garvotix.exchange.core.BMApplication;
import io.garvotix.exchange.dashboard.overview.adapter.MARKETS_SORT_TAG;

public final class MarketRouteHelper {

    public static final MarketRouteHelper INSTANCE = new MarketRouteHelper();

    private MarketRouteHelper() {
    }

    public static void applySort(MarketFragment marketFragment, MARKETS_SORT_TAG sort) {
        BMApplication application = BMApplication.getInstance();
        // Runs on the application-wide scope rather than a scope tied to the fragment.
        MarketRouteHelperUsdtSortKt.launchUsdtSort(application.getAppScope(), marketFragment, sort);
    }
}
