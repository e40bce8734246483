/*
 * Orders MarketsDataInfo items by 24h USDT volume, largest first. The strings are parsed as
 * numbers, so "500" sorts ahead of "80". Null or non-numeric text throws.
 */
package io.garvotix.exchange.dashboard.markets;

import io.garvotix.exchange.dashboard.entity.MarketsDataInfo;

import java.util.Comparator;

import app.util.ComparableUtil;

public final class Vol24hComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        return ComparableUtil.compareNullable(Double.parseDouble(((MarketsDataInfo) o2).getVol24hInUSDT()), Double.parseDouble(((MarketsDataInfo) o1).getVol24hInUSDT()));
    }
}
