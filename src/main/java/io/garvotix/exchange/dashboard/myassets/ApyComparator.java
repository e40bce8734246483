/*
 * Orders ProductTypeEntity items by APY, highest first, since o2's APY is passed before o1's.
 */
package io.garvotix.exchange.dashboard.myassets;

import io.garvotix.exchange.dashboard.earn.entity.ProductTypeEntity;

import java.util.Comparator;

import app.util.ComparableUtil;

public final class ApyComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        return ComparableUtil.compareNullable(((ProductTypeEntity) o2).getApy(), ((ProductTypeEntity) o1).getApy());
    }
}
