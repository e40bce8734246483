/*
 * Shows paged funding rate history, narrowed to one contract when symbol is set. Two view models
 * feed it. A fragment-scoped one holds the pages and the contract pick, and the host activity's
 * contract view model holds pricing data. One listener class handles refresh, load-more and the
 * search pick by its second argument, and one observer class handles the three LiveData by its
 * own.
 */
package io.garvotix.exchange.balance.ui.future;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import io.garvotix.exchange.balance.ui.future.adapter.FundingRateHistoryAdapter;
import io.garvotix.exchange.balance.ui.future.model.FundingRates;
import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.databinding.FragmentFundingRateHistoryBinding;
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesContractViewModel;

/**
 * Funding rate history (page of the contract details), of all contracts or of the one picked in
 * the search box; argument "symbol" is the first pick. FundingRateHistoryObserver 0 shows the
 * pages, 1 the funding interval of the symbol, 2 a new contract pick.
 */
public class FundingRateHistoryFragment extends BaseFragment {
    public FragmentFundingRateHistoryBinding binding;
    public FundingPaymentViewModel viewModel;
    public FuturesContractViewModel contractViewModel;
    public FundingRateHistoryAdapter adapter;
    public final ArrayList<FundingRates.FundingRate> fundingRateList = new ArrayList<>();
    public int page = 1;
    public final int pageSize = 20;
    /**
     * Empty means all contracts; the view model then sends no symbol to the server.
     */
    public String symbol = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentFundingRateHistoryBinding.inflate(inflater, container, false);
        // Only a non-null argument replaces the empty default.
        if (getArguments() != null && getArguments().getString("symbol") != null) {
            symbol = getArguments().getString("symbol");
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new FundingRateHistoryAdapter(fundingRateList);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        binding.refreshLayout.setOnRefreshListener(layout -> new FundingRateHistoryListener(this, 0).onLayout(binding.refreshLayout));
        binding.refreshLayout.setOnLoadMoreListener(new FundingRateHistoryListener(this, 1));
        binding.refreshLayout.setEnableLoadMore(false);
        binding.searchView.sortCallback = new FundingRateHistoryListener(this, 2);

        viewModel = new ViewModelProvider(this).get(FundingPaymentViewModel.class);
        // Scoped to the host activity, so other fragments of the same activity read and write the
        // same pricing data.
        contractViewModel = new ViewModelProvider(getHostActivity()).get(FuturesContractViewModel.class);
        viewModel.fundingRatesResult.observe(getViewLifecycleOwner(), new FundingRateHistoryObserver(this, 0));
        contractViewModel.pricingData.observe(getViewLifecycleOwner(), new FundingRateHistoryObserver(this, 1));
        viewModel.contractSelection.observe(getViewLifecycleOwner(), new FundingRateHistoryObserver(this, 2));
        contractViewModel.loadPricingData();
        loadData(true);
    }

    /** true reloads the first page, false asks for the next one. */
    public void loadData(boolean refresh) {
        page = refresh ? 1 : page + 1;
        // symbol is read anew at each call, so whatever value it holds then narrows the request;
        // for example, page 3 of all contracts when it is empty.
        viewModel.loadFundingRates(page, pageSize, symbol, refresh);
    }
}
