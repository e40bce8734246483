/*
 * Hosts the transaction history of one asset or of all assets, plus the action buttons for that
 * asset. onCreate reads the extras, sets the title, hides the actions for all assets and adds
 * TransactionListFragment once, with the asset code as argument. It then seeds coinAssetData from
 * the asset cache so observer 23 can show the allowed actions. Button clicks reach goPage, which
 * opens the matching screen with the asset code.
 */
package io.garvotix.exchange.balance.ui.transactionhistory;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.ascendex.exchange.R;

import app.cache.ConfigCacheRegistry;
import app.callback2.TransactionHistoryClickListener;
import app.loadstate.LoadResult;
import app.observer.ResultObserver;
import io.garvotix.exchange.balance.entity.CoinAsset;
import io.garvotix.exchange.balance.ui.borrow.BorrowDetailsActivity;
import io.garvotix.exchange.balance.ui.transactionhistory.viewmodel.BalanceHistoryViewModel;
import io.garvotix.exchange.balance.ui.wallet.DepositCoinActivity;
import io.garvotix.exchange.balance.ui.wallet.WithdrawActivity;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.ActivityTransactionHistoryBinding;
import io.garvotix.exchange.home.ui.ecology.BtmxEcologyActivity;

/**
 * Transaction history of one asset (extra "assetCode", "" for all assets; "stakingType" of the
 * balance row it came from), shown by TransactionListFragment, with deposit, withdraw, borrow and
 * trade actions. ResultObserver 23 shows the actions the asset allows; TransactionHistoryClickListener
 * routes the buttons to goPage.
 */
public class TransactionHistoryActivity extends BaseActivity {
    public ActivityTransactionHistoryBinding binding;
    public BalanceHistoryViewModel viewModel;
    public String assetCode;
    public String stakingType;

    /**
     * Helper that puts both extras; stakingType is only forwarded to the borrow screen.
     */
    public static void start(Activity activity, String assetCode, String stakingType) {
        Intent intent = new Intent(activity, TransactionHistoryActivity.class);
        intent.putExtra("assetCode", assetCode);
        intent.putExtra("stakingType", stakingType);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTransactionHistoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        showBack();
        assetCode = getIntent().getStringExtra("assetCode");
        // A missing extra is treated like "", so the title, the action row and the fragment
        // argument all take the all-assets path.
        if (assetCode == null) assetCode = "";
        stakingType = getIntent().getStringExtra("stakingType");
        // For "BTC" the title is ba_tx_history_title formatted with BTC; for "" it is
        // ba_tx_history_all.
        setTitle(TextUtils.isEmpty(assetCode) ? getString(R.string.ba_tx_history_all) : getString(R.string.ba_tx_history_title, assetCode));
        binding.actionLayout.setVisibility(TextUtils.isEmpty(assetCode) ? View.GONE : View.VISIBLE);

        // After recreation the fragment manager restores the fragment itself; adding it again
        // would put a second copy into fmContent.
        if (savedInstanceState == null) {
            TransactionListFragment fragment = new TransactionListFragment();
            Bundle args = new Bundle();
            args.putString("assetCode", assetCode);
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(binding.fmContent.getId(), fragment).commit();
        }
        binding.depositButton.setOnClickListener(new TransactionHistoryClickListener(this, 1));
        binding.withdrawButton.setOnClickListener(new TransactionHistoryClickListener(this, 2));
        binding.borrowButton.setOnClickListener(new TransactionHistoryClickListener(this, 3));
        // The ASDP ecosystem entry uses the same listener class, with mode 4.
        binding.aspdEntry.setOnClickListener(new TransactionHistoryClickListener(this, 4));

        viewModel = new ViewModelProvider(this).get(BalanceHistoryViewModel.class);
        viewModel.coinAssetData.observe(this, new ResultObserver(this, 23));
        if (!TextUtils.isEmpty(assetCode)) {
            CoinAsset coinAsset = ConfigCacheRegistry.getAssetCache().getAsset(assetCode);
            // Set synchronously from the cache after observe was registered, so the observer gets
            // the value once the activity starts. An asset missing from the cache leaves
            // coinAssetData empty, and observer 23 is not called.
            if (coinAsset != null) viewModel.coinAssetData.setValue(new LoadResult<>(coinAsset));
        }
    }

    /** Deposit, withdraw, borrow and the ASDP ecosystem, for the asset of the screen. */
    public void goPage(View v) {
        // Views are matched by identity against the binding's buttons; any other view does
        // nothing.
        if (v == binding.depositButton) {
            Intent intent = new Intent(this, DepositCoinActivity.class);
            intent.putExtra("assetCode", assetCode);
            startActivity(intent);
        } else if (v == binding.withdrawButton) {
            Intent intent = new Intent(this, WithdrawActivity.class);
            // The withdraw screen gets the code under the key "asset_code", not the "assetCode"
            // key used for deposit.
            intent.putExtra("asset_code", assetCode);
            startActivity(intent);
        } else if (v == binding.borrowButton) {
            // The borrow screen receives the code under "assetName", plus stakingType, which is
            // null when the caller passed none.
            startActivity(new Intent(this, BorrowDetailsActivity.class)
                    .putExtra("assetName", assetCode)
                    .putExtra("stakingType", stakingType));
        } else if (v == binding.aspdEntry) {
            startActivity(new Intent(this, BtmxEcologyActivity.class));
        }
    }
}
