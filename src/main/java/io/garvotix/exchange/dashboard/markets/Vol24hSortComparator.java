package io.garvotix.exchange.dashboard.markets;

import io.garvotix.exchange.dashboard.entity.MarketsDataInfo;

import java.util.Comparator;

import app.util.ComparableUtil;

public final class Vol24hSortComparator implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        // Swapped order gives largest volume first; unparsable volume text throws
        // NumberFormatException.
        return ComparableUtil.compareNullable(Double.parseDouble(((MarketsDataInfo) t2).getVol24hInUSDT()), Double.parseDouble(((MarketsDataInfo) t).getVol24hInUSDT()));
    }
}
