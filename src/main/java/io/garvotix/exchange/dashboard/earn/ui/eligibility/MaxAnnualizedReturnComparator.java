package io.garvotix.exchange.dashboard.earn.ui.eligibility;

import io.garvotix.exchange.dashboard.earn.entity.EarnOpportunityListEntity;

import java.util.Comparator;

import app.util.ComparableUtil;

public final class MaxAnnualizedReturnComparator implements Comparator {
    @Override
    public int compare(Object t, Object t1) {
        // Reversed argument order gives descending order: the highest max annualized return comes
        // first.
        return ComparableUtil.compareNullable(((EarnOpportunityListEntity) t1).getOpportunityAsset().getMaxAnnualizedReturn(), ((EarnOpportunityListEntity) t).getOpportunityAsset().getMaxAnnualizedReturn());
    }
}
