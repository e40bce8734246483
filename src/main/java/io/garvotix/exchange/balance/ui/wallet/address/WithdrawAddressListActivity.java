/*
 * Shows the saved addresses of one coin and builds a WithdrawInfo and a chain from the intent
 * extras for the helpers to use. On every resume the list is emptied and reloaded through the view
 * model, and ResultObserver with index 24 receives the results from walletLiveData. Row taps and
 * pull-to-refresh go to one AddressListRefreshItemListener, and the two buttons go to
 * AddressListClickListener.
 */
package io.garvotix.exchange.balance.ui.wallet.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ascendex.exchange.R;

import java.util.ArrayList;

import app.observer.ResultObserver;
import app.withdraw.address.AddressListClickListener;
import app.withdraw.address.AddressListRefreshItemListener;
import io.garvotix.exchange.balance.entity.AllWithdrawAddressEntity;
import io.garvotix.exchange.balance.entity.WithdrawInfo;
import io.garvotix.exchange.balance.ui.wallet.adapter.WithdrawAddressListAdapter;
import io.garvotix.exchange.balance.ui.wallet.viewmodel.WithdrawAddressViewModel;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.ActivityWithdrawAddressListBinding;

/**
 * Picks a saved withdrawal address of a coin on the chosen chain; the pick goes back to the
 * withdrawal form (result code 120). The address book and the add form are one tap away.
 * Extras: "asset_code", "asset_name", "parent_asset_code", and "chain" (the chain, Serializable
 * or its name as "chain_name").
 */
public class WithdrawAddressListActivity extends BaseActivity {
    public ActivityWithdrawAddressListBinding binding;
    public WithdrawAddressViewModel viewModel;
    public WithdrawAddressListAdapter adapter;
    /**
     * Final, so the adapter built in onCreate keeps working on this same list; onResume clears it
     * in place rather than replacing it.
     */
    public final ArrayList<AllWithdrawAddressEntity.WalletsBean> wallets = new ArrayList<>();
    public String assetCode;
    public WithdrawInfo assetInfo;
    public WithdrawInfo.ChainDataBean chainData;
    public View emptyView;

    /**
     * Starts for a result under requestCode; in onCreate, "chain_name" fills both the chain name
     * and its display name.
     */
    public static void start(Activity activity, int requestCode, String parentAssetCode, String assetCode, String assetName, String chainName) {
        Intent intent = new Intent(activity, WithdrawAddressListActivity.class);
        intent.putExtra("parent_asset_code", parentAssetCode);
        intent.putExtra("asset_code", assetCode);
        intent.putExtra("asset_name", assetName);
        intent.putExtra("chain_name", chainName);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWithdrawAddressListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        setTitle(getString(R.string.ba_address_list_title));
        showBack();
        assetCode = getIntent().getStringExtra("asset_code");
        // Only the code and name are known here; the rest of the WithdrawInfo stays at its
        // defaults.
        assetInfo = new WithdrawInfo();
        assetInfo.setAsset(assetCode);
        assetInfo.setAssetName(getIntent().getStringExtra("asset_name"));
        chainData = new WithdrawInfo.ChainDataBean();
        chainData.setChainName(getIntent().getStringExtra("chain_name"));
        chainData.setChainDisplayName(getIntent().getStringExtra("chain_name"));

        TextView empty = new TextView(this);
        empty.setText(getString(R.string.ba_address_empty));
        // The padding values are pixels, so the empty text's spacing changes with screen density.
        empty.setPadding(48, 96, 48, 96);
        emptyView = empty;
        adapter = new WithdrawAddressListAdapter(wallets, assetCode);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        AddressListRefreshItemListener listener = new AddressListRefreshItemListener(this);
        adapter.setOnItemClickListener(listener);
        // Pull-to-refresh reuses the item listener, so a single listener object serves both row
        // taps and refresh.
        binding.refreshLayout.setOnRefreshListener(layout -> listener.onLayout(binding.refreshLayout));
        binding.btnManage.setOnClickListener(new AddressListClickListener(this, 0));
        binding.btnAdd.setOnClickListener(new AddressListClickListener(this, 1));

        viewModel = new ViewModelProvider(this).get(WithdrawAddressViewModel.class);
        // Results of refreshAddresses arrive here, and index 24 selects how ResultObserver handles
        // them.
        viewModel.walletLiveData.observe(this, new ResultObserver(this, 24));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Addresses added or removed on the other screens show on return.
        wallets.clear();
        adapter.notifyDataSetChanged();
        viewModel.refreshAddresses(assetCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A pick made in the address book is handed straight on to the withdrawal form.
        if (requestCode == 100 && resultCode == 120 && data != null) {
            // The data intent is forwarded unchanged, so the caller reads the same address and tag
            // extras. WithdrawActivity opens this screen with request code 100 and fills its form
            // from result 120.
            setResult(120, data);
            finish();
        }
    }
}
