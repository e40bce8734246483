/*
 * Orders margin requirements by leverage, handing the comparison itself to
 * ComparableUtil.compareNullable.
 */
package io.garvotix.exchange.trading.ui.futures.calculator;

import app.util.ComparableUtil;

import io.garvotix.exchange.trading.ui.entity.ProductFutures;

import java.util.Comparator;

public final class LeverageComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object o1, Object o2) {
        // A raw Comparator: any element that is not a MarginRequirement causes a
        // ClassCastException here.
        ProductFutures.MarginRequirement first = (ProductFutures.MarginRequirement) o1;
        ProductFutures.MarginRequirement second = (ProductFutures.MarginRequirement) o2;
        return ComparableUtil.compareNullable(first.leverage(), second.leverage());
    }
}
