/*
 * Orders crypto assets by 24h return, highest first. Each getRet24h string goes through
 * Double.parseDouble, so a null string or non-numeric text throws instead of comparing.
 */
package io.garvotix.exchange.dashboard.search;

import io.garvotix.exchange.dashboard.entity.CryptoAsset;

import java.util.Comparator;

import app.util.ComparableUtil;

public final class Ret24hDescComparator implements Comparator<CryptoAsset> {

    @Override
    public int compare(CryptoAsset o1, CryptoAsset o2) {
        return ComparableUtil.compareNullable(Double.parseDouble(o2.getRet24h()), Double.parseDouble(o1.getRet24h()));
    }
}
