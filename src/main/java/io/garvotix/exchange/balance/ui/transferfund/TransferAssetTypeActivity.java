/*
 * Shows the transferable assets with the current asset code marked, and returns the tapped entry
 * to the caller. Leaving without a tap sets no result, so the caller gets the default canceled
 * result and no data.
 */
package io.garvotix.exchange.balance.ui.transferfund;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ascendex.exchange.R;

import java.util.ArrayList;

import app.register.reset.ClickDispatcher;
import io.garvotix.exchange.balance.ui.transactionhistory.adapter.TransactionCoinListAdapter;
import io.garvotix.exchange.balance.ui.transferfund.entity.TransferEntity;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.ActivityTrasferAssetTypeBinding;

/**
 * Picks the asset of a transfer from the assets the source account can send (extra "assets", an
 * ArrayList of TransferEntity; "assetCode" marks the current one). The pick goes back as extra
 * "asset" with RESULT_OK; ClickDispatcher 7 goes back.
 */
public class TransferAssetTypeActivity extends BaseActivity {
    public static final int DEFAULT_CODE = 0;

    public ActivityTrasferAssetTypeBinding binding;
    public TransactionCoinListAdapter adapter;

    /**
     * requestCode comes back in the caller's onActivityResult. TransferFundActivity uses
     * REQUEST_ASSET and reads the returned "asset" extra.
     */
    public static void startForResult(Activity activity, ArrayList<TransferEntity> assets, String assetCode, int requestCode) {
        Intent intent = new Intent(activity, TransferAssetTypeActivity.class);
        intent.putParcelableArrayListExtra("assets", assets);
        intent.putExtra("assetCode", assetCode);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTrasferAssetTypeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        setTitle(getString(R.string.ba_transfer_pick_asset));
        showBack();
        binding.toolbar.setNavigationOnClickListener(new ClickDispatcher(this, 7));
        ArrayList<TransferEntity> assets = getIntent().getParcelableArrayListExtra("assets");
        // A missing "assets" extra gives the adapter an empty list instead of null. A missing
        // "assetCode" is passed on as null.
        adapter = new TransactionCoinListAdapter(assets == null ? new ArrayList<>() : assets, getIntent().getStringExtra("assetCode"));
        adapter.setOnItemClickListener((a, view, position) -> {
            Intent data = new Intent();
            // The entity is read from the adapter's data at the clicked position and put as a
            // Parcelable. finish runs right after setResult, so the result is delivered at once.
            data.putExtra("asset", adapter.getData().get(position));
            setResult(RESULT_OK, data);
            finish();
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
    }
}
