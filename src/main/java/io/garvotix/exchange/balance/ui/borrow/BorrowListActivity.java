package io.garvotix.exchange.balance.ui.borrow;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ascendex.exchange.R;

import java.util.ArrayList;
import java.util.List;

import app.balance.callback.ActivityResultObserver;
import app.balance.observer.BorrowListClickListener;
import app.balance.observer.ClickDispatcher;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.ActivityBorrowListBinding;
import io.garvotix.exchange.kline.entity.BorrowEntity;

/**
 * Paged borrow history of the margin account, opened from BorrowDetailFragment (extra
 * "extra_symbol", the asset the user came from). Paging results arrive through
 * ActivityResultObserver type 1; BorrowListClickListener refreshes, loads more and retries.
 */
public class BorrowListActivity extends BaseActivity {
    public static final int PAGE_SIZE = 20;
    public static final int DEFAULT_CODE = 0;

    public ActivityBorrowListBinding binding;
    public BorrowDetailViewModel viewModel;
    public BorrowListAdapter adapter;
    public final List<BorrowEntity.BorrowRecord> dataList = new ArrayList<>();
    public int page = 1;
    public int pageSize = PAGE_SIZE;
    public String symbol;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBorrowListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(new app.register.reset.ClickDispatcher(this, 1));
        showBack();
        // showBack hides the action bar's title, so the title goes on the toolbar itself.
        binding.toolbar.setTitle(getString(R.string.ba_borrow_list_title));
        symbol = getIntent().getStringExtra("extra_symbol");

        adapter = new BorrowListAdapter(dataList);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        BorrowListClickListener listener = new BorrowListClickListener(this, 0);
        binding.refreshLayout.setOnRefreshListener(listener);
        binding.refreshLayout.setOnLoadMoreListener(listener);
        binding.refreshLayout.setEnableLoadMore(false);
        binding.btnTrade.setOnClickListener(new ClickDispatcher(this, 0));

        viewModel = new ViewModelProvider(this).get(BorrowDetailViewModel.class);
        viewModel.loadingState.observe(this, new ActivityResultObserver(this, 1));
        loadData(true);
    }

    /** Loads the first page on refresh, otherwise the next one. */
    public void loadData(boolean refresh) {
        if (refresh) {
            page = 1;
        } else {
            page++;
        }
        viewModel.loadRecords(page, pageSize, refresh);
    }
}
