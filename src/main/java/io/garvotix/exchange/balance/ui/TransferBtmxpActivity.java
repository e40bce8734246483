/*
 * Lets the user move an amount between two balances in a chosen direction and shows what it costs.
 * onCreate reads the direction, wires listeners and observers, shows the direction labels, then
 * asks the view model for the transferrable amounts and the platform token asset. Until
 * transferrable is set, available and feeRate return 0 and showDirection changes only the labels.
 * The fee field is recomputed on each direction switch, and onClick validates the amount before
 * handing the raw text to the view model's transfer.
 */
package io.garvotix.exchange.balance.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.ascendex.exchange.R;

import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

import app.balance.callback.ActivityResultObserver;
import app.balance.callback.TransferClickListener;
import app.balance.callback.TransferResultObserver;
import app.dispatch.ActionConsumer;
import app.observer.ResultObserver;
import io.garvotix.exchange.account.ui.mine.info.InputTextWatcher;
import io.garvotix.exchange.balance.entity.Transferrable;
import io.garvotix.exchange.balance.viewmodel.TransferBtmxpViewModel;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.BalanceDialogTransferBtmxpBinding;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.utils.Utils;
import rxview.ViewClicks;
import toast.ToastUtils;

/**
 * Moves private-placement platform tokens (ASDP) between the locked and the tradable balance.
 * Opened from the ecology screen with the direction as extra "locked_to_tradable".
 * Clicks: TransferClickListener 0 closes, 1 switches direction, 2 fills the whole available
 * amount, 3 confirms. ResultObserver 14 shows the transferrable amount and fee; the amount field's
 * InputTextWatcher 3 recomputes the fee; ActivityResultObserver 0 closes on a successful transfer.
 */
public class TransferBtmxpActivity extends BaseActivity implements View.OnClickListener {
    public static final String EXTRA_LOCKED_TO_TRADABLE = "locked_to_tradable";

    public BalanceDialogTransferBtmxpBinding binding;
    public TransferBtmxpViewModel viewModel;
    public Transferrable transferrable;
    /** True when the transfer goes from the locked to the tradable balance. */
    public boolean lockedToTradable;
    /** Fee of the current amount at the current direction's rate. */
    public BigDecimal fee = BigDecimal.ZERO;

    /**
     * Opens the screen with the direction as a boolean extra; onCreate reads it back with false as
     * default.
     */
    public static void start(Activity activity, boolean lockedToTradable) {
        Intent intent = new Intent(activity, TransferBtmxpActivity.class);
        intent.putExtra(EXTRA_LOCKED_TO_TRADABLE, lockedToTradable);
        activity.startActivity(intent);
    }

    public boolean isLocked2Tradable() {
        return lockedToTradable;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BalanceDialogTransferBtmxpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // An absent extra means tradable to locked.
        lockedToTradable = getIntent().getBooleanExtra(EXTRA_LOCKED_TO_TRADABLE, false);

        binding.ivClose.setOnClickListener(new TransferClickListener(this, 0));
        binding.ivSwitch.setOnClickListener(new TransferClickListener(this, 1));
        binding.tvAll.setOnClickListener(new TransferClickListener(this, 2));
        binding.btnConfirm.setOnClickListener(new TransferClickListener(this, 3));
        binding.amountInput.addTextChangedListener(new InputTextWatcher(this, 3));
        // throttleFirst passes only the first click of each one-second window to ActionConsumer 7,
        // so quick repeat taps are dropped.
        addDisposable(ViewClicks.clicks(binding.tvGoTrade).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new ActionConsumer(this, 7)));

        viewModel = new ViewModelProvider(this).get(TransferBtmxpViewModel.class);
        viewModel.transferrableData.observe(this, new ResultObserver(this, 14));
        viewModel.transferResultData.observe(this, new ActivityResultObserver(this, 0));
        viewModel.bmxAssetData.observe(this, new TransferResultObserver(this));
        // Labels are shown before the loads start, so the direction is visible while data is
        // pending.
        showDirection();
        viewModel.loadTransferrable();
        viewModel.loadBmxAsset();
    }

    /** Shows the two balances in the current direction and the matching available amount. */
    public void showDirection() {
        binding.tvFrom.setText(getString(lockedToTradable ? R.string.ba_btmxp_locked : R.string.ba_btmxp_tradable));
        binding.tvTo.setText(getString(lockedToTradable ? R.string.ba_btmxp_tradable : R.string.ba_btmxp_locked));
        if (transferrable != null) {
            binding.availableText.setText(String.format(getString(R.string.app_balance_btmxp_available),
                    BigDecimal.valueOf(available()).stripTrailingZeros().toPlainString()));
            showFee(feeRate(), fee.stripTrailingZeros().toPlainString());
        }
    }

    public double available() {
        if (transferrable == null) return 0;
        // Locked to tradable draws on preAllocatedTransferrable, the other way on
        // privatePlatformTokenTransferrable.
        return lockedToTradable ? transferrable.preAllocatedTransferrable : transferrable.privatePlatformTokenTransferrable;
    }

    public double feeRate() {
        if (transferrable == null) return 0;
        // Each direction has its own rate, picked the same way as available.
        return lockedToTradable ? transferrable.locked2tradableFee : transferrable.tradable2lockedFee;
    }

    /** Shows the fee amount and its rate in percent. */
    public void showFee(double feeRate, String feeText) {
        // The rate is a fraction turned into percent: 0.002 times 100 is 0.200, shown as "0.2".
        String percent = BigDecimal.valueOf(feeRate).multiply(BigDecimal.valueOf(100)).stripTrailingZeros().toPlainString();
        binding.feeText.setText(getString(R.string.ba_btmxp_fee, feeText, percent));
    }

    /** Called by the amount field's watcher with the rate of the current direction. */
    public void updateFee(double feeRate, String feeText) {
        showFee(feeRate, feeText);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.ivSwitch) {
            // The direction flips first, so feeRate() below returns the new direction's rate. An
            // empty amount gives a zero fee; otherwise the amount goes through getSafeDouble and
            // string concatenation, so "10" is passed on as "10.0".
            lockedToTradable = !lockedToTradable;
            String amount = binding.amountInput.getText().toString();
            fee = TextUtils.isEmpty(amount) ? BigDecimal.ZERO
                    : DecimalUtil.mulForBigDecimal("" + feeRate(), "" + DecimalUtil.getSafeDouble(amount));
            showDirection();
        } else if (v == binding.tvAll) {
            // Setting the text fires the amount field's watcher, which recomputes the fee for the
            // filled amount.
            binding.amountInput.setText(BigDecimal.valueOf(available()).stripTrailingZeros().toPlainString());
            binding.amountInput.setSelection(binding.amountInput.getText().length());
        } else if (v == binding.btnConfirm) {
            String amount = binding.amountInput.getText().toString();
            double value = DecimalUtil.getSafeDouble(amount);
            // Refuses empty, zero or negative text and anything getSafeDouble reads as zero or
            // less, before any limit check.
            if (value <= 0) {
                ToastUtils.showShort(getString(R.string.ba_amount_invalid));
                return;
            }
            // The upper limit applies only once transferrable is set; before that any positive
            // amount passes to the view model.
            if (transferrable != null && value > available()) {
                ToastUtils.showShort(getString(R.string.ba_amount_exceeds));
                return;
            }
            Utils.hideKeyBoard(this);
            // The typed text is sent as entered, together with the current direction.
            viewModel.transfer(lockedToTradable, amount);
        }
    }
}
