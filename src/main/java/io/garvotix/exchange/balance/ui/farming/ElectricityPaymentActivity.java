package io.garvotix.exchange.balance.ui.farming;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.ascendex.exchange.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.electricity.ElectricityPaymentAction;
import app.electricity.ElectricityPaymentObserver;
import app.register.reset.ClickDispatcher;
import io.garvotix.exchange.balance.ui.farming.entity.ChainMiningEntity;
import io.garvotix.exchange.balance.ui.farming.entity.MonthlyCost;
import io.garvotix.exchange.balance.ui.farming.viewmodel.ChainDreamMiningViewModel;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.ActivityElectricityPaymentBinding;
import rxview.ViewClicks;

/**
 * Pays the mining electricity bill. Extras: "monthlyCost" (the bill due) and "maxAssetCode" (the
 * asset with the largest mining balance, preselected as the paying asset).
 * ElectricityPaymentObserver 0 takes the paying assets, 1 the quote, 2 the quote countdown, 3 the
 * payment result; ElectricityPaymentAction 0 pays, 1 and 2 explain the estimate and the rate;
 * ClickDispatcher 2 opens the paying asset picker.
 * paymentInfo and amountView are the same bill; items is the asset list and userSession the picked
 * asset, the names the picker reads them by.
 */
public class ElectricityPaymentActivity extends BaseActivity {
    public static final int REQUEST_CODE = 0x11;
    public static final int DEFAULT_STATE = 0;

    public ActivityElectricityPaymentBinding binding;
    public ChainDreamMiningViewModel viewModel;
    public MonthlyCost paymentInfo;
    public MonthlyCost amountView;
    public List chainMiningList;
    public String chainNameFilter;
    public ChainMiningEntity selectedChain;
    public boolean busy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityElectricityPaymentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        setTitle(getString(R.string.ba_electricity_title));
        showBack();
        paymentInfo = (MonthlyCost) getIntent().getSerializableExtra("monthlyCost");
        if (paymentInfo == null) {
            finish();
            return;
        }
        amountView = paymentInfo;
        chainNameFilter = getIntent().getStringExtra("maxAssetCode");
        binding.tvBillAmount.setText(paymentInfo.amount + " " + (paymentInfo.asset == null ? "" : paymentInfo.asset));

        binding.layoutFee.setOnClickListener(new ClickDispatcher(this, 2));
        addDisposable(ViewClicks.clicks(binding.confirmButton).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new ElectricityPaymentAction(this, 0)));
        addDisposable(ViewClicks.clicks(binding.ivEstimatedTip).subscribe(new ElectricityPaymentAction(this, 1)));
        addDisposable(ViewClicks.clicks(binding.ivRateTip).subscribe(new ElectricityPaymentAction(this, 2)));

        viewModel = new ViewModelProvider(this).get(ChainDreamMiningViewModel.class);
        viewModel.chainListLiveData.observe(this, new ElectricityPaymentObserver(this, 0));
        viewModel.quoteLiveData.observe(this, new ElectricityPaymentObserver(this, 1));
        viewModel.countdownLiveData.observe(this, new ElectricityPaymentObserver(this, 2));
        viewModel.requestLiveData.observe(this, new ElectricityPaymentObserver(this, 3));
        viewModel.loadChainList();
    }

    /** The assets the picker lists. */
    public List<ChainMiningEntity> getItems() {
        return chainMiningList;
    }

    /** The asset currently picked, whose display name the picker marks. */
    public ChainMiningEntity getUserSession() {
        return selectedChain;
    }

    /** True while the asset picker is open. */
    public void setBusy(boolean busy) {
        this.busy = busy;
        setDropdownVisible(busy);
    }

    /** Turns the picker arrow up while the picker is open. */
    public void setDropdownVisible(boolean visible) {
        binding.ivDropdown.setRotation(visible ? 180f : 0f);
        if (!visible) busy = false;
    }

    @Override
    public void onDestroy() {
        if (viewModel != null) viewModel.stopCountdown();
        super.onDestroy();
    }
}
