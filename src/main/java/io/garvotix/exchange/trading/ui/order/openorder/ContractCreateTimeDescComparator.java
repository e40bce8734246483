/*
 * Orders Contracts by createAt with the arguments passed as (second, first), so the result is the
 * reverse of ContractCreateTimeAscComparator.
 */
package io.garvotix.exchange.trading.ui.order.openorder;

import io.garvotix.exchange.trading.ui.entity.Contracts;
import app.util.ComparableUtil;

import java.util.Comparator;

public final class ContractCreateTimeDescComparator implements Comparator<Contracts> {
    @Override
    public final int compare(Contracts first, Contracts second) {
        return ComparableUtil.compareNullable(second.getCreateAt(), first.getCreateAt());
    }
}
