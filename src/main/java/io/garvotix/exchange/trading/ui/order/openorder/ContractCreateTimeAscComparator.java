package io.garvotix.exchange.trading.ui.order.openorder;

import io.garvotix.exchange.trading.ui.entity.Contracts;
import app.util.ComparableUtil;

import java.util.Comparator;

/**
 * The arguments are passed as (first, second), so the result follows compareNullable's order on
 * createAt, the reverse of ContractCreateTimeDescComparator.
 */
public final class ContractCreateTimeAscComparator implements Comparator<Contracts> {
    @Override
    public final int compare(Contracts first, Contracts second) {
        return ComparableUtil.compareNullable(first.getCreateAt(), second.getCreateAt());
    }
}
