package io.garvotix.exchange.dashboard.myassets;

import java.util.Comparator;

import app.util.ComparableUtil;

public final class CashNotionalSortComparator implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        // Descending by cash notional; getCashAccount() returning null throws
        // NullPointerException.
        return ComparableUtil.compareNullable(((Assets) t2).getCashAccount().getNotional(), ((Assets) t).getCashAccount().getNotional());
    }
}
