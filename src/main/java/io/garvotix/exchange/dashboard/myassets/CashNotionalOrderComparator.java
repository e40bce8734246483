package io.garvotix.exchange.dashboard.myassets;

import java.util.Comparator;

import app.util.ComparableUtil;

public final class CashNotionalOrderComparator implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        // Largest cash notional first; a null cash account fails with NullPointerException.
        return ComparableUtil.compareNullable(((Assets) t2).getCashAccount().getNotional(), ((Assets) t).getCashAccount().getNotional());
    }
}
