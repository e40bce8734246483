/*
 * Hosts a two-tab pager of electricity bill records. The asset and starting tab come from the
 * launching intent. Tabs are labelled by position: 0 gets the bills title and any other position
 * the payments title. The adapter must be attached before the TabLayoutMediator and before the
 * jump to the starting page.
 */
package io.garvotix.exchange.balance.ui.farming;

import android.os.Bundle;

import com.ascendex.exchange.R;
import com.google.android.material.tabs.TabLayoutMediator;

import io.garvotix.exchange.balance.ui.balance.MultiPageFragmentAdapter;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.ActivityElectricityPaymentRecordBinding;

/**
 * Electricity bill records: bills and payments pages (MultiPageFragmentAdapter
 * TYPE_ELECTRICITY_BILL), both narrowed to extra "asset". Extra "pos" picks the page shown first.
 */
public class ElectricityPaymentRecordActivity extends BaseActivity {
    public ActivityElectricityPaymentRecordBinding binding;
    public String asset;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityElectricityPaymentRecordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        setTitle(getString(R.string.ba_electricity_records_title));
        showBack();
        asset = getIntent().getStringExtra("asset");
        // A missing "asset" extra becomes an empty string, so later readers of this public field
        // never see null.
        if (asset == null) asset = "";
        // Without a "pos" extra the pager opens on tab 0, the bills page.
        int pos = getIntent().getIntExtra("pos", 0);
        binding.viewPager.setAdapter(new MultiPageFragmentAdapter(this, this, MultiPageFragmentAdapter.TYPE_ELECTRICITY_BILL));
        // TabLayoutMediator.attach throws if the ViewPager2 has no adapter yet, so this must stay
        // after setAdapter.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, (tab, position) ->
                tab.setText(position == 0 ? R.string.ba_electricity_tab_bills : R.string.ba_electricity_tab_payments)).attach();
        // The jump is made without animation, once the adapter exists; ViewPager2 clamps an
        // out-of-range pos into the valid page range.
        binding.viewPager.setCurrentItem(pos, false);
    }
}
