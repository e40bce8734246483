/*
 * Orders Assets by cash account notional, largest first, because o2 is compared before o1. A null
 * cash account throws.
 */
package io.garvotix.exchange.dashboard.myassets;

import java.util.Comparator;

import app.util.ComparableUtil;

public final class CashNotionalDescComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        return ComparableUtil.compareNullable(((Assets) o2).getCashAccount().getNotional(), ((Assets) o1).getCashAccount().getNotional());
    }
}
