package io.garvotix.exchange.dashboard.overview;

import io.garvotix.exchange.dashboard.overview.entity.Hourly;

import java.util.Comparator;

/**
 * Orders points of the portfolio history by value, lowest first, so the first of a sorted list is
 * the low and the last the high.
 */
public final class HourlyComparator implements Comparator<Hourly> {
    @Override
    public int compare(Hourly o1, Hourly o2) {
        return Double.compare(o1.getV(), o2.getV());
    }
}
