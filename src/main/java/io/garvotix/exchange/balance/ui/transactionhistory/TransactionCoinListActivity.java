/*
 * Builds the coin picker from the locally cached asset map, with no network call. loadCoins turns
 * each cached CoinAsset into a TransferEntity with code, name and logo. showCoins sorts them by
 * code, fills both coinList and the adapter's own list, and shows the empty or content state. One
 * listener object handles both item clicks and search input.
 */
package io.garvotix.exchange.balance.ui.transactionhistory;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ascendex.exchange.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.cache.ConfigCacheRegistry;
import io.garvotix.exchange.balance.entity.CoinAsset;
import app.callback2.TransactionCoinListListener;
import app.register.reset.ClickDispatcher;
import io.garvotix.exchange.balance.ui.transactionhistory.adapter.TransactionCoinListAdapter;
import io.garvotix.exchange.balance.ui.transferfund.entity.TransferEntity;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.ActivityTransactionCoinListBinding;

/**
 * Coin picker of the transaction history: every asset of the exchange, searchable by code. The pick goes back as
 * the Parcelable extra "coin" with RESULT_OK (TransactionCoinListListener); extra "assetCode" marks the current coin.
 */
public class TransactionCoinListActivity extends BaseActivity {
    public static final int DEFAULT_CODE = 0;

    public ActivityTransactionCoinListBinding binding;
    public TransactionCoinListAdapter adapter;
    /**
     * Full sorted list, held in a separate list object from the adapter's data, so clearing one
     * leaves the other intact.
     */
    public final List<TransferEntity> coinList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTransactionCoinListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        setTitle(getString(R.string.ba_select_coin));
        showBack();
        binding.toolbar.setNavigationOnClickListener(new ClickDispatcher(this, 5));
        // The current code from the intent goes to the adapter; it is null when the extra is
        // absent.
        adapter = new TransactionCoinListAdapter(new ArrayList<>(), getIntent().getStringExtra("assetCode"));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        TransactionCoinListListener listener = new TransactionCoinListListener(this);
        adapter.setOnItemClickListener(listener);
        binding.searchEditText.setOnSearchListener(listener);
        loadCoins();
    }

    public void loadCoins() {
        // Every asset the exchange lists, from the asset cache, sorted by code.
        ArrayList<TransferEntity> list = new ArrayList<>();
        for (Object value : ConfigCacheRegistry.getAssetCache().assetMap.values()) {
            // Each value of assetMap is cast to CoinAsset; a value of another type would throw
            // ClassCastException here.
            CoinAsset asset = (CoinAsset) value;
            TransferEntity entity = new TransferEntity();
            entity.assetCode = asset.getAssetCode();
            entity.assetName = asset.getAssetName();
            entity.logoUrl = asset.getLogoUrl();
            list.add(entity);
        }
        showCoins(list);
    }

    public void showCoins(List<TransferEntity> list) {
        // Case-insensitive order by code, so "btc", "ETH", "Ada" come out as Ada, btc, ETH;
        // String.valueOf makes a null code sort as the text "null" instead of throwing.
        Collections.sort(list, (a, b) -> String.valueOf(a.assetCode).compareToIgnoreCase(String.valueOf(b.assetCode)));
        coinList.clear();
        coinList.addAll(list);
        adapter.getData().clear();
        adapter.getData().addAll(coinList);
        adapter.notifyDataSetChanged();
        if (coinList.isEmpty()) {
            binding.statusView.showEmpty();
        } else {
            binding.statusView.showContent();
        }
    }
}
