/*
 * Shows the conversion history page by page. loadData keeps a page counter and asks the view model
 * for a page. Results come back through observers that update the shared list the adapter draws,
 * and a tap on a record expands it and requests its details.
 */
package io.garvotix.exchange.balance.ui.dalnoza;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ascendex.exchange.R;

import java.util.ArrayList;

import app.balance.callback.ActivityResultObserver;
import app.dalnoza.HistoryItemClickListener;
import app.dalnoza.HistoryListListener;
import app.dalnoza.HistoryResultObserver;
import app.register.reset.ClickDispatcher;
import io.garvotix.exchange.balance.entity.DalnoZaHistoryResult;
import io.garvotix.exchange.balance.ui.dalnoza.model.DalnoZaHistoryViewModel;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.ActivityDalnoZaHistoryListBinding;

/**
 * Paged history of small-balance conversions. Pages arrive through ActivityResultObserver type 3;
 * tapping a record expands it and loads its converted assets (HistoryResultObserver).
 * historyList and dataList are the same list.
 */
public class DalnoZaHistoryListActivity extends BaseActivity {
    public static final int DEFAULT_CODE = 0;

    public ActivityDalnoZaHistoryListBinding binding;
    public DalnoZaHistoryViewModel viewModel;
    public DalnoZaHistoryAdapter adapter;
    public final ArrayList<DalnoZaHistoryResult.DataBean> historyList = new ArrayList<>();
    /**
     * Both fields point to one list object, so code writing through either name changes what the
     * adapter shows.
     */
    public final ArrayList<DalnoZaHistoryResult.DataBean> dataList = historyList;
    public int page = 1;
    public int pageSize = 20;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDalnoZaHistoryListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        setTitle(getString(R.string.ba_dalnoza_history_title));
        showBack();
        binding.toolbar.setNavigationOnClickListener(new ClickDispatcher(this, 4));
        adapter = new DalnoZaHistoryAdapter(historyList);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        // A tap on a record expands it and requests its converted assets.
        adapter.setOnItemClickListener(new HistoryItemClickListener(this));
        HistoryListListener listener = new HistoryListListener(this, 0);
        binding.refreshLayout.setOnRefreshListener(listener);
        binding.refreshLayout.setOnLoadMoreListener(listener);
        // Load more starts off, so the first page comes only from loadData(true) at the end of
        // onCreate.
        binding.refreshLayout.setEnableLoadMore(false);

        viewModel = new ViewModelProvider(this).get(DalnoZaHistoryViewModel.class);
        // The observers are attached before the first load is started below.
        viewModel.dalnoZaHistory.observe(this, new ActivityResultObserver(this, 3));
        viewModel.historyLiveData.observe(this, new HistoryResultObserver(this));
        loadData(true);
    }

    /**
     * Refresh resets the counter to 1; otherwise the counter advances before the request. For
     * example, after pages 1 and 2 a load more asks for page 3 with 20 records.
     */
    public void loadData(boolean refresh) {
        if (refresh) {
            page = 1;
        } else {
            page++;
        }
        viewModel.loadHistory(page, pageSize, refresh);
    }
}
