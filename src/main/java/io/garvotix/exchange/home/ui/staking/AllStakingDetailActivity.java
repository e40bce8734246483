/*
 * onCreate reads the asset extra and wires clicks, focus, switch, slider and radio events to
 * numbered listeners. It then registers the view-model observers and starts three loads: product,
 * bonus and balance. Typed amounts and the agreement checkbox are combined into one stream that
 * decides whether submitting is allowed. The balance result sets availableAmount, which
 * onAmountChanged uses to turn an amount into a slider percentage. updateEstimatedIncome prices an
 * amount against detailEntity's reward rates. The listener classes share state with this screen
 * through its public fields, among them detailEntity, compoundChecked and amountSource.
 */
package io.garvotix.exchange.home.ui.staking;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.ascendex.exchange.R;
import com.bumptech.glide.Glide;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.TimeUnit;

import app.invite2.RadioCheckDispatcher;
import app.loadstate.LoadResult;
import app.staking.listeners2.StakingDetailClickListener;
import app.staking.listeners2.StakingDetailConsumer;
import app.staking.listeners2.StakingDetailListener;
import app.staking.listeners2.StakingDetailObserver;
import app.staking.listeners2.StakingSeekBarListener;
import io.garvotix.exchange.balance.entity.NewCoinAsset;
import io.garvotix.exchange.balance.ui.balance.viewmodel.BalanceViewModel;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.ActivityAllStakingDetailBinding;
import io.garvotix.exchange.home.entity.staking.StakingAllAssetDetailEntity;
import io.garvotix.exchange.home.ui.viewmodel.StakingViewModel;
import io.garvotix.exchange.utils.DecimalUtil;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import rxview.ViewClicks;

/**
 * A staking product (extra "asset", its base asset) and staking into it from the cash or margin
 * account. StakingDetailObserver 0 shows a bonus campaign, 1 the product, 2 the compound status,
 * 3 the staking result, 4 the balance; StakingDetailClickListener 0–4 fold sections and explain
 * terms; StakingDetailConsumer 0 booster, 1 submit enabled, 2 amount focus, 3 compound switch,
 * 4 stake, 5 all, 6 buy the asset, 7 terms. viewModel and stakingViewModel are the same view
 * model; detailEntity and assetDetail the same product; availableBalance and availableAmount the
 * same amount; amountInput the same field as etAmount.
 */
public class AllStakingDetailActivity extends BaseActivity {

    /** Reloads the product and the balance, e.g. after a deposit elsewhere. */
    public final class DepositController {
        /**
         * Uses the asset the screen was opened with, so it is meaningful only after onCreate has
         * read it.
         */
        public void refresh() {
            stakingViewModel.loadStakingDetail(asset);
            balanceViewModel.loadBalance(asset);
        }
    }

    public ActivityAllStakingDetailBinding binding;
    public StakingViewModel stakingViewModel;
    public StakingViewModel viewModel;
    public BalanceViewModel balanceViewModel;
    public StakingAllAssetDetailEntity detailEntity;
    public StakingAllAssetDetailEntity assetDetail;
    /**
     * Set from the intent in onCreate; an empty value ends the screen before anything else is
     * wired.
     */
    public String asset = "";
    public String availableBalance = "0";
    public String availableAmount = "0";
    public int amountSource;
    public int pageType;
    /**
     * A Boolean object; readers treat null the same as false.
     */
    public Boolean compoundChecked = Boolean.FALSE;
    public final DepositController depositController = new DepositController();
    /**
     * Starts at false, so the combined stream below has an agreement value before the checkbox is
     * ever touched.
     */
    private final BehaviorSubject<Boolean> agreement = BehaviorSubject.createDefault(false);

    /**
     * Passes only the asset. pageType is then read with its default of 0.
     */
    public static void start(Activity activity, String asset) {
        Intent intent = new Intent(activity, AllStakingDetailActivity.class);
        intent.putExtra("asset", asset);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAllStakingDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        asset = getIntent().getStringExtra("asset");
        // A missing or empty asset closes the screen and skips all wiring and loading.
        if (TextUtils.isEmpty(asset)) {
            finish();
            return;
        }
        pageType = getIntent().getIntExtra("pageType", 0);
        binding.ivBack.setOnClickListener(v -> finish());
        binding.detailHeader.setOnClickListener(new StakingDetailClickListener(this, 0));
        binding.ruleHeader.setOnClickListener(new StakingDetailClickListener(this, 1));
        binding.ivAccountTip.setOnClickListener(new StakingDetailClickListener(this, 2));
        binding.ivCompoundTip.setOnClickListener(new StakingDetailClickListener(this, 3));
        binding.ivAprTip.setOnClickListener(new StakingDetailClickListener(this, 4));
        // A second tap within one second of the first is dropped, for the booster and the submit
        // button alike.
        addDisposable(ViewClicks.clicks(binding.tvBooster).throttleFirst(1, TimeUnit.SECONDS).subscribe(new StakingDetailConsumer(this, 0)));
        addDisposable(ViewClicks.clicks(binding.submitButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(new StakingDetailConsumer(this, 4)));
        // These three clicks are not throttled, so each tap reaches its consumer.
        addDisposable(ViewClicks.clicks(binding.tvMax).subscribe(new StakingDetailConsumer(this, 5)));
        addDisposable(ViewClicks.clicks(binding.tvBuyAsset).subscribe(new StakingDetailConsumer(this, 6)));
        addDisposable(ViewClicks.clicks(binding.tvTerms).subscribe(new StakingDetailConsumer(this, 7)));
        // Goes through accept because StakingDetailConsumer.accept declares Exception, which these
        // listener lambdas cannot throw.
        binding.etAmount.setOnFocusChangeListener((v, hasFocus) -> accept(new StakingDetailConsumer(this, 2), hasFocus));
        binding.switchCompound.setOnCheckedChangeListener((button, checked) -> accept(new StakingDetailConsumer(this, 3), checked));
        binding.cbAgreement.setOnCheckedChangeListener((button, checked) -> agreement.onNext(checked));
        binding.seekBar.setOnSeekBarChangeListener(new StakingSeekBarListener(this));
        binding.accountRadioGroup.setOnCheckedChangeListener(new RadioCheckDispatcher(this, 8));
        // combineLatest emits only once both sources have emitted. After that, every text change
        // or checkbox change re-runs StakingDetailListener 4 and hands its result to consumer 1.
        addDisposable(Observable.combineLatest(ViewClicks.textChanges(binding.etAmount), agreement, new StakingDetailListener(this, 4))
                .subscribe(new StakingDetailConsumer(this, 1)));

        stakingViewModel = new ViewModelProvider(this).get(StakingViewModel.class);
        // Both fields point to one instance, so code using either name sees the same LiveData.
        viewModel = stakingViewModel;
        balanceViewModel = new ViewModelProvider(this).get(BalanceViewModel.class);
        stakingViewModel.bonusLiveData.observe(this, new StakingDetailObserver(this, 0));
        // This is registered before the logo observer below, so on each product result it runs
        // first.
        stakingViewModel.stakingDetailLiveData.observe(this, new StakingDetailObserver(this, 1));
        // After the product is shown: the same entity under its second name, and its logo.
        stakingViewModel.stakingDetailLiveData.observe(this, result -> {
            if (result == null || !result.isSuccess()) return;
            assetDetail = detailEntity;
            if (detailEntity != null) {
                Glide.with(this).load(detailEntity.getLogo()).into(binding.ivLogo);
                // Compound status is requested per product, keyed by the product's base asset
                // rather than the intent's asset.
                stakingViewModel.loadCompoundStatus(detailEntity.getBaseAsset());
            }
        });
        stakingViewModel.compoundStatusLiveData.observe(this, new StakingDetailObserver(this, 2));
        stakingViewModel.delegateStakingResult.observe(this, new StakingDetailObserver(this, 3));
        balanceViewModel.newCoinAsset.observe(this, new StakingDetailObserver(this, 4));
        // Shown before the three loads are started.
        showProgressbarLoading();
        stakingViewModel.loadStakingDetail(asset);
        stakingViewModel.loadBonus();
        balanceViewModel.loadBalance(asset);
    }

    /**
     * Any exception from the consumer is printed and swallowed, so a failing handler never reaches
     * the view callback.
     */
    private static void accept(StakingDetailConsumer consumer, Object value) {
        try {
            consumer.accept(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The spot balance of the asset: what can be staked. */
    public void onBalanceResult(LoadResult result) {
        // Only a successful result whose data is a NewCoinAsset is used; anything else leaves the
        // previous balance in place.
        if (result == null || !result.isSuccess() || !(result.data instanceof NewCoinAsset)) return;
        NewCoinAsset coin = (NewCoinAsset) result.data;
        // A missing cash account or available amount counts as "0", so the slider and the text
        // still have a number.
        String amount = coin.cashAccount == null || coin.cashAccount.availableAmount == null ? "0" : coin.cashAccount.availableAmount;
        availableBalance = amount;
        availableAmount = amount;
        binding.tvAvailable.setText(getString(R.string.ba_staking_available, DecimalUtil.formatThousands(amount), asset));
    }

    /** Re-renders the product after the account was switched. */
    public void renderStakingResult(Object value) {
        // Only a successful LoadResult triggers a re-render. The amount is re-read from etAmount
        // rather than taken from the value.
        if (value instanceof LoadResult && ((LoadResult) value).isSuccess()) {
            assetDetail = detailEntity;
            updateEstimatedIncome(binding.etAmount.getText().toString(), compoundChecked != null && compoundChecked);
        }
    }

    /** Estimated daily income of the amount at the product's return. */
    public void updateEstimatedIncome(String amount, boolean compound) {
        // Keeps assetDetail aligned with detailEntity before either is used, including when
        // detailEntity is null.
        assetDetail = detailEntity;
        if (detailEntity == null) return;
        double rate = 0;
        if (detailEntity.getRewardAssets() != null && !detailEntity.getRewardAssets().isEmpty()) {
            for (StakingAllAssetDetailEntity.RewardAssetsBean reward : detailEntity.getRewardAssets()) {
                // The rate is the sum of every reward asset's annualized return. For example,
                // returns of 0.05 and 0.03 give 0.08.
                rate += DecimalUtil.getSafeDouble(reward.getAnnualizedReturn());
            }
        }
        // Amount 1000 at rate 0.08 gives 1000 × 0.08 / 365 = 0.2191780821…
        double daily = DecimalUtil.getSafeDouble(amount) * rate / 365.0;
        if (compound) daily = DecimalUtil.getSafeDouble(amount) * (Math.pow(1 + rate / 365.0, 1) - 1);
        // Eight decimals are kept with rounding down, then trailing zeros are stripped.
        // 0.2191780821 becomes "0.21917808", and 0.5 stays "0.5". toPlainString keeps small values
        // out of exponent notation.
        String text = BigDecimal.valueOf(daily).setScale(8, RoundingMode.DOWN).stripTrailingZeros().toPlainString();
        binding.tvEstimatedIncome.setText(getString(R.string.ba_staking_estimated, text, detailEntity.getBaseAsset()));
    }

    public void refreshEstimate(String amount, boolean compound) {
        updateEstimatedIncome(amount, compound);
    }

    /** The slider follows the typed amount. */
    public void onAmountChanged(String amount) {
        double available = DecimalUtil.getSafeDouble(availableAmount);
        // The percentage is relative to availableAmount and capped at 100. With available 200,
        // amount 50 gives 25 and amount 300 gives 100. A zero or negative availability gives 0.
        int progress = available <= 0 ? 0 : (int) Math.min(100, Math.round(DecimalUtil.getSafeDouble(amount) * 100 / available));
        // While amountSource is 2 the slider is left where it is.
        if (amountSource != 2) binding.seekBar.setProgress(progress);
    }

    /**
     * visibility takes a View visibility constant and is applied before the text.
     */
    public void showAmountTip(int visibility, String text) {
        binding.tvAmountTip.setVisibility(visibility);
        binding.tvAmountTip.setText(text);
    }
}
