/*
 * Shows the ASDP balance and its transactions on one page, without paging. onViewCreated wires the
 * list, pull-to-refresh and two observers on BalanceHistoryViewModel, then calls fetchHistory,
 * which requests the balance into balanceRateData and the first page of 20 into loadState.
 * showPage turns each finished page into the list and the empty, content or error state.
 */
package io.garvotix.exchange.balance.ui.transactionhistory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import app.callback2.DelegatingCallback;
import app.loadstate.PagedResult;
import app.observer.ResultObserver;
import io.garvotix.exchange.balance.entity.TransactionPage;
import io.garvotix.exchange.balance.entity.Transactions;
import io.garvotix.exchange.balance.ui.transactionhistory.adapter.TransactionAdapter;
import io.garvotix.exchange.balance.ui.transactionhistory.viewmodel.BalanceHistoryViewModel;
import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.databinding.FragmentTransactionBtmxpBinding;

/**
 * ASDP (private-placement platform token) balance and its transactions. Pull to refresh goes
 * through DelegatingCallback 0, which reloads both; the balance arrives through ResultObserver 22.
 */
public class TransactionBtmxpFragment extends BaseFragment {
    public static final String ASSET = "ASDP";

    public FragmentTransactionBtmxpBinding binding;
    public BalanceHistoryViewModel viewModel;
    public TransactionAdapter adapter;
    /**
     * Backing list handed to the adapter; showPage replaces its contents in place, so the adapter
     * keeps the same reference.
     */
    public final ArrayList<Transactions> items = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentTransactionBtmxpBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new TransactionAdapter(items);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        DelegatingCallback refresh = new DelegatingCallback(this, 0);
        binding.refreshLayout.setOnRefreshListener(layout -> refresh.onLayout(binding.refreshLayout));
        // Only the first page is ever requested here, so loading more is switched off.
        binding.refreshLayout.setEnableLoadMore(false);

        viewModel = new ViewModelProvider(this).get(BalanceHistoryViewModel.class);
        viewModel.balanceRateData.observe(getViewLifecycleOwner(), new ResultObserver(this, 22));
        viewModel.loadState.observe(getViewLifecycleOwner(), this::showPage);
        // The loading state stays until showPage receives a result that is no longer loading.
        binding.emptyLayout.showLoading();
        viewModel.fetchHistory(ASSET);
    }

    /** The first page of ASDP transactions. */
    public void showPage(PagedResult result) {
        // loadHistory posts a loading PagedResult before its request; it is ignored here, so the
        // spinner and list stay as they are until the answer arrives.
        if (result == null || result.isLoading()) return;
        binding.refreshLayout.finishRefresh();
        if (result.isSuccess()) {
            TransactionPage page = (TransactionPage) result.data;
            items.clear();
            if (page != null && page.getData() != null) items.addAll(page.getData());
            adapter.notifyDataSetChanged();
            if (items.isEmpty()) {
                binding.emptyLayout.showEmpty();
            } else {
                binding.emptyLayout.showContent();
            }
        } else if (items.isEmpty()) {
            binding.emptyLayout.showError(result.errorMessage, v -> viewModel.fetchHistory(ASSET));
        }
    }
}
