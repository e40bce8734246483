/*
 * Reuses the cash favorites drawer for futures: rows are drawn by the futures row adapter with its
 * favorite mark turned off, and the base class is told this list holds favorite futures markets.
 */
package io.garvotix.exchange.trading.draw.futures.fav;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.garvotix.exchange.market.helper.MarketType;
import io.garvotix.exchange.trading.draw.cash.fav.CashFavoriteDrawFragment;
import io.garvotix.exchange.trading.draw.futures.adapter.FuturesChildAdapter;

public class FuturesFavoriteFragment extends CashFavoriteDrawFragment {
    public static final int DEFAULT_INDEX = 0;

    @Override
    public final BaseQuickAdapter createAdapter() {
        return new FuturesChildAdapter(false);
    }

    @Override
    public final MarketType getMarketType() {
        return MarketType.FAVORITE_FUTURES;
    }
}
