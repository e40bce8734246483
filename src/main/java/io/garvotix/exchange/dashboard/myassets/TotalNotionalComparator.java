package io.garvotix.exchange.dashboard.myassets;

import java.util.Comparator;

import app.util.ComparableUtil;

public final class TotalNotionalComparator implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        // Ascending by absolute total notional, so sign is dropped: -5 and 5 both become 5.
        return ComparableUtil.compareNullable(Math.abs(((Assets) t).getTotalNotional()), Math.abs(((Assets) t2).getTotalNotional()));
    }
}
