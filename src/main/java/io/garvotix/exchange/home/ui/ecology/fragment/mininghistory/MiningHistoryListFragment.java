/*
 * Shows one kind of mining record as a paged list with pull to refresh and load more.
 * onViewCreated builds the row adapter, picks the view model LiveData for the type, attaches
 * MiningHistoryObserver and requests page 1. loadData moves the page counter and asks the view
 * model; onPagedResult applies each finished response. page is shared state: loadData sets it
 * before the request, and onPagedResult reads it to choose replace or append and rolls it back on
 * error.
 */
package io.garvotix.exchange.home.ui.ecology.fragment.mininghistory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.loadstate.PagedResult;
import home.mininghistory.listener.MiningHistoryClickListener;
import home.mininghistory.listener.MiningHistoryObserver;
import io.garvotix.exchange.balance.adapter.BindingQuickAdapter;
import io.garvotix.exchange.balance.ui.financial.entity.FinancialHistoryResult;
import io.garvotix.exchange.databinding.FmMiningListLayoutBinding;
import io.garvotix.exchange.databinding.ItemMiningHistoryRecordBinding;
import io.garvotix.exchange.home.entity.BonusHistory;
import io.garvotix.exchange.home.entity.ExpensesRecord;
import io.garvotix.exchange.home.ui.ecology.viewmodel.EcologyMiningViewModel;

/**
 * Mining records of one kind (argument "type"): 0 mining expenses, 1 mining bonuses, 2 release
 * history. Pages arrive through MiningHistoryObserver into onPagedResult.
 */
public class MiningHistoryListFragment extends BaseMiningHistoryFragment {
    public FmMiningListLayoutBinding binding;
    public EcologyMiningViewModel viewModel;
    public BindingQuickAdapter<Object, ItemMiningHistoryRecordBinding> adapter;
    public int type;

    /**
     * The type is stored in the arguments, which are restored with the fragment, so it survives
     * recreation.
     */
    public static MiningHistoryListFragment newInstance(int type) {
        MiningHistoryListFragment fragment = new MiningHistoryListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FmMiningListLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing argument falls back to type 0.
        type = getArguments() == null ? 0 : getArguments().getInt("type", 0);
        // Record dates are milliseconds given to Date and shown as yyyy-MM-dd in the device
        // locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        adapter = new BindingQuickAdapter<Object, ItemMiningHistoryRecordBinding>(new ArrayList<>()) {
            @Override
            protected ItemMiningHistoryRecordBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
                return ItemMiningHistoryRecordBinding.inflate(inflater, parent, false);
            }

            @Override
            protected void bind(@NonNull BaseViewHolder holder, @NonNull ItemMiningHistoryRecordBinding b, Object item) {
                // Each record class fills the same three views. Expenses show consumption and
                // release, bonuses the boosted token total and the USDT referral bonus, and
                // release rows the transaction type and amount.
                if (item instanceof ExpensesRecord) {
                    ExpensesRecord record = (ExpensesRecord) item;
                    b.tvTitle.setText(getString(R.string.ba_mining_consumption, record.consumption));
                    b.tvAmount.setText(getString(R.string.ba_mining_release, record.release));
                    b.tvTime.setText(format.format(new Date(record.date)));
                } else if (item instanceof BonusHistory) {
                    BonusHistory record = (BonusHistory) item;
                    b.tvTitle.setText(getString(R.string.ba_mining_bonus, record.boostedPlatformTokenTotal));
                    b.tvAmount.setText(record.referralBonusInUSDT);
                    b.tvTime.setText(format.format(new Date(record.date)));
                } else if (item instanceof FinancialHistoryResult.FinancialHistoryItemInfo) {
                    FinancialHistoryResult.FinancialHistoryItemInfo record = (FinancialHistoryResult.FinancialHistoryItemInfo) item;
                    b.tvTitle.setText(record.txType);
                    b.tvAmount.setText(record.amount);
                    b.tvTime.setText(format.format(new Date(record.date)));
                }
            }
        };
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        binding.refreshLayout.setOnRefreshListener(layout -> loadData(false));
        binding.refreshLayout.setOnLoadMoreListener(layout -> loadData(true));
        // Stays off until a successful page sets it from the result.
        binding.refreshLayout.setEnableLoadMore(false);

        viewModel = new ViewModelProvider(this).get(EcologyMiningViewModel.class);
        // Type 0 reads miningPageLiveData, 1 miningRecordPageLiveData, and any other value
        // financialHistoryLiveData.
        MutableLiveData<PagedResult> source = type == 0 ? viewModel.miningPageLiveData
                : type == 1 ? viewModel.miningRecordPageLiveData : viewModel.financialHistoryLiveData;
        source.observe(getViewLifecycleOwner(), new MiningHistoryObserver(this, type));
        binding.emptyLayout.showLoading();
        loadData(false);
    }

    @Override
    public void loadData(boolean loadMore) {
        // A refresh resets to page 1, while load more advances first, so after page 2 the request
        // is for page 3. The last argument is true only for a refresh.
        page = loadMore ? page + 1 : 1;
        viewModel.loadRecords(type, page, !loadMore);
    }

    @SuppressWarnings("unchecked")
    public void onPagedResult(PagedResult result) {
        // Loading states are skipped, so the indicators stop only on a final success or error.
        if (result == null || result.isLoading()) return;
        // Both are finished because either a refresh or a load more may be running.
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
        if (result.isSuccess()) {
            // Data that is not a List counts as no rows.
            List<Object> rows = result.data instanceof List ? (List<Object>) result.data : new ArrayList<>();
            // Beyond page 1 rows are appended; on page 1 they replace the list.
            if (page > 1) {
                adapter.addData(rows);
            } else {
                adapter.setList(rows);
            }
            // Load more is on exactly when the result's finished flag is true.
            binding.refreshLayout.setEnableLoadMore(result.finished);
            // Checks the whole list, so an empty later page keeps earlier rows showing.
            if (adapter.getData().isEmpty()) {
                binding.emptyLayout.showEmpty();
            } else {
                binding.emptyLayout.showContent();
            }
        } else if (result.isError()) {
            // A failed load more steps back, say from 3 to 2, so the next attempt asks for page 3
            // again.
            if (page > 1) page--;
            // The error view with retry appears only when nothing is listed; otherwise the rows
            // stay and only the indicators stop.
            if (adapter.getData().isEmpty()) {
                binding.emptyLayout.showError(result.errorMessage, new MiningHistoryClickListener(this, 0));
            }
        }
    }
}
