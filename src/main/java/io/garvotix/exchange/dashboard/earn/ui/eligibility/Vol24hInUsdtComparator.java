package io.garvotix.exchange.dashboard.earn.ui.eligibility;

import io.garvotix.exchange.dashboard.earn.entity.EarnOpportunityListEntity;

import java.util.Comparator;

import app.util.ComparableUtil;

public final class Vol24hInUsdtComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        // o2 is passed first, so higher 24h USDT volume sorts earlier.
        return ComparableUtil.compareNullable(((EarnOpportunityListEntity) o2).getOpportunityAsset().getVol24hInUSDT(), ((EarnOpportunityListEntity) o1).getOpportunityAsset().getVol24hInUSDT());
    }
}
