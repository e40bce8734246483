/*
 * Lists the user's withdrawal addresses and routes every user action to one AddressManageListener:
 * edit clicks on a row, pull-to-refresh and each change of the search text.
 * WithdrawAddressViewModel owns the data: its address list is rendered by a ResultObserver, and a
 * successful delete empties the adapter and loads again. onCreate never loads the list itself. The
 * list is emptied and reloaded in each onResume, which runs after onCreate, so the first load and
 * the reload on returning from WithdrawAddressAddActivity both come from there.
 */
package io.garvotix.exchange.balance.ui.wallet.address;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ascendex.exchange.R;

import java.util.ArrayList;

import app.observer.ResultObserver;
import app.withdraw.address.AddressManageListener;
import io.garvotix.exchange.balance.ui.wallet.adapter.WithdrawAddressEditAdapter;
import io.garvotix.exchange.balance.ui.wallet.viewmodel.WithdrawAddressViewModel;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.ActivityWithdrawAddressManageBinding;

/**
 * Address book: every saved withdrawal address, filtered by the coin typed in the search box.
 * An address is removed from its row after confirming with a code; new ones are added from here.
 * Extras: "asset_code" and "chain_name" preset what a new address is added for.
 */
public class WithdrawAddressManageActivity extends BaseActivity {
    public ActivityWithdrawAddressManageBinding binding;
    public WithdrawAddressViewModel viewModel;
    public WithdrawAddressEditAdapter adapter;
    public View emptyView;
    /**
     * Taken from the "asset_code" extra and passed on unchanged to WithdrawAddressAddActivity; it
     * is null when the extra is absent.
     */
    public String assetCode;
    /** The chain the addresses are for ("chain_name" extra); may be null. */
    public String chainName;
    /** A mode value the click dispatcher reads; always 0. */
    public static final int DEFAULT_CODE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWithdrawAddressManageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        setTitle(getString(R.string.ba_address_manage));
        showBack();
        assetCode = getIntent().getStringExtra("asset_code");
        chainName = getIntent().getStringExtra("chain_name");
        TextView empty = new TextView(this);
        empty.setText(getString(R.string.ba_address_empty));
        // These padding values are in pixels, not dp.
        empty.setPadding(48, 96, 48, 96);
        emptyView = empty;
        // The adapter starts empty; rows arrive only through the view model's loads.
        adapter = new WithdrawAddressEditAdapter(new ArrayList<>());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        // One listener instance serves row clicks, refresh and search, so any state it keeps is
        // shared by all three.
        AddressManageListener listener = new AddressManageListener(this);
        adapter.addChildClickViewIds(R.id.address_edit);
        adapter.setOnItemChildClickListener(listener);
        binding.refreshLayout.setOnRefreshListener(layout -> listener.onLayout(binding.refreshLayout));
        binding.searchLayout.searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                listener.onSearchChanged(s.toString());
            }
        });
        // The add screen gets an empty first argument, and the chain is read from the intent
        // again, which gives the same value as chainName.
        binding.btnAdd.setOnClickListener(v -> WithdrawAddressAddActivity.start(this, "", assetCode, getIntent().getStringExtra("chain_name")));

        // The view model has to exist before onResume calls loadAddresses.
        viewModel = new ViewModelProvider(this).get(WithdrawAddressViewModel.class);
        viewModel.addressListLiveData.observe(this, new ResultObserver(this, 25));
        viewModel.deleteAddressLiveData.observe(this, result -> {
            // Results that are not a LoadResult, or that do not report success, are ignored; only
            // a successful delete clears and reloads the list.
            if (result instanceof app.loadstate.LoadResult && ((app.loadstate.LoadResult) result).isSuccess()) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                viewModel.loadAddresses();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The data list is changed directly, so notifyDataSetChanged is needed. Clearing first
        // keeps stale rows off the screen while the new list loads.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        viewModel.loadAddresses();
    }
}
