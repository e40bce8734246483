/*
 * Orders MarketsDataInfo items by listed timestamp, highest first, because o2's value is passed
 * before o1's. Both arguments must be MarketsDataInfo, or the cast throws.
 */
package io.garvotix.exchange.dashboard.markets;

import io.garvotix.exchange.dashboard.entity.MarketsDataInfo;

import java.util.Comparator;

import app.util.ComparableUtil;

public final class ListedTsComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        return ComparableUtil.compareNullable(((MarketsDataInfo) o2).getListedTs(), ((MarketsDataInfo) o1).getListedTs());
    }
}
