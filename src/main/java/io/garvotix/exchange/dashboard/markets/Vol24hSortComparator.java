/*
 * Orders MarketsDataInfo items by 24h USDT volume, descending. Values are compared as doubles, not
 * as text, so "9" ranks below "10".
 */
package io.garvotix.exchange.dashboard.markets;

import io.garvotix.exchange.dashboard.entity.MarketsDataInfo;

import java.util.Comparator;

import app.util.ComparableUtil;

public final class Vol24hSortComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        return ComparableUtil.compareNullable(Double.parseDouble(((MarketsDataInfo) o2).getVol24hInUSDT()), Double.parseDouble(((MarketsDataInfo) o1).getVol24hInUSDT()));
    }
}
