package io.garvotix.exchange.dashboard.myassets;

import java.util.Comparator;

import app.util.ComparableUtil;

public final class CashNotionalDescComparator implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        // Swapped arguments give largest cash notional first; a null cash account throws.
        return ComparableUtil.compareNullable(((Assets) t2).getCashAccount().getNotional(), ((Assets) t).getCashAccount().getNotional());
    }
}
