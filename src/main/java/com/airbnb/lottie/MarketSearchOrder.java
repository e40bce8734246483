package com.airbnb.lottie;

import android.text.TextUtils;

import java.util.Comparator;

import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.trading.draw.search.SearchFragment;

/**
 * The order of market search results. kind picks how the owner's search is read; both orders
 * compare MarketDataUIEntity rows.
 */
public final class MarketSearchOrder implements Comparator<Object> {
    public final Object owner;
    public final int kind;

    public MarketSearchOrder(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /**
     * Kind 3 (trade search): markets whose base asset matches the typed keyword better come
     * first (equal, then starting with, then containing it). Both kinds then order by quote
     * (USDT, USD, BTC, others) and finally by rank, lowest first.
     */
    @Override
    public final int compare(Object first, Object second) {
        MarketDataUIEntity a = (MarketDataUIEntity) first;
        MarketDataUIEntity b = (MarketDataUIEntity) second;
        if (kind == 3) {
            String keyword = ((SearchFragment) owner).marketSearchViewModel.keyword;
            if (!TextUtils.isEmpty(keyword)) {
                int byMatch = Integer.compare(b.getBaseMatchDegree(keyword), a.getBaseMatchDegree(keyword));
                if (byMatch != 0) {
                    return byMatch;
                }
            }
        }
        int byQuote = Integer.compare(a.getQuotePriority(), b.getQuotePriority());
        return byQuote != 0 ? byQuote : Integer.compare(a.getRank(), b.getRank());
    }
}
