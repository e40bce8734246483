/*
 * Sorts cash balances in descending order of their formatted USD value. Each balance is formatted
 * to a string and turned back into a double by DecimalUtil.getSafeDouble, and o2 is compared
 * before o1.
 */
package io.garvotix.exchange.dashboard.buysell.balance;

import app.util.ComparableUtil;

import io.garvotix.exchange.dashboard.buysell.BuySellFormat;
import io.garvotix.exchange.dashboard.entity.CashBalance;
import io.garvotix.exchange.utils.DecimalUtil;

import java.util.Comparator;

public final class CashBalanceValueComparator implements Comparator<CashBalance> {
    @Override
    public int compare(CashBalance o1, CashBalance o2) {
        return ComparableUtil.compareNullable(
                DecimalUtil.getSafeDouble(BuySellFormat.formatBalanceUsd(o2)),
                DecimalUtil.getSafeDouble(BuySellFormat.formatBalanceUsd(o1)));
    }
}
