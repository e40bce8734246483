/*
 * Builds a prize pool card for a pool that is taking deposits. initViews attaches the layout and
 * checks ten children, and setData fills text and images from a staking rule and wires the deposit
 * button. The binding is set only when every checked child exists; otherwise construction throws
 * NullPointerException, so setData can assume binding is non-null. Each setData call also
 * subscribes to deposit clicks and sends them to an ActionDispatchConsumer built from the passed
 * context and item.
 */
package io.garvotix.exchange.home.ui.zalvara.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.pelnebex.ActionDispatchConsumer;

import com.ascendex.exchange.R;
import com.bumptech.glide.Glide;

import io.garvotix.exchange.databinding.WidgetZalvaraMiningPrizePoolBinding;
import io.garvotix.exchange.home.ui.zalvara.entity.ZalvaraEntity;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.widget.textview.RoundCornerTextView;

import java.util.concurrent.TimeUnit;

import rxview.ViewClicks;

/**
 * Prize pool card inflated from widget_zalvara_mining_prize_pool. Besides the ended card's
 * fields, it shows a description, deposit and reward logos, and a deposit button.
 */
public class MiningPrizePoolView extends ConstraintLayout {

    public static final int DEFAULT_TYPE = 0;
    public WidgetZalvaraMiningPrizePoolBinding binding;

    public MiningPrizePoolView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public MiningPrizePoolView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MiningPrizePoolView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        // With this as the root, the layout is attached here and view is the card itself, which is
        // why the cast to ConstraintLayout below holds.
        View view = View.inflate(getContext(), R.layout.widget_zalvara_mining_prize_pool, this);
        ImageFilterView ivDepositLogo = ViewBindings.findChildViewById(view, R.id.iv_deposit_logo);
        ImageFilterView ivPrizePoolLogo = ViewBindings.findChildViewById(view, R.id.iv_prize_pool_logo);
        ImageFilterView ivRewardLogo = ViewBindings.findChildViewById(view, R.id.iv_reward_logo);
        TextView tvApr = ViewBindings.findChildViewById(view, R.id.tv_apr);
        TextView tvAprDesc = ViewBindings.findChildViewById(view, R.id.tv_apr_desc);
        RoundCornerTextView tvDeposit = ViewBindings.findChildViewById(view, R.id.tv_deposit);
        TextView tvPrizePoolDesc = ViewBindings.findChildViewById(view, R.id.tv_prize_pool_desc);
        TextView tvPrizePoolName = ViewBindings.findChildViewById(view, R.id.tv_prize_pool_name);
        TextView tvTotalMiningReward = ViewBindings.findChildViewById(view, R.id.tv_total_mining_reward);
        TextView tvTotalMiningRewardDesc = ViewBindings.findChildViewById(view, R.id.tv_total_mining_reward_desc);

        // the first required view that is missing is reported
        int missingId;
        if (ivDepositLogo == null) {
            missingId = R.id.iv_deposit_logo;
        } else if (ivPrizePoolLogo == null) {
            missingId = R.id.iv_prize_pool_logo;
        } else if (ivRewardLogo == null) {
            missingId = R.id.iv_reward_logo;
        } else if (tvApr == null) {
            missingId = R.id.tv_apr;
        } else if (tvAprDesc == null) {
            missingId = R.id.tv_apr_desc;
        } else if (tvDeposit == null) {
            missingId = R.id.tv_deposit;
        } else if (tvPrizePoolDesc == null) {
            missingId = R.id.tv_prize_pool_desc;
        } else if (tvPrizePoolName == null) {
            missingId = R.id.tv_prize_pool_name;
        } else if (tvTotalMiningReward == null) {
            missingId = R.id.tv_total_mining_reward;
        } else if (tvTotalMiningRewardDesc == null) {
            missingId = R.id.tv_total_mining_reward_desc;
        } else {
            // tvAprDesc and tvTotalMiningRewardDesc are required above but not passed in, so the
            // binding exposes only the eight other views.
            binding = new WidgetZalvaraMiningPrizePoolBinding((ConstraintLayout) view, ivDepositLogo,
                    ivPrizePoolLogo, ivRewardLogo, tvApr, tvDeposit, tvPrizePoolDesc, tvPrizePoolName,
                    tvTotalMiningReward);
            return;
        }
        throw new NullPointerException("Missing required view with ID: "
                + view.getResources().getResourceName(missingId));
    }

    /**
     * The context argument is used only for the click consumer; text and images use getContext().
     */
    public void setData(Context context, ZalvaraEntity.StakingRuleListBean item, String coin, String coinLogo) {
        Glide.with(getContext()).load(item.getLogo()).into(binding.ivPrizePoolLogo);
        binding.tvPrizePoolName.setText(String.format(getContext().getString(R.string.app_zalvara_staking_asset_pool), item.getStakingAsset()));
        // This format string takes the staking asset as its first argument and the reward coin as
        // its second.
        binding.tvPrizePoolDesc.setText(String.format(getContext().getString(R.string.app_zalvara_staking_rule_info), item.getStakingAsset(), coin));

        String annualizedRate = item.getAnnualizedRate();
        // Uses the same rule as the ended card: empty text, or a value that getSafeDouble reads as
        // zero, shows "--" instead of a formatted APR.
        if(TextUtils.isEmpty(annualizedRate) || DecimalUtil.getSafeDouble(annualizedRate) == 0) {
            binding.tvApr.setText("--");
        } else {
            binding.tvApr.setText(DecimalUtil.formatEstAprValue(annualizedRate));
        }

        String text = DecimalUtil.formatValue(item.getTotal(), 2);
        binding.tvTotalMiningReward.setText(text + " " + coin);

        // The deposit logo reuses the pool's logo URL, while the reward logo comes from the
        // coinLogo argument.
        Glide.with(getContext()).load(item.getLogo()).into(binding.ivDepositLogo);
        Glide.with(getContext()).load(coinLogo).into(binding.ivRewardLogo);

        // throttleFirst lets the first click through and drops any further click within the next
        // 1500 ms, so a quick double tap dispatches only once; item and the constant 3 are handed
        // to the consumer.
        ViewClicks.clicks(binding.tvDeposit).throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(new ActionDispatchConsumer(context, item, 3));
    }
}
