/*
 * Lists the user's transfers between accounts, twenty per page, with a filter menu for asset and
 * time span. A filter change or a pull-to-refresh goes back to page 1 and asks the view model
 * again. Load-more asks for the page after currentPage. Results arrive through the view model's
 * LiveData, observed with the view lifecycle owner, so updates stop once the view is destroyed.
 */
package io.garvotix.exchange.balance.ui.transferfund;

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

import app.transfer.TransferFundsListListener;
import app.transfer.TransferFundsListObserver;
import io.garvotix.exchange.balance.adapter.BindingQuickAdapter;
import io.garvotix.exchange.balance.ui.transferfund.entity.TransferFundsRecordEntity;
import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.databinding.FragmentTransferFundsListBinding;
import io.garvotix.exchange.databinding.ItemTransferRecordBinding;
import io.garvotix.exchange.widget.sort.SortMenuKind;
import sortmenu.SortMenuCallback;

/**
 * Transfers between the user's accounts with asset and time filters. TransferFundsListObserver 0
 * shows the pages, 1 fills the asset filter; TransferFundsListListener refreshes, loads more and
 * retries.
 */
public class TransferFundsListFragment extends BaseFragment implements SortMenuCallback {
    public FragmentTransferFundsListBinding binding;
    public TransferFundsListViewModel viewModel;
    public BindingQuickAdapter<TransferFundsRecordEntity.RecordBean, ItemTransferRecordBinding> adapter;
    /**
     * The adapter is built on this same list instance.
     */
    public final ArrayList<TransferFundsRecordEntity.RecordBean> records = new ArrayList<>();
    /**
     * The page last asked for; loadRecords sets it before the request goes out.
     */
    public int currentPage = 1;
    public final int pageSize = 20;
    /**
     * Empty means no asset filter, so the view model leaves out the asset parameter.
     */
    public String asset = "";
    /**
     * Milliseconds back from now; 0 sends no time bounds.
     */
    public long timeSpan;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentTransferFundsListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // One formatter per view, in the device locale; item.time is read as epoch milliseconds.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        adapter = new BindingQuickAdapter<TransferFundsRecordEntity.RecordBean, ItemTransferRecordBinding>(records) {
            @Override
            protected ItemTransferRecordBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
                return ItemTransferRecordBinding.inflate(inflater, parent, false);
            }

            @Override
            protected void bind(@NonNull BaseViewHolder holder, @NonNull ItemTransferRecordBinding b, TransferFundsRecordEntity.RecordBean item) {
                b.tvAsset.setText(item.asset);
                b.tvAmount.setText(item.amount);
                // Shows the account pair as sending account, arrow, receiving account.
                b.tvType.setText(item.fromAccount + " → " + item.toAccount);
                b.tvStatus.setText(item.status);
                b.tvTime.setText(format.format(new Date(item.time)));
            }
        };
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        // One listener object serves both refresh and load-more.
        TransferFundsListListener listener = new TransferFundsListListener(this, 0);
        binding.refreshLayout.setOnRefreshListener(listener);
        binding.refreshLayout.setOnLoadMoreListener(listener);
        // Load-more starts switched off, so the first screen can only be refreshed.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.assetFilterView.setContext(requireActivity());
        binding.assetFilterView.setStyle(SortMenuKind.SORT_MENU_TRANSFER);
        binding.assetFilterView.setItemChoseLisenter(this);
        binding.assetFilterView.setPopWindowHeight(binding.refreshLayout);

        viewModel = new ViewModelProvider(this).get(TransferFundsListViewModel.class);
        viewModel.transferRecords.observe(getViewLifecycleOwner(), new TransferFundsListObserver(this, 0));
        viewModel.assetsLiveData.observe(getViewLifecycleOwner(), new TransferFundsListObserver(this, 1));
        // The assets and the first page are requested together, and neither waits for the other.
        viewModel.loadAssets();
        loadRecords(true);
    }

    /** true reloads the first page, false asks for the next one. */
    public void loadRecords(boolean refresh) {
        // For example, after pages 1 to 3, load-more asks for page 4 while refresh goes back to
        // page 1; pageSize stays 20.
        currentPage = refresh ? 1 : currentPage + 1;
        viewModel.loadRecords(currentPage, pageSize, asset, timeSpan, refresh);
    }

    @Override
    public void onSortSelected(long time, SortMenuKind kind, String coin, String transaction, String status) {
        timeSpan = time;
        // An empty pick or the localized All label clears the asset filter. kind, transaction and
        // status are ignored here.
        asset = TextUtils.isEmpty(coin) || coin.equals(getString(R.string.app_sort_all)) ? "" : coin;
        loadRecords(true);
    }
}
