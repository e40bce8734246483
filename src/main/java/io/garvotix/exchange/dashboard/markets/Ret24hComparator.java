/*
 * Orders MarketsDataInfo items by 24h return, highest first. Each string goes through
 * Double.parseDouble, which throws on null or non-numeric text.
 */
package io.garvotix.exchange.dashboard.markets;

import io.garvotix.exchange.dashboard.entity.MarketsDataInfo;

import java.util.Comparator;

import app.util.ComparableUtil;

public final class Ret24hComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        return ComparableUtil.compareNullable(Double.parseDouble(((MarketsDataInfo) o2).getRet24h()), Double.parseDouble(((MarketsDataInfo) o1).getRet24h()));
    }
}
