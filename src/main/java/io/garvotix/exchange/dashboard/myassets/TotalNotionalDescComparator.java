package io.garvotix.exchange.dashboard.myassets;

import java.util.Comparator;

import app.util.ComparableUtil;

public final class TotalNotionalDescComparator implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        // Arguments are swapped, giving descending absolute total notional; sign is ignored.
        return ComparableUtil.compareNullable(Math.abs(((Assets) t2).getTotalNotional()), Math.abs(((Assets) t).getTotalNotional()));
    }
}
