package io.garvotix.exchange.balance.ui.margin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.ascendex.exchange.R;

import java.math.BigDecimal;

import app.margin.PurchasePointCardClickListener;
import app.margin.PurchasePointCardObserver;
import io.garvotix.exchange.balance.ui.margin.viewmodel.PointCardViewModel;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.ActivityPurchasePointCardBinding;
import io.garvotix.exchange.kline.entity.PointCardResponse;
import io.garvotix.exchange.utils.Constants;
import io.garvotix.exchange.utils.DecimalUtil;

/**
 * Buys point cards (prepaid margin interest) with the platform token. PurchasePointCardObserver
 * 0 shows the card, 1 the balance, 2 the purchase result; PurchasePointCardClickListener 0 opens
 * the records, 1 closes, 2 buys.
 */
public class PurchasePointCardActivity extends BaseActivity {
    public ActivityPurchasePointCardBinding binding;
    public PointCardViewModel viewModel;
    public PointCardResponse pointCard;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, PurchasePointCardActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPurchasePointCardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tvRecords.setOnClickListener(new PurchasePointCardClickListener(this, 0));
        binding.ivBack.setOnClickListener(new PurchasePointCardClickListener(this, 1));
        binding.btnPurchase.setOnClickListener(new PurchasePointCardClickListener(this, 2));
        binding.amountView.setOnAmountChangeListener(amount -> showCost());

        viewModel = new ViewModelProvider(this).get(PointCardViewModel.class);
        viewModel.cardInfo.observe(this, new PurchasePointCardObserver(this, 0));
        viewModel.tokenBalance.observe(this, new PurchasePointCardObserver(this, 1));
        viewModel.purchaseRequestId.observe(this, new PurchasePointCardObserver(this, 2));
        viewModel.refresh();
    }

    /** Cost and points of the chosen number of cards. */
    public void showCost() {
        if (pointCard == null) return;
        int amount = binding.amountView.getAmount();
        BigDecimal cost = DecimalUtil.getSafeBigDecimal("" + pointCard.cardPriceInPlatformToken).multiply(BigDecimal.valueOf(amount));
        binding.tvTotalCost.setText(cost.stripTrailingZeros().toPlainString() + " " + Constants.showFilter("ASD"));
        updatePoints((int) (DecimalUtil.getSafeDouble("" + pointCard.cardPoints) * amount));
    }

    public void updatePoints(int points) {
        binding.tvTotalPoints.setText(getString(R.string.ba_pointcard_total_points, String.valueOf(points)));
    }
}
