package io.garvotix.exchange.balance.ui.farming.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import java.util.List;

import app.loadstate.PagedResult;
import dispatch2.DispatchingListener;
import io.garvotix.exchange.balance.adapter.BindingQuickAdapter;
import io.garvotix.exchange.balance.ui.farming.viewmodel.ChainDreamMiningViewModel;
import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.databinding.FmMiningListLayoutBinding;

/**
 * Shared paging of the mining record lists: pull to refresh and load more go through
 * DispatchingListener (its kind names the subclass), a page replaces or extends the rows, and the
 * empty layout shows loading, empty and error states. Argument "asset" narrows the list.
 */
public abstract class MiningRecordListFragment<T, B extends ViewBinding> extends BaseFragment {
    public FmMiningListLayoutBinding binding;
    public ChainDreamMiningViewModel viewModel;
    public BindingQuickAdapter<T, B> adapter;
    public String asset;
    public int page = 1;

    /** Kind of DispatchingListener that calls back loadRecords on this fragment. */
    protected abstract int listenerKind();

    protected abstract BindingQuickAdapter<T, B> createAdapter();

    protected abstract MutableLiveData<PagedResult> pages();

    protected abstract void request(int page, boolean refresh);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FmMiningListLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        asset = getArguments() == null ? "" : getArguments().getString("asset", "");
        viewModel = new ViewModelProvider(this).get(ChainDreamMiningViewModel.class);
        adapter = createAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        DispatchingListener listener = new DispatchingListener(this, listenerKind());
        // For kinds 1 to 3 the listener's load-more callback passes false (first page) and its
        // refresh callback passes true (next page), so the two are crossed here.
        binding.refreshLayout.setOnRefreshListener(layout -> listener.onLoadMore(layout));
        binding.refreshLayout.setOnLoadMoreListener(layout -> listener.onLayout(binding.refreshLayout));
        binding.refreshLayout.setEnableLoadMore(false);
        pages().observe(getViewLifecycleOwner(), this::showPage);
        loadRecords(false);
    }

    /** false reloads the first page, true asks for the next one. */
    public void loadRecords(boolean loadMore) {
        page = loadMore ? page + 1 : 1;
        request(page, !loadMore);
    }

    @SuppressWarnings("unchecked")
    public void showPage(PagedResult result) {
        if (result == null) return;
        if (result.isLoading()) {
            if (adapter.getData().isEmpty()) binding.emptyLayout.showLoading();
            return;
        }
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
        if (result.isSuccess()) {
            List<T> rows = (List<T>) result.data;
            if (page > 1) {
                if (rows != null) adapter.addData(rows);
            } else {
                adapter.setList(rows);
            }
            binding.refreshLayout.setEnableLoadMore(result.finished);
            if (adapter.getData().isEmpty()) {
                binding.emptyLayout.showEmpty();
            } else {
                binding.emptyLayout.showContent();
            }
        } else if (result.isError()) {
            if (page > 1) page--;
            if (adapter.getData().isEmpty()) {
                binding.emptyLayout.showError(result.errorMessage, v -> loadRecords(false));
            }
        }
    }
}
