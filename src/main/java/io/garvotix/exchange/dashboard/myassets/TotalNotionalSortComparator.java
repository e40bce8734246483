/*
 * Orders Assets by absolute total notional, descending, since o2 is passed first. For example, -2
 * ranks below 4.
 */
package io.garvotix.exchange.dashboard.myassets;

import java.util.Comparator;

import app.util.ComparableUtil;

public final class TotalNotionalSortComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        return ComparableUtil.compareNullable(Math.abs(((Assets) o2).getTotalNotional()), Math.abs(((Assets) o1).getTotalNotional()));
    }
}
