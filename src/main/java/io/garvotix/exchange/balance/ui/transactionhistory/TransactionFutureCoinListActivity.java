/*
 * Builds the coin picker from the futures collateral list fetched from the wallet service.
 * loadCoins shows the loading state and requests getFuturesCollateral on an IO thread, with
 * results on the main thread. It maps each Collateral2 to a TransferEntity and hands the list to
 * showCoins, which sorts by code and fills coinList and the adapter. One listener object handles
 * item clicks and search input, and a failure shows the error message with a retry that runs
 * loadCoins again.
 */
package io.garvotix.exchange.balance.ui.transactionhistory;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ascendex.exchange.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.api.WalletApi;
import app.cache.ConfigCacheRegistry;
import app.http.RetrofitFactory;
import io.garvotix.exchange.balance.entity.CoinAsset;
import io.garvotix.exchange.balance.entity.Collateral2;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import app.callback2.TransactionFutureCoinListListener;
import app.register.reset.ClickDispatcher;
import io.garvotix.exchange.balance.ui.transactionhistory.adapter.TransactionFutureCoinListAdapter;
import io.garvotix.exchange.balance.ui.transferfund.entity.TransferEntity;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.ActivityTransactionCoinListBinding;

/**
 * Coin picker of the transaction history: the assets the futures account accepts, searchable by code. The pick goes back as
 * the Parcelable extra "coin" with RESULT_OK (TransactionFutureCoinListListener); extra "assetCode" marks the current coin.
 */
public class TransactionFutureCoinListActivity extends BaseActivity {
    public static final int DEFAULT_CODE = 0;

    public ActivityTransactionCoinListBinding binding;
    public TransactionFutureCoinListAdapter adapter;
    public final List<TransferEntity> coinList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTransactionCoinListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        setTitle(getString(R.string.ba_select_coin));
        showBack();
        binding.toolbar.setNavigationOnClickListener(new ClickDispatcher(this, 6));
        adapter = new TransactionFutureCoinListAdapter(new ArrayList<>(), getIntent().getStringExtra("assetCode"));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        TransactionFutureCoinListListener listener = new TransactionFutureCoinListListener(this);
        adapter.setOnItemClickListener(listener);
        binding.searchEditText.setOnSearchListener(listener);
        loadCoins();
    }

    public void loadCoins() {
        // The assets the futures account accepts as collateral.
        binding.statusView.showLoading();
        addDisposable(RetrofitFactory.createService(WalletApi.class).getFuturesCollateral()
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(collaterals -> {
                    ArrayList<TransferEntity> list = new ArrayList<>();
                    for (Collateral2 collateral : collaterals) {
                        TransferEntity entity = new TransferEntity();
                        entity.assetCode = collateral.getAsset();
                        entity.assetName = collateral.getAssetName();
                        // A collateral entry carries no logo, so it is looked up by the same code
                        // in the local asset cache; an asset missing from the cache leaves logoUrl
                        // null instead of dropping the row.
                        CoinAsset asset = ConfigCacheRegistry.getAssetCache().getAsset(collateral.getAsset());
                        if (asset != null) entity.logoUrl = asset.getLogoUrl();
                        list.add(entity);
                    }
                    showCoins(list);
                }, error -> binding.statusView.showError(error.getMessage(), v -> loadCoins())));
    }

    public void showCoins(List<TransferEntity> list) {
        // Same order as the full coin list: case-insensitive by code, with a null code sorted as
        // "null".
        Collections.sort(list, (a, b) -> String.valueOf(a.assetCode).compareToIgnoreCase(String.valueOf(b.assetCode)));
        coinList.clear();
        coinList.addAll(list);
        adapter.getData().clear();
        adapter.getData().addAll(coinList);
        adapter.notifyDataSetChanged();
        // An empty collateral answer shows the empty state, not the error state.
        if (coinList.isEmpty()) {
            binding.statusView.showEmpty();
        } else {
            binding.statusView.showContent();
        }
    }
}
