/*
 * Routes user and refresh-layout events to FundingRateHistoryFragment. A pull to refresh or a
 * retry click reloads from the first page through loadData(true), and load-more requests the next
 * page through loadData(false). A contract pick is forwarded to the view model's contractSelection
 * LiveData. FundingRateHistoryObserver creates this listener with modes 3 and 4 for its retry
 * buttons.
 */
package io.garvotix.exchange.balance.ui.future;

import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import contract.ContractSelectListener;
import contract.ContractSelection;
import io.garvotix.exchange.widget.ViewClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import refresh.listeners.OnLayoutListener;
import refresh.RefreshCallback;

public final class FundingRateHistoryListener implements OnLayoutListener, RefreshCallback, ContractSelectListener, ViewClickListener {

    public final FundingRateHistoryFragment fragment;
    public final int mode;

    public FundingRateHistoryListener(FundingRateHistoryFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    /**
     * 触发加载事件
     */
    @Override
    public final void onLayout(SmartRefreshLayout layout) {
        fragment.loadData(true);
    }

    @Override
    public final void onContractSelected(ContractSelection contractSelection) {
        // The symbol is stored before setValue so that any observer reading fragment.symbol during
        // the synchronous dispatch already sees the new contract.
        fragment.symbol = contractSelection.symbol;
        fragment.viewModel.contractSelection.setValue(contractSelection);
    }

    @Override
    public final void onClick(View v) {
        // Every mode takes the same action, so the retry listeners built with modes 3 and 4 both
        // restart from the first page.
        switch (mode) {
            case 0:
            case 1:
            case 2:
            case 3:
            default:
                fragment.loadData(true);
                break;
        }
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        fragment.loadData(false);
    }
}
