/*
 * Orders earn opportunities by the asset's balance multiplied by its price. o2's product is passed
 * to compareNullable before o1's, which reverses the usual argument order, as the other
 * comparators here do.
 */
package io.garvotix.exchange.dashboard.earn.ui.eligibility;

import io.garvotix.exchange.dashboard.earn.entity.EarnOpportunityListEntity;
import io.garvotix.exchange.utils.DecimalUtil;

import java.util.Comparator;

import app.util.ComparableUtil;

public final class BalanceValueComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        // Both products are recomputed on every call, so sorting a list repeats each
        // multiplication many times.
        return ComparableUtil.compareNullable
        (DecimalUtil.mul(((EarnOpportunityListEntity) o2).getOpportunityAsset().getBalance(), ((EarnOpportunityListEntity) o2).getOpportunityAsset().getPrice()),
         DecimalUtil.mul(((EarnOpportunityListEntity) o1).getOpportunityAsset().getBalance(), ((EarnOpportunityListEntity) o1).getOpportunityAsset().getPrice()));
    }
}
