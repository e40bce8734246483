/*
 * Orders cash balances by BuySellFormat's USD value in descending order. It compares exactly as
 * CashBalanceAmountComparator does, with o2 passed first.
 */
package io.garvotix.exchange.dashboard.buysell.balance;

import app.util.ComparableUtil;

import io.garvotix.exchange.dashboard.buysell.BuySellFormat;
import io.garvotix.exchange.dashboard.entity.CashBalance;

import java.util.Comparator;

public final class CashBalanceRankComparator implements Comparator<CashBalance> {
    @Override
    public int compare(CashBalance o1, CashBalance o2) {
        return ComparableUtil.compareNullable(BuySellFormat.getBalanceUsdValue(o2), BuySellFormat.getBalanceUsdValue(o1));
    }
}
