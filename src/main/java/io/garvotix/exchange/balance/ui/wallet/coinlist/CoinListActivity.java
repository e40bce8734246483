/*
 * Shows the coin list for the picker kind in fromPage. The search box, item clicks and history
 * clearing are handed to listener objects that pick their role by an int code. CoinListViewModel
 * loads the coins into coinListData, while recent searches read from SearchHistoryManger are
 * pushed into searchResultData; CoinListObserver instances 0 and 1 render the two. The picker kind
 * and the preselected asset arrive as the intent extras that start writes.
 */
package io.garvotix.exchange.balance.ui.wallet.coinlist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ascendex.exchange.R;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;

import app.loadstate.LoadResult;
import app.register.reset.ClickDispatcher;
import coin.list.CoinListListener;
import coin.list.CoinListObserver;
import io.garvotix.exchange.balance.ui.wallet.adapter.CoinListAdapter;
import io.garvotix.exchange.balance.ui.wallet.viewmodel.CoinListViewModel;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.ActivityCoinListBinding;
import io.garvotix.exchange.market.ui.favorite.util.SearchHistoryManger;
import io.garvotix.exchange.market.ui.favorite.util.SearchHistoryAction;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Picks a coin for the next step: deposit, withdraw, adding a withdrawal address, or filtering
 * the deposit and withdrawal history, as fromPage says. The list can be searched; recent searches
 * of deposit or withdraw show as chips above it.
 */
public class CoinListActivity extends BaseActivity {
    public static final int DEFAULT_CODE = 0;

    /**
     * Where the picker was opened from, which decides what a picked coin leads to.
     */
    public enum FromPage {
        FROM_DEPOSIT,
        FROM_WITH_DRAW,
        FROM_ADD_ADDRESS,
        FROM_DEPOSIT_OR_WITHDRAW_HISTORY
    }

    public ActivityCoinListBinding binding;
    public CoinListViewModel viewModel;
    public CoinListAdapter adapter;
    /**
     * Used when the "fromPage" extra is missing, so the deposit picker is the default.
     */
    public FromPage fromPage = FromPage.FROM_DEPOSIT;
    public String selectedAsset;
    /**
     * These are raw lists. assetList is the same list object the adapter shows, so filling it and
     * notifying the adapter changes the rows.
     */
    public final ArrayList assetList = new ArrayList();
    public final ArrayList filteredAssets = new ArrayList();
    public View chipContainer;
    public ChipGroup chipGroup;

    public static void start(Activity activity, FromPage fromPage, String selectedAsset) {
        Intent intent = new Intent(activity, CoinListActivity.class);
        // The enum is stored as a Serializable and read back with getSerializableExtra in
        // onCreate.
        intent.putExtra("fromPage", fromPage);
        intent.putExtra("selectedAsset", selectedAsset);
        activity.startActivity(intent);
    }

    /**
     * Does the same as start; both names open the picker.
     */
    public static void launch(Activity activity, FromPage fromPage, String selectedAsset) {
        start(activity, fromPage, selectedAsset);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCoinListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        showBack();
        FromPage page = (FromPage) getIntent().getSerializableExtra("fromPage");
        if (page != null) {
            fromPage = page;
        }
        selectedAsset = getIntent().getStringExtra("selectedAsset");
        // Only the withdraw picker gets the withdraw title; the add-address and history pickers
        // show the deposit title.
        setTitle(getString(fromPage == FromPage.FROM_WITH_DRAW ? R.string.ba_coin_list_withdraw : R.string.ba_coin_list_deposit));
        chipContainer = binding.chipContainer;
        chipGroup = binding.chipGroup;

        adapter = new CoinListAdapter(assetList, fromPage);
        adapter.selectedAssetCode = selectedAsset;
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        // One CoinListListener class serves both item clicks (code 0) and search submits (code 1).
        adapter.setOnItemClickListener(new CoinListListener(this, 0));
        binding.searchEditText.setOnSearchListener(new CoinListListener(this, 1));
        binding.searchCancel.setOnClickListener(v -> finish());
        binding.tvClearHistory.setOnClickListener(new ClickDispatcher(this, 12));

        viewModel = new ViewModelProvider(this).get(CoinListViewModel.class);
        viewModel.coinListData.observe(this, new CoinListObserver(this, 0));
        viewModel.searchResultData.observe(this, new CoinListObserver(this, 1));
        // The coins load once here, and refresh then loads the chips.
        viewModel.loadCoinList(fromPage);
        refresh();
    }

    /**
     * Reloads the recent searches of this kind of picker; the history picker has none.
     */
    public final void refresh() {
        // The add-address and history pickers have no search history, so the chip area is hidden
        // and no history is read.
        if (fromPage != FromPage.FROM_DEPOSIT && fromPage != FromPage.FROM_WITH_DRAW) {
            chipContainer.setVisibility(View.GONE);
            return;
        }
        SearchHistoryAction action = fromPage == FromPage.FROM_DEPOSIT
                ? SearchHistoryAction.DEPOSIT_SEARCH_HISTORY : SearchHistoryAction.WITHDRAW_SEARCH_HISTORY;
        // observeOn the main thread is needed because LiveData.setValue may only be called there.
        // A failed read hides the chips and shows no error.
        addDisposable(SearchHistoryManger.getInstance().getSearchResultObs(action)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> viewModel.searchResultData.setValue(new LoadResult(list)),
                        error -> chipContainer.setVisibility(View.GONE)));
    }
}
