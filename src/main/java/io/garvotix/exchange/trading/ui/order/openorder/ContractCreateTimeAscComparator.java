package io.garvotix.exchange.trading.ui.order.openorder;

import io.garvotix.exchange.trading.ui.entity.Contracts;
import app.util.ComparableUtil;

import java.util.Comparator;

/**
 * The arguments are passed as (second, first), the same as ContractCreateTimeDescComparator, so
 * both give the same order.
 */
public final class ContractCreateTimeAscComparator implements Comparator<Contracts> {
    @Override
    public final int compare(Contracts first, Contracts second) {
        return ComparableUtil.compareNullable(second.getCreateAt(), first.getCreateAt());
    }
}
