/*
 * Orders Currents items by ts, lowest first, since o1 precedes o2 in the call. Both arguments must
 * be Currents, or the cast throws.
 */
package io.garvotix.exchange.dashboard.myassets;

import io.garvotix.exchange.dashboard.overview.entity.Currents;

import java.util.Comparator;

import app.util.ComparableUtil;

public final class CurrentsTsComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        return ComparableUtil.compareNullable(((Currents) o1).getTs(), ((Currents) o2).getTs());
    }
}
