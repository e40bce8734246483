package io.garvotix.exchange.dashboard.earn.ui.eligibility;

import io.garvotix.exchange.dashboard.earn.entity.EarnOpportunityListEntity;
import io.garvotix.exchange.utils.DecimalUtil;

import java.util.Comparator;

import app.util.ComparableUtil;

public final class BalanceValueComparator implements Comparator {
    @Override
    public int compare(Object t, Object t1) {
        // Arguments are swapped, so entries sort by balance times price, largest first; e.g. 2 at
        // 50 (100) precedes 10 at 5 (50).
        return ComparableUtil.compareNullable
        (DecimalUtil.mul(((EarnOpportunityListEntity) t1).getOpportunityAsset().getBalance(), ((EarnOpportunityListEntity) t1).getOpportunityAsset().getPrice()),
         DecimalUtil.mul(((EarnOpportunityListEntity) t).getOpportunityAsset().getBalance(), ((EarnOpportunityListEntity) t).getOpportunityAsset().getPrice()));
    }
}
