/*
 * Orders Contracts by creation time, newest first, because the arguments are swapped when passed
 * to ComparableUtil.compareNullable, which decides how null times are ranked.
 */
package io.garvotix.exchange.balance.ui.balance;

import io.garvotix.exchange.trading.ui.entity.Contracts;
import app.util.ComparableUtil;

import java.util.Comparator;

public final class ContractsCreateTimeComparator implements Comparator<Contracts> {
    @Override
    public int compare(Contracts lhs, Contracts rhs) {
        return ComparableUtil.compareNullable(rhs.getCreateAt(), lhs.getCreateAt());
    }
}
