/*
 * Shows a paged list of the futures account's asset settlements, either a trader's or the user's
 * own. Arguments are read when the view is inflated, before onViewCreated wires the list,
 * pull-to-refresh and load-more and makes the first request. loadData keeps the page counter, and
 * the fragment-scoped view model posts each page's state to the LiveData watched here.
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
import io.garvotix.exchange.balance.ui.future.adapter.LiquidationRecordAdapter;
import io.garvotix.exchange.balance.ui.future.model.LiquidayionRecord;
import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.databinding.FragmentFuturesRecordListBinding;

/**
 * Asset settlements of the futures account (second page of the liquidation records).
 * Arguments "traderAccountId" (a copy-trading trader, or empty for the user) and "isRalvoVo".
 * Pages arrive through ResultObserver 17; AssetSettlementListener refreshes, loads more and
 * retries.
 */
public class AssetSettlementFragment extends BaseFragment {
    public FragmentFuturesRecordListBinding binding;
    public FundingPaymentViewModel viewModel;
    public LiquidationRecordAdapter adapter;
    public final ArrayList<LiquidayionRecord.Liquidayion> items = new ArrayList<>();
    /**
     * Number of the last page asked for; loadData sets it before each request, so after the first
     * page a load-more asks for page 2 with 20 rows.
     */
    public int page = 1;
    public final int pageSize = 20;
    public String traderAccountId = "";
    public boolean isRalvoVo;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentFuturesRecordListBinding.inflate(inflater, container, false);
        if (getArguments() != null) {
            traderAccountId = getArguments().getString("traderAccountId", "");
            isRalvoVo = getArguments().getBoolean("isRalvoVo", false);
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter holds the same items list the fragment keeps, so rows change through that
        // list.
        adapter = new LiquidationRecordAdapter(items);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        AssetSettlementListener listener = new AssetSettlementListener(this);
        binding.refreshLayout.setOnRefreshListener(layout -> listener.onLayout(binding.refreshLayout));
        binding.refreshLayout.setOnLoadMoreListener(listener);
        // Load-more starts off; at first only the refresh gesture and the request below are live.
        binding.refreshLayout.setEnableLoadMore(false);
        viewModel = new ViewModelProvider(this).get(FundingPaymentViewModel.class);
        viewModel.liquidationRecordResult.observe(getViewLifecycleOwner(), new ResultObserver(this, 17));
        binding.emptyLayout.showLoading();
        // Through the view model, a non-empty traderAccountId asks for that trader's liquidation
        // records, otherwise the user's transaction history narrowed by isRalvoVo. Nothing is
        // asked when no user is logged in.
        loadData(true);
    }

    /** true reloads the first page, false asks for the next one. */
    public void loadData(boolean refresh) {
        page = refresh ? 1 : page + 1;
        viewModel.loadSettlements(page, pageSize, traderAccountId, isRalvoVo, refresh);
    }
}
