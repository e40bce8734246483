/*
 * Reads the rebate ratio and the current refund ratio as fraction strings. The rebate is shown as
 * the maximum percentage, the input is prefilled with the current refund as a percentage, and
 * updateRatio shows how the rebate splits between the user and the friend. Typed input goes to a
 * RateInputWatcher given the maximum, confirm and explain taps go to click listeners, and the rate
 * result comes back through viewModel.rateLiveData. referralAccountType and accountType both start
 * from the "type" extra.
 */
package io.garvotix.exchange.account.ui.invite.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.ascendex.exchange.R;

import java.math.BigDecimal;

import app.observer.ResultObserver;
import io.garvotix.exchange.account.ui.invite.viewmodel.InviteViewModel;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.ActivityInviteRefundRatioBinding;
import io.garvotix.exchange.utils.DecimalUtil;

/**
 * Shares part of the user's rebate with the friends they invite. The rebate rate ("rebateRatio",
 * a fraction) caps the share that can be given away; the share typed is a percentage and is sent
 * for the account kind in "type".
 */
public class InviteRefundRatioActivity extends BaseActivity {
    public ActivityInviteRefundRatioBinding binding;
    public InviteViewModel viewModel;
    public String referralAccountType;
    public String accountType;
    public String rebateRatio;
    public String refundRatio;

    /**
     * Both ratios are fractions, for example "0.4" for 40 percent; the screen converts them to
     * percentages itself.
     */
    public static void start(Activity activity, String rebateRatio, String refundRatio, String inviteLink, String type) {
        Intent intent = new Intent(activity, InviteRefundRatioActivity.class);
        intent.putExtra("rebateRatio", rebateRatio);
        intent.putExtra("refundRatio", refundRatio);
        intent.putExtra("inviteLink", inviteLink);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInviteRefundRatioBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        setTitle(getString(R.string.app_invite_rebate_rate));
        showBack();
        viewModel = new ViewModelProvider(this).get(InviteViewModel.class);
        rebateRatio = getIntent().getStringExtra("rebateRatio");
        refundRatio = getIntent().getStringExtra("refundRatio");
        referralAccountType = getIntent().getStringExtra("type");
        accountType = referralAccountType;
        String inviteLink = getIntent().getStringExtra("inviteLink");

        // toPlainString keeps whole numbers readable after stripTrailingZeros. If the parsed
        // rebate is 0.4, the product 40.0 strips to 4E+1, and toPlainString turns it back into
        // "40".
        String maxPercent = toPercent(rebateRatio).stripTrailingZeros().toPlainString();
        binding.tvTotalRatio.setText(getString(R.string.ba_invite_total_ratio, String.valueOf(maxPercent)));
        // With no link the row is removed entirely rather than left blank.
        if (TextUtils.isEmpty(inviteLink)) {
            binding.tvInviteLink.setVisibility(View.GONE);
        } else {
            binding.tvInviteLink.setText(inviteLink);
        }
        String current = toPercent(refundRatio).stripTrailingZeros().toPlainString();
        binding.etRatio.setText(current);
        // Shows the split for the stored refund ratio before the user types anything.
        updateRatio(accountType, DecimalUtil.getSafeDouble(refundRatio) + "");
        // The button is enabled only when the prefilled percentage text is non-empty.
        binding.btnConfirm.setEnabled(!TextUtils.isEmpty(current));
        binding.etRatio.addTextChangedListener(new RateInputWatcher(this, String.valueOf(maxPercent), 0));
        binding.btnConfirm.setOnClickListener(new InviteRefundRatioClickListener(this, 1));
        binding.ivExplain.setOnClickListener(new InviteRefundRatioClickListener(this, 2));
        viewModel.rateLiveData.observe(this, new ResultObserver(this, 5));
    }

    /**
     * Multiplying in BigDecimal avoids binary rounding, so 0.1 becomes exactly 10.0.
     */
    private static BigDecimal toPercent(String fraction) {
        return DecimalUtil.getSafeBigDecimal(fraction).multiply(BigDecimal.valueOf(100));
    }

    /**
     * Shows how the rebate splits once the friend gets ratio (a fraction) of it.
     */
    public final void updateRatio(String type, String ratio) {
        // Example: with a rebate of 0.4 and a ratio of 0.1, the friend gets 10 and the user keeps
        // 40 - 10 = 30.
        BigDecimal friend = toPercent(ratio);
        BigDecimal mine = toPercent(rebateRatio).subtract(friend);
        // With a ratio of 0.5 against a rebate of 0.4 the user's part would be -10; it is shown as
        // 0, while the friend's part still reads 50.
        if (mine.signum() < 0) {
            mine = BigDecimal.ZERO;
        }
        binding.tvMyRatio.setText(getString(R.string.ba_invite_my_ratio, mine.stripTrailingZeros().toPlainString()));
        binding.tvFriendRatio.setText(getString(R.string.ba_invite_friend_ratio, friend.stripTrailingZeros().toPlainString()));
    }
}
