/*
 * Orders Assets by cash account notional in descending order. Both arguments need a non-null cash
 * account, or the call throws.
 */
package io.garvotix.exchange.dashboard.myassets;

import java.util.Comparator;

import app.util.ComparableUtil;

public final class CashNotionalOrderComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        return ComparableUtil.compareNullable(((Assets) o2).getCashAccount().getNotional(), ((Assets) o1).getCashAccount().getNotional());
    }
}
