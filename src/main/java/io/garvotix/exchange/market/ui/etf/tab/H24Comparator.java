/*
 * Orders market entities by their 24-hour value from largest to smallest, by swapping the
 * arguments passed to Double.compare.
 */
package io.garvotix.exchange.market.ui.etf.tab;

import io.garvotix.exchange.market.entity.MarketDataUIEntity;

import java.util.Comparator;

public final class H24Comparator implements Comparator {

    @Override
    public final int compare(Object entity, Object t1) {
        // As a raw Comparator it casts both arguments, so any element that is not a
        // MarketDataUIEntity throws ClassCastException.
        final MarketDataUIEntity first = (MarketDataUIEntity) entity;
        final MarketDataUIEntity second = (MarketDataUIEntity) t1;
        // Example: first 5.0 and second 2.0 give Double.compare(2.0, 5.0) < 0, so 5.0 sorts first;
        // NaN values sort ahead of every number.
        return Double.compare(second.getH24(), first.getH24());
    }
}
