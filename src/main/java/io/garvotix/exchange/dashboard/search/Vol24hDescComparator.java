/*
 * Orders crypto assets by 24h volume in USDT, largest first. DecimalUtil.getSafeDouble converts
 * each getVol24hInUSDT value, and the swapped pair then goes to ComparableUtil.compareNullable.
 */
package io.garvotix.exchange.dashboard.search;

import io.garvotix.exchange.dashboard.entity.CryptoAsset;
import io.garvotix.exchange.utils.DecimalUtil;

import java.util.Comparator;

import app.util.ComparableUtil;

public final class Vol24hDescComparator implements Comparator<CryptoAsset> {
    @Override
    public int compare(CryptoAsset o1, CryptoAsset o2) {
        return ComparableUtil.compareNullable(DecimalUtil.getSafeDouble(o2.getVol24hInUSDT()), DecimalUtil.getSafeDouble(o1.getVol24hInUSDT()));
    }
}
