package io.garvotix.exchange.dashboard.myassets;

import java.util.Comparator;

import app.util.ComparableUtil;

public final class TotalNotionalSortComparator implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        // Largest absolute total notional first; -8 and 8 both rank as 8.
        return ComparableUtil.compareNullable(Math.abs(((Assets) t2).getTotalNotional()), Math.abs(((Assets) t).getTotalNotional()));
    }
}
