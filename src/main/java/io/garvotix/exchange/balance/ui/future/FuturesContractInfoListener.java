/*
 * Handles pull to refresh and contract picks on the contract info screen. A refresh requests both
 * pricing data and the futures product for fragment.symbol, reapplies any pricing already held,
 * and closes the header at once. A contract pick stores the symbol and forwards the selection to
 * the view model's contractList LiveData.
 */
package io.garvotix.exchange.balance.ui.future;

import androidx.lifecycle.LiveData;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import contract.ContractSelectListener;
import contract.ContractSelection;
import app.loadstate.LoadResult;
import io.garvotix.exchange.trading.ui.entity.FuturesPricingData;
import refresh.listeners.OnLayoutListener;

/**
 * 监听函数集合
 */
public final class FuturesContractInfoListener implements OnLayoutListener, ContractSelectListener {

    public final FuturesContractInfoFragment fragment;

    public FuturesContractInfoListener(FuturesContractInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLayout(SmartRefreshLayout layout) {
        fragment.viewModel.loadPricingData();
        fragment.viewModel.loadFutures(fragment.symbol);
        LiveData pricing = fragment.viewModel.pricingData;
        // Checking the LiveData, its current value and that value's data in turn avoids a
        // NullPointerException. The pricing applied is whatever pricingData holds now, which may
        // be from an earlier load, and it is looked up for the current symbol.
        if (null != pricing
                && pricing.getValue() != null
                && ((LoadResult) fragment.viewModel.pricingData.getValue()).data != null) {
            fragment.updatePricing(((FuturesPricingData) ((LoadResult) fragment.viewModel.pricingData.getValue()).data)
                    .getFuturesPricing(fragment.symbol));
        }
        // The header closes immediately, before either request started above has returned.
        fragment.binding.smartRefreshLayout.finishRefresh(true);
    }

    @Override
    public final void onContractSelected(ContractSelection contractSelection) {
        // The symbol is set before setValue so that observers dispatched synchronously read the
        // new contract.
        fragment.symbol = contractSelection.symbol;
        fragment.viewModel.contractList.setValue(contractSelection);
    }
}
