/*
 * Sorts ProductFutures by bar in descending order, because b is compared to a; null handling is
 * left to ComparableUtil.compareNullable.
 */
package io.garvotix.exchange.core.configcache;

import io.garvotix.exchange.trading.ui.entity.ProductFutures;

import java.util.Comparator;

import app.util.ComparableUtil;

public final class ProductFuturesBarComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return ComparableUtil.compareNullable(((ProductFutures) b).getBar(), ((ProductFutures) a).getBar());
    }
}
