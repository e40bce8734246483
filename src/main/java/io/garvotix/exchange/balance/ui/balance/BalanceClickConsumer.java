package io.garvotix.exchange.balance.ui.balance;

import io.garvotix.exchange.balance.ui.financial.FinancialRecordsActivity;
import io.reactivex.functions.Consumer;

/**
 * Clicks on the wallet's financial page. kind 1: the records link opens the earn records from
 * their first tab, for every asset.
 */
public final class BalanceClickConsumer implements Consumer<Object> {
    public final FinancialAccountListFragment fragment;
    public final int kind;

    public BalanceClickConsumer(FinancialAccountListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void accept(Object click) {
        FinancialRecordsActivity.start(fragment.requireActivity(), 0, "");
    }
}
