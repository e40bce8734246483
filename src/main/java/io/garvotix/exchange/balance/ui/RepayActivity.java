/*
 * Shows what is owed on one margin asset and how much spot money is free to pay it, then sends a
 * repayment. onCreate reads the asset, wires the clicks and the view model's result streams, and
 * loads the margin balances once; onResume reloads the spot balances on every return. debt and
 * available search the stored lists for the asset, refreshRepayInfo renders them, and onClick caps
 * the amount at the smaller of the two before payBack is called.
 */
package io.garvotix.exchange.balance.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.ascendex.exchange.R;

import java.math.BigDecimal;

import app.balance.callback.BalanceState;
import app.balance.callback.RepayClickListener;
import app.balance.callback.RepayResultObserver;
import io.garvotix.exchange.balance.entity.NewCoinAsset;
import io.garvotix.exchange.balance.viewmodel.PayBackViewModel;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.ActivityRepayBinding;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.utils.Utils;
import toast.ToastUtils;

/**
 * Repays a margin loan of one asset (extra "symbol", from BorrowDetailFragment) with spot funds.
 * RepayResultObserver types: 0 repay result (closes on success), 1 margin balances (records),
 * 2 platform token asset, 3 spot balances (details). RepayClickListener 0 goes back, the others
 * land in onClick.
 */
public class RepayActivity extends BaseActivity implements View.OnClickListener {
    public ActivityRepayBinding binding;
    public PayBackViewModel payBackViewModel;
    public final BalanceState balanceState = new BalanceState();
    public String assetCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRepayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        setTitle(getString(R.string.ba_repay_title));
        binding.toolbar.setNavigationOnClickListener(new RepayClickListener(this, 0));
        showBack();
        assetCode = getIntent().getStringExtra("symbol");
        // A missing or empty symbol closes the screen before any listener or view model is wired,
        // since every lookup matches on assetCode.
        if (TextUtils.isEmpty(assetCode)) {
            finish();
            return;
        }
        binding.tvAsset.setText(assetCode);
        binding.tvAll.setOnClickListener(new RepayClickListener(this, 1));
        binding.btnConfirm.setOnClickListener(new RepayClickListener(this, 2));

        payBackViewModel = new ViewModelProvider(this).get(PayBackViewModel.class);
        payBackViewModel.payBackResultData.observe(this, new RepayResultObserver(this, 0));
        payBackViewModel.marginAssetsData.observe(this, new RepayResultObserver(this, 1));
        payBackViewModel.bmxAssetData.observe(this, new RepayResultObserver(this, 2));
        payBackViewModel.spotAssetsData.observe(this, new RepayResultObserver(this, 3));
        // Registered after the observer that stores the details, so the refresh sees them.
        payBackViewModel.spotAssetsData.observe(this, result -> {
            if (result.isSuccess()) refreshRepayInfo();
        });
        payBackViewModel.loadMarginAssets();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so spot funds changed elsewhere show up when the user comes back;
        // the new figures reach refreshRepayInfo through the second spot observer registered in
        // onCreate.
        payBackViewModel.loadSpotAssets();
    }

    /**
     * Linear scan returning the first NewCoinAsset whose assetCode equals this screen's; other
     * element types are skipped, and a null list or no match gives null.
     */
    private NewCoinAsset find(java.util.List list) {
        if (list == null) return null;
        for (Object o : list) {
            if (o instanceof NewCoinAsset && TextUtils.equals(((NewCoinAsset) o).assetCode, assetCode)) {
                return (NewCoinAsset) o;
            }
        }
        return null;
    }

    /** Borrowed amount plus interest of the asset, the most that can be repaid. */
    public BigDecimal debt() {
        // Example: borrowed "1.5" and interest "0.0025" give 1.5025; no margin row or account
        // gives zero, and with a zero cap every amount is refused on confirm.
        NewCoinAsset margin = find(balanceState.records);
        if (margin == null || margin.marginAccount == null) return BigDecimal.ZERO;
        return BigDecimal.valueOf(DecimalUtil.getSafeDouble(margin.marginAccount.borrowedBalance))
                .add(BigDecimal.valueOf(DecimalUtil.getSafeDouble(margin.marginAccount.interest)));
    }

    public BigDecimal available() {
        NewCoinAsset spot = find(balanceState.details);
        // Spot cash available to pay with; zero when the spot row or its cash account is missing.
        if (spot == null || spot.cashAccount == null) return BigDecimal.ZERO;
        return BigDecimal.valueOf(DecimalUtil.getSafeDouble(spot.cashAccount.availableAmount));
    }

    /** Shows the loan of the asset from the margin balances and the spot funds to pay it with. */
    public void refreshRepayInfo() {
        NewCoinAsset margin = find(balanceState.records);
        // Missing rows show "0"; empty strings from the row are also replaced with "0" below.
        String borrowed = margin == null || margin.marginAccount == null ? "0" : margin.marginAccount.borrowedBalance;
        String interest = margin == null || margin.marginAccount == null ? "0" : margin.marginAccount.interest;
        binding.tvBorrowed.setText(TextUtils.isEmpty(borrowed) ? "0" : borrowed);
        binding.tvInterest.setText(TextUtils.isEmpty(interest) ? "0" : interest);
        binding.tvDebt.setText(debt().stripTrailingZeros().toPlainString());
        binding.tvAvailable.setText(getString(R.string.ba_repay_available, available().stripTrailingZeros().toPlainString(), assetCode));
    }

    @Override
    public void onClick(View v) {
        if (v == binding.tvAll) {
            // Re-renders first so the filled amount matches the figures on screen.
            refreshRepayInfo();
            // The fill is the smaller of debt and funds: debt 1.5025 with 1 available fills "1",
            // while 3 available fills "1.5025".
            BigDecimal max = debt().min(available());
            binding.etAmount.setText(max.stripTrailingZeros().toPlainString());
            // Puts the cursor at the end of the filled text.
            binding.etAmount.setSelection(binding.etAmount.getText().length());
        } else if (v == binding.btnConfirm) {
            String amount = binding.etAmount.getText().toString();
            double value = DecimalUtil.getSafeDouble(amount);
            // Rejects empty, zero or negative input, and anything getSafeDouble reads as zero or
            // less.
            if (value <= 0) {
                ToastUtils.showShort(getString(R.string.ba_amount_invalid));
                return;
            }
            // Same cap as the fill, compared as BigDecimal: with debt 1.5025 and 2 available,
            // entering 1.6 is refused.
            if (BigDecimal.valueOf(value).compareTo(debt().min(available())) > 0) {
                ToastUtils.showShort(getString(R.string.ba_amount_exceeds));
                return;
            }
            Utils.hideKeyBoard(this);
            // Sends the typed text itself, not the parsed double, so the request keeps the user's
            // digits.
            payBackViewModel.payBack(assetCode, amount);
        }
    }
}
