/*
 * Orders crypto assets by last purchase timestamp with the arguments swapped, which reverses
 * LastPurchaseAscComparator's order.
 */
package io.garvotix.exchange.dashboard.search;

import io.garvotix.exchange.dashboard.entity.CryptoAsset;

import java.util.Comparator;

import app.util.ComparableUtil;

public final class LastPurchaseDescComparator implements Comparator<CryptoAsset> {

    @Override
    public int compare(CryptoAsset o1, CryptoAsset o2) {
        return ComparableUtil.compareNullable(o2.getLastPurchaseTs(), o1.getLastPurchaseTs());
    }
}
