package io.garvotix.exchange.home.ui.defi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;

import java.util.concurrent.TimeUnit;

import app.defi.DefiActionConsumer;
import app.defi.DefiClickListener;
import app.defi.DefiDataObserver;
import app.defi.DefiSeekBarListener;
import io.garvotix.exchange.account.ui.invite.activity.MultiTextWatcher;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.ActivityDefiProductDetailBinding;
import io.garvotix.exchange.home.ui.defi.viewmodel.DeFiProductViewModel;
import io.garvotix.exchange.utils.DecimalUtil;
import rxview.ViewClicks;

/**
 * A DeFi product (extra "asset", its product asset) and the deposit into it.
 * DefiDataObserver 0 shows the product, 1 a running bonus, 2 the amount that can be deposited,
 * 3 the deposit result. DefiClickListener 0 product info, 1 redemption cycle tip, 2 rules,
 * 3 buy the deposit asset, 4 all, 5 scroll to the form, 6 account tip, 7 APR tip;
 * DefiActionConsumer 0 amount focus, 1 deposit, 2 agreement. inputSource: 1 typed, 2 slider.
 */
public class DeFiProductDetailActivity extends BaseActivity {
    public static final int STATE = 0;

    /** Ends the page's loading state once the product is shown. */
    public static final class LoadingHelper {
        private final BaseActivity activity;

        LoadingHelper(BaseActivity activity) {
            this.activity = activity;
        }

        public void hide() {
            activity.hideLoading();
        }
    }

    public ActivityDefiProductDetailBinding binding;
    public DeFiProductViewModel viewModel;
    public LoadingHelper loadingHelper;
    public String productAsset = "";
    public String depositAsset = "";
    public String maxDepositAmount = "0";
    public String availableAmount = "0";
    public String redemptionDays = "0";
    public int inputSource;

    public static void start(Activity activity, String asset) {
        Intent intent = new Intent(activity, DeFiProductDetailActivity.class);
        intent.putExtra("asset", asset);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDefiProductDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        loadingHelper = new LoadingHelper(this);
        productAsset = getIntent().getStringExtra("asset");
        if (TextUtils.isEmpty(productAsset)) {
            finish();
            return;
        }
        binding.ivBack.setOnClickListener(v -> finish());
        binding.llProductInfoHeader.setOnClickListener(new DefiClickListener(this, 0));
        binding.ivRedemptionTip.setOnClickListener(new DefiClickListener(this, 1));
        binding.llRuleHeader.setOnClickListener(new DefiClickListener(this, 2));
        binding.tvBuyAsset.setOnClickListener(new DefiClickListener(this, 3));
        binding.tvMax.setOnClickListener(new DefiClickListener(this, 4));
        binding.btnDeposit.setOnClickListener(new DefiClickListener(this, 5));
        binding.ivAccountTip.setOnClickListener(new DefiClickListener(this, 6));
        binding.ivAprTip.setOnClickListener(new DefiClickListener(this, 7));
        binding.etAmount.setOnFocusChangeListener((v, hasFocus) -> {
            try {
                new DefiActionConsumer(this, 0).accept(hasFocus);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        binding.etAmount.addTextChangedListener(new MultiTextWatcher(this, 8));
        binding.seekBar.setOnSeekBarChangeListener(new DefiSeekBarListener(this));
        addDisposable(ViewClicks.clicks(binding.btnInputAction).throttleFirst(1, TimeUnit.SECONDS).subscribe(new DefiActionConsumer(this, 1)));
        addDisposable(ViewClicks.clicks(binding.tvAgreement).throttleFirst(1, TimeUnit.SECONDS).subscribe(new DefiActionConsumer(this, 2)));

        viewModel = new ViewModelProvider(this).get(DeFiProductViewModel.class);
        viewModel.detailData.observe(this, new DefiDataObserver(this, 0));
        viewModel.bonusData.observe(this, new DefiDataObserver(this, 1));
        viewModel.holdingData.observe(this, new DefiDataObserver(this, 2));
        viewModel.depositData.observe(this, new DefiDataObserver(this, 3));
        showProgressbarLoading();
        viewModel.loadDetail(productAsset);
        viewModel.loadBonus();
    }

    /** The deposit button follows the typed amount. */
    public void onInputChanged() {
        String amount = binding.etAmount.getText().toString();
        binding.btnInputAction.setEnabled(DecimalUtil.getSafeDouble(amount) > 0);
        if (inputSource == 1) {
            updateAmount(amount);
        }
    }

    /** Moves the slider to the share of the available amount. */
    public void updateAmount(String amount) {
        double available = DecimalUtil.getSafeDouble(availableAmount);
        int progress = available <= 0 ? 0 : (int) Math.min(100, Math.round(DecimalUtil.getSafeDouble(amount) * 100 / available));
        binding.seekBar.setProgress(progress);
        binding.btnInputAction.setEnabled(DecimalUtil.getSafeDouble(amount) > 0);
    }
}
