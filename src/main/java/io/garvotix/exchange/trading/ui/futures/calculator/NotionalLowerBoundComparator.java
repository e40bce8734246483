/*
 * Orders margin requirements by their position notional lower bound, compared as a number rather
 * than as text.
 */
package io.garvotix.exchange.trading.ui.futures.calculator;

import app.util.ComparableUtil;

import io.garvotix.exchange.trading.ui.entity.ProductFutures;

import java.util.Comparator;

public final class NotionalLowerBoundComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object o1, Object o2) {
        ProductFutures.MarginRequirement first = (ProductFutures.MarginRequirement) o1;
        ProductFutures.MarginRequirement second = (ProductFutures.MarginRequirement) o2;
        // Parsing first puts "20" before "100", which string order would reverse. A null bound
        // throws NullPointerException and a non-numeric one throws NumberFormatException.
        return ComparableUtil.compareNullable(Double.parseDouble(first.getPositionNotionalLowerBound()),
                Double.parseDouble(second.getPositionNotionalLowerBound()));
    }
}
