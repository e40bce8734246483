/*
 * Orders products by max APY from highest to lowest, passing o2's value before o1's to
 * ComparableUtil.compareNullable.
 */
package io.garvotix.exchange.dashboard.buysell;

import app.util.ComparableUtil;

import io.garvotix.exchange.dashboard.earn.entity.Product;

import java.util.Comparator;

public final class ProductApyComparator implements Comparator<Product> {
    @Override
    public int compare(Product o1, Product o2) {
        return ComparableUtil.compareNullable(o2.getMaxApy(), o1.getMaxApy());
    }
}
