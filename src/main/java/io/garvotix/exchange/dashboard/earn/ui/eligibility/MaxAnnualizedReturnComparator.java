/*
 * Orders earn opportunities by the asset's maximum annualized return. o2's value is passed to
 * compareNullable first, which reverses the order compared with passing o1 first.
 */
package io.garvotix.exchange.dashboard.earn.ui.eligibility;

import io.garvotix.exchange.dashboard.earn.entity.EarnOpportunityListEntity;

import java.util.Comparator;

import app.util.ComparableUtil;

public final class MaxAnnualizedReturnComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        return ComparableUtil.compareNullable(((EarnOpportunityListEntity) o2).getOpportunityAsset().getMaxAnnualizedReturn(), ((EarnOpportunityListEntity) o1).getOpportunityAsset().getMaxAnnualizedReturn());
    }
}
