package io.garvotix.exchange.dashboard.earn.ui.checkout.preview;

import io.garvotix.exchange.dashboard.buysell.BuySellFormat;
import io.garvotix.exchange.dashboard.entity.CashBalance;
import io.garvotix.exchange.utils.DecimalUtil;

import java.util.Comparator;

import app.util.ComparableUtil;

public final class CashBalanceComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        // Balances compare by their formatted USD value parsed back to double, larger first since
        // o2 goes first.
        CashBalance cashBalance = (CashBalance) o2;
        return ComparableUtil.compareNullable
        (DecimalUtil.getSafeDouble(BuySellFormat.formatBalanceUsd(cashBalance)),
            DecimalUtil.getSafeDouble(BuySellFormat.formatBalanceUsd((CashBalance) o1)));
    }
}
