package io.garvotix.exchange.dashboard.myassets;

import io.garvotix.exchange.dashboard.earn.entity.ProductTypeEntity;

import java.util.Comparator;

import app.util.ComparableUtil;

public final class ApyComparator implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        // Arguments are swapped, so the highest APY sorts first in the list.
        return ComparableUtil.compareNullable(((ProductTypeEntity) t2).getApy(), ((ProductTypeEntity) t).getApy());
    }
}
