/*
 * Orders Assets by cash account notional, smallest first. A null cash account makes the
 * getNotional call throw.
 */
package io.garvotix.exchange.dashboard.myassets;

import java.util.Comparator;

import app.util.ComparableUtil;

public final class CashNotionalComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        return ComparableUtil.compareNullable(((Assets) o1).getCashAccount().getNotional(), ((Assets) o2).getCashAccount().getNotional());
    }
}
