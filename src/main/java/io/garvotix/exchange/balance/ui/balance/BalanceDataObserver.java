package io.garvotix.exchange.balance.ui.balance;

import androidx.lifecycle.Observer;

import app.loadstate.LoadResult;

/**
 * Keeps the wallet's total at the top in step with its inputs. kind: 0 the balances arrived,
 * 1 the rates arrived, 2 the balance area was shown again, 3 hiding was switched (the value is
 * the hide flag).
 */
public final class BalanceDataObserver implements Observer {
    public final BalanceFragment fragment;
    public final int kind;

    public BalanceDataObserver(BalanceFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        LoadResult balances = (LoadResult) fragment.vm.assetsDetail.getValue();
        boolean hide = Boolean.TRUE.equals(fragment.vm.loading.getValue());
        switch (kind) {
            case 0:
                LoadResult result = (LoadResult) value;
                fragment.updateLoading(result);
                if (result != null && result.isSuccess()) {
                    fragment.binding.refreshLayout.finishRefresh();
                }
                fragment.displayTotalBalance(result, hide);
                break;
            case 3:
                fragment.displayTotalBalance(balances, Boolean.TRUE.equals(value));
                break;
            default:
                fragment.displayTotalBalance(balances, hide);
                break;
        }
    }
}
