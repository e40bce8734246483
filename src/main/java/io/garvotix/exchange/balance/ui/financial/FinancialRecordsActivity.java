/*
 * Opens a two-page records screen for earn products and keeps the asset it is narrowed to. start
 * packs the first page and the asset into the intent. onCreate reads them back, plugs the pages
 * into the tab strip with their titles and jumps to the requested page before the asset list is
 * asked for.
 */
package io.garvotix.exchange.balance.ui.financial;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.ascendex.exchange.R;
import com.google.android.material.tabs.TabLayoutMediator;

import io.garvotix.exchange.balance.ui.balance.MultiPageFragmentAdapter;
import io.garvotix.exchange.balance.ui.financial.fragment.viewmodel.FinancialViewModel;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.ActivityFinancialRecordsBinding;

/**
 * Earn records: orders and rewards pages (MultiPageFragmentAdapter TYPE_FINANCIAL_PRODUCT), both
 * narrowed to the asset. Extras "pos" (page shown first) and "asset" ("" for all assets).
 */
public class FinancialRecordsActivity extends BaseActivity {
    public ActivityFinancialRecordsBinding binding;
    public String asset;

    /**
     * Lets any caller open the screen on a chosen page; pos 1 opens the rewards page, because the
     * tab titles put orders at position 0.
     */
    public static void start(Activity activity, int pos, String asset) {
        Intent intent = new Intent(activity, FinancialRecordsActivity.class);
        intent.putExtra("pos", pos);
        intent.putExtra("asset", asset);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFinancialRecordsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        showBack();
        binding.toolbar.setTitle(R.string.ba_financial_records_title);
        asset = getIntent().getStringExtra("asset");
        // A missing extra becomes empty so the pages never see null, and empty means all assets.
        if (asset == null) asset = "";
        binding.viewPager.setAdapter(new MultiPageFragmentAdapter(this, this, MultiPageFragmentAdapter.TYPE_FINANCIAL_PRODUCT));
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, (tab, position) ->
                tab.setText(position == 0 ? R.string.ba_financial_tab_orders : R.string.ba_financial_tab_rewards)).attach();
        // Jumps without animation so that no other page is shown in passing; a missing pos opens
        // the orders page.
        binding.viewPager.setCurrentItem(getIntent().getIntExtra("pos", 0), false);
        // The assets the pages' "Staked token" filter offers.
        new ViewModelProvider(this).get(FinancialViewModel.class).loadAssetList();
    }
}
