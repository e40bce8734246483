/*
 * Shows a paged list of the funding that the user's futures positions paid or received.
 * onCreateView reads the one argument. onViewCreated wires the list, pull-to-refresh and load-more
 * to the listener and starts the first request. loadData moves the page counter before asking the
 * fragment-scoped view model, which posts each page's state to fundingRatesResult.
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

import app.observer.ResultObserver;
import io.garvotix.exchange.balance.ui.future.adapter.FundingPaymentAdapter;
import io.garvotix.exchange.balance.ui.future.model.FundingRates;
import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.databinding.FragmentFuturesRecordListBinding;

/**
 * Funding paid or received by the user's futures positions (futures order history page).
 * Argument "isRalvoVo". Pages arrive through ResultObserver 18; FundingPaymentListener refreshes,
 * loads more and retries.
 */
public class FundingPaymentFragment extends BaseFragment {
    public FragmentFuturesRecordListBinding binding;
    public FundingPaymentViewModel viewModel;
    public FundingPaymentAdapter adapter;
    public final ArrayList<FundingRates.FundingRate> items = new ArrayList<>();
    public int page = 1;
    public final int pageSize = 20;
    public boolean isRalvoVo;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentFuturesRecordListBinding.inflate(inflater, container, false);
        // With no arguments, isRalvoVo is false.
        isRalvoVo = getArguments() != null && getArguments().getBoolean("isRalvoVo", false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new FundingPaymentAdapter(items);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        FundingPaymentListener listener = new FundingPaymentListener(this);
        // The refresh lambda hands the listener the refresh layout itself, so one listener object
        // serves both gestures.
        binding.refreshLayout.setOnRefreshListener(layout -> listener.onLayout(binding.refreshLayout));
        binding.refreshLayout.setOnLoadMoreListener(listener);
        binding.refreshLayout.setEnableLoadMore(false);
        viewModel = new ViewModelProvider(this).get(FundingPaymentViewModel.class);
        // The observer is tied to the view's lifecycle, so results stop reaching it once the view
        // is destroyed, while the view model lives on.
        viewModel.fundingRatesResult.observe(getViewLifecycleOwner(), new ResultObserver(this, 18));
        binding.emptyLayout.showLoading();
        loadData(true);
    }

    /** true reloads the first page, false asks for the next one. */
    public void loadData(boolean refresh) {
        page = refresh ? 1 : page + 1;
        // The view model returns at once when no user is logged in, and the loading view shown
        // above then stays as it is. Otherwise it first posts a loading state, marked as a later
        // page when page is above 1.
        viewModel.loadFundingPayments(page, pageSize, isRalvoVo, refresh);
    }
}
