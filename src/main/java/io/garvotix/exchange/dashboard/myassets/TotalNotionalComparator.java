/*
 * Orders Assets by absolute total notional, smallest first. For example, -5 compares as 5, so it
 * sorts after 3.
 */
package io.garvotix.exchange.dashboard.myassets;

import java.util.Comparator;

import app.util.ComparableUtil;

public final class TotalNotionalComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        return ComparableUtil.compareNullable(Math.abs(((Assets) o1).getTotalNotional()), Math.abs(((Assets) o2).getTotalNotional()));
    }
}
