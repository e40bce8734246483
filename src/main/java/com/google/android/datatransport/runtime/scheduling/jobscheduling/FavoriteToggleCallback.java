package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.text.TextUtils;

import io.garvotix.exchange.base.ui.ResultCallback;
import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.market.ui.search.SearchHotFragment;

/**
 * A request callback that captures its screen, a list position and a symbol. kind picks what a
 * successful reply changes.
 */
public final class FavoriteToggleCallback implements ResultCallback<Object> {
    public final Object screen;
    public final int position;
    public final int kind;
    public final String symbol;

    public FavoriteToggleCallback(Object screen, int position, int kind, String symbol) {
        this.screen = screen;
        this.position = position;
        this.kind = kind;
        this.symbol = symbol;
    }

    /**
     * Kind 2: the favourite change of a hot-search row went through, so the row's star flips.
     * Nothing changes when the list no longer holds that symbol at that position.
     */
    @Override
    public final void onResult(Object result) {
        SearchHotFragment fragment = (SearchHotFragment) screen;
        if (position < 0 || position >= fragment.adapter.getData().size()) {
            return;
        }
        MarketDataUIEntity row = (MarketDataUIEntity) fragment.adapter.getData().get(position);
        if (!TextUtils.equals(row.getS(), symbol)) {
            return;
        }
        row.isAddFavorite = !row.isAddFavorite;
        fragment.adapter.notifyItemChanged(position);
    }
}
