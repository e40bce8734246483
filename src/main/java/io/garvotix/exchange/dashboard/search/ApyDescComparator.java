/*
 * Orders products by APY, highest first, by handing the two values to
 * ComparableUtil.compareNullable in swapped order.
 */
package io.garvotix.exchange.dashboard.search;

import io.garvotix.exchange.dashboard.earn.entity.ProductTypeEntity;

import java.util.Comparator;

import app.util.ComparableUtil;

public final class ApyDescComparator implements Comparator<ProductTypeEntity> {
    @Override
    public int compare(ProductTypeEntity o1, ProductTypeEntity o2) {
        return ComparableUtil.compareNullable(o2.getApy(), o1.getApy());
    }
}
