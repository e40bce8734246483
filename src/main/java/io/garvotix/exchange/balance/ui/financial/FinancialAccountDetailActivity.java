package io.garvotix.exchange.balance.ui.financial;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.ascendex.exchange.R;

import app.observer.ResultObserver;
import io.garvotix.exchange.balance.ui.financial.entity.FinanceBalanceAssetListEntity;
import io.garvotix.exchange.balance.ui.financial.fragment.viewmodel.FinancialViewModel;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.ActivityFinancialAccountDetailBinding;
import io.garvotix.exchange.home.entity.staking.StakingMyAssetEntity;

/**
 * Holding of one earn product. Extras: "assetCode", "productId" and "isMargin" (opened from the
 * margin account list). ResultObserver 16 shows the product and its accounts; the buttons go
 * through FinancialActionClickListener: 0 buy more, 1 redeem, 2 transfer out to futures or
 * margin, 3 the zalvara event.
 */
public class FinancialAccountDetailActivity extends BaseActivity {
    public ActivityFinancialAccountDetailBinding binding;
    public FinancialViewModel viewModel;
    public FinanceBalanceAssetListEntity assetEntity;
    /** Staking holding built from the product's accounts, for the redeem dialog. */
    public StakingMyAssetEntity.DataBean myAsset;
    public String assetCode;
    public String productId;
    public boolean isMargin;
    /** Second argument of the zalvara detail screen (the staking rule); empty for the event page. */
    public String zalvaraExtra = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFinancialAccountDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        showBack();
        assetCode = getIntent().getStringExtra("assetCode");
        productId = getIntent().getStringExtra("productId");
        isMargin = getIntent().getBooleanExtra("isMargin", false);
        setTitle(assetCode == null ? getString(R.string.ba_financial_detail_title) : assetCode);

        binding.btnConvert.setOnClickListener(new FinancialActionClickListener(this, 0));
        binding.btnRedeem.setOnClickListener(new FinancialActionClickListener(this, 1));
        binding.btnTransfer.setOnClickListener(new FinancialActionClickListener(this, 2));
        binding.btnZalvara.setOnClickListener(new FinancialActionClickListener(this, 3));

        viewModel = new ViewModelProvider(this).get(FinancialViewModel.class);
        viewModel.assetDetailState.observe(this, new ResultObserver(this, 16));
    }

    @Override
    public void onResume() {
        super.onResume();
        // A redeem or transfer changes the holding, so it is reloaded on return.
        viewModel.loadAssetDetail(assetCode, productId);
    }

    /** Ends the loading state when the holding could not be shown. */
    public void finishLoading() {
        hideLoading();
    }
}
