/*
 * Sorts collateral entries by their numeric balance through a null-aware comparison helper.
 */
package io.garvotix.exchange.balance.ui.balance;

import app.util.ComparableUtil;
import io.garvotix.exchange.balance.entity.Collateral2;

import java.util.Comparator;

// Orders collaterals by balance, largest first.
public final class BalanceComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        // The arguments are passed as o2, o1, which reverses the natural order.
        return ComparableUtil.compareNullable(((Collateral2) o2).getBalanceD(), ((Collateral2) o1).getBalanceD());
    }
}
