package io.garvotix.exchange.dashboard.myassets;

import java.util.Comparator;

import app.util.ComparableUtil;

public final class CashNotionalComparator implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        // Ascending by cash notional; a null cash account throws NullPointerException first.
        return ComparableUtil.compareNullable(((Assets) t).getCashAccount().getNotional(), ((Assets) t2).getCashAccount().getNotional());
    }
}
