/*
 * Orders crypto assets by last purchase timestamp, passing both values in argument order to
 * ComparableUtil.compareNullable.
 */
package io.garvotix.exchange.dashboard.search;

import io.garvotix.exchange.dashboard.entity.CryptoAsset;

import java.util.Comparator;

import app.util.ComparableUtil;

public final class LastPurchaseAscComparator implements Comparator<CryptoAsset> {

    @Override
    public int compare(CryptoAsset o1, CryptoAsset o2) {
        return ComparableUtil.compareNullable(o1.getLastPurchaseTs(), o2.getLastPurchaseTs());
    }
}
