/*
 * Orders Assets by absolute total notional, largest first. For example, -8 and 5 compare as 8 and
 * 5, so -8 comes first.
 */
package io.garvotix.exchange.dashboard.myassets;

import java.util.Comparator;

import app.util.ComparableUtil;

public final class TotalNotionalDescComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        return ComparableUtil.compareNullable(Math.abs(((Assets) o2).getTotalNotional()), Math.abs(((Assets) o1).getTotalNotional()));
    }
}
