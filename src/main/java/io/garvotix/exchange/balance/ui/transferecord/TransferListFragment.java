/*
 * Lists transfer records page by page, filtered by asset, transfer type and time span. The filters
 * live in asset, transferType and timeSpan, and every filter pick goes back to page 1 through
 * loadData. loadData passes the page and the current filters to loadRecords. Rows are drawn by an
 * anonymous BindingQuickAdapter over dataList, and the filter menu reports picks through
 * onSortSelected.
 */
package io.garvotix.exchange.balance.ui.transferecord;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.balance.transfer.TransferListActionListener;
import app.balance.transfer.TransferListObserver;
import io.garvotix.exchange.balance.adapter.BindingQuickAdapter;
import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.databinding.FragmentTransferRecordListBinding;
import io.garvotix.exchange.databinding.ItemTransferRecordBinding;
import io.garvotix.exchange.widget.sort.SortMenuKind;
import sortmenu.SortMenuCallback;

/**
 * Event transfer records with asset, type and time filters. TransferListObserver 0 shows the
 * pages, 1 fills the type filter, 2 the asset filter; TransferListActionListener refreshes, loads
 * more and retries.
 */
public class TransferListFragment extends BaseFragment implements SortMenuCallback {
    public FragmentTransferRecordListBinding binding;
    public TrasferListViewModel viewModel;
    public BindingQuickAdapter<TransferRecordEntity.RecordBean, ItemTransferRecordBinding> adapter;
    public final ArrayList<TransferRecordEntity.RecordBean> dataList = new ArrayList<>();
    /**
     * Last page asked for: 1 after a refresh, raised by one for each load-more request.
     */
    public int page = 1;
    public final int pageSize = 20;
    /**
     * An empty string means no filter; onSortSelected maps the "All" label to it.
     */
    public String asset = "";
    public String transferType = "";
    /**
     * Zero until a time span is picked from the filter menu.
     */
    public long timeSpan;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentTransferRecordListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created once per view and shared by every row bind on the main thread; it renders local
        // time to the second.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        adapter = new BindingQuickAdapter<TransferRecordEntity.RecordBean, ItemTransferRecordBinding>(dataList) {
            @Override
            protected ItemTransferRecordBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
                return ItemTransferRecordBinding.inflate(inflater, parent, false);
            }

            @Override
            protected void bind(@NonNull BaseViewHolder holder, @NonNull ItemTransferRecordBinding b, TransferRecordEntity.RecordBean item) {
                b.tvAsset.setText(item.asset);
                b.tvAmount.setText(item.amount);
                b.tvType.setText(item.transferType);
                b.tvStatus.setText(item.status);
                // The Date constructor reads time as epoch milliseconds.
                b.tvTime.setText(format.format(new Date(item.time)));
            }
        };
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        TransferListActionListener listener = new TransferListActionListener(this, 0);
        binding.refreshLayout.setOnRefreshListener(listener);
        binding.refreshLayout.setOnLoadMoreListener(listener);
        // Load-more starts off, although the same listener object is registered for both refresh
        // and load-more.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.filterView.setContext(requireActivity());
        binding.filterView.setStyle(SortMenuKind.SORT_MENU_TRANSFER);
        binding.filterView.setItemChoseLisenter(this);
        binding.filterView.setPopWindowHeight(binding.refreshLayout);

        viewModel = new ViewModelProvider(this).get(TrasferListViewModel.class);
        viewModel.recordsLiveData.observe(getViewLifecycleOwner(), new TransferListObserver(this, 0));
        viewModel.transferRecords.observe(getViewLifecycleOwner(), new TransferListObserver(this, 1));
        viewModel.assetsLiveData.observe(getViewLifecycleOwner(), new TransferListObserver(this, 2));
        viewModel.loadTypes();
        viewModel.loadAssets();
        // First page with all filters empty, requested after the type and asset lists.
        loadData(true);
    }

    /** true reloads the first page, false asks for the next one. */
    public void loadData(boolean refresh) {
        // The page advances before the request is made: from page 3, loadData(false) asks for page
        // 4.
        page = refresh ? 1 : page + 1;
        viewModel.loadRecords(page, pageSize, asset, transferType, timeSpan, refresh);
    }

    /** A filter pick: time span, asset ("All" is the first entry) and transfer type. */
    @Override
    public void onSortSelected(long time, SortMenuKind kind, String coin, String transaction, String status) {
        // Picks are compared with the localized "All" label, so choosing that entry clears the
        // filter.
        String all = getString(R.string.app_sort_all);
        timeSpan = time;
        asset = TextUtils.isEmpty(coin) || coin.equals(all) ? "" : coin;
        // Picking "All" for type and "USDT" for coin sends asset "USDT" and an empty transferType.
        transferType = TextUtils.isEmpty(transaction) || transaction.equals(all) ? "" : transaction;
        loadData(true);
    }
}
