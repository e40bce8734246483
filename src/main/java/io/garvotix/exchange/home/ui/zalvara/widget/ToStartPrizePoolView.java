/*
 * Builds a prize pool card for a pool that has not started. initViews attaches the layout and
 * checks four children, and setData shows the pool logo, name and total reward. No APR,
 * description or deposit button is set up here, so setData never reads the rule's annualized rate.
 */
package io.garvotix.exchange.home.ui.zalvara.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.bumptech.glide.Glide;

import io.garvotix.exchange.databinding.WidgetZalvaraToStartPrizePoolBinding;
import io.garvotix.exchange.home.ui.zalvara.entity.ZalvaraEntity;
import io.garvotix.exchange.utils.DecimalUtil;

/**
 * Prize pool card inflated from widget_zalvara_to_start_prize_pool. It has no APR or deposit
 * views, only logo, name and total reward.
 */
public class ToStartPrizePoolView extends ConstraintLayout {
    public WidgetZalvaraToStartPrizePoolBinding binding;

    public ToStartPrizePoolView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public ToStartPrizePoolView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Each constructor ends in initViews, so a card whose layout lacks a required child fails to
     * construct instead of leaving binding null.
     */
    public ToStartPrizePoolView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        // The card itself is both the inflation root and the returned view, so the child lookups
        // stay inside this card.
        View view = View.inflate(getContext(), R.layout.widget_zalvara_to_start_prize_pool, this);
        ImageFilterView ivPrizePoolLogo = ViewBindings.findChildViewById(view, R.id.iv_prize_pool_logo);
        TextView tvPrizePoolName = ViewBindings.findChildViewById(view, R.id.tv_prize_pool_name);
        TextView tvTotalMiningReward = ViewBindings.findChildViewById(view, R.id.tv_total_mining_reward);
        TextView tvTotalMiningRewardDesc = ViewBindings.findChildViewById(view, R.id.tv_total_mining_reward_desc);

        // the first required view that is missing is reported
        int missingId;
        if (ivPrizePoolLogo == null) {
            missingId = R.id.iv_prize_pool_logo;
        } else if (tvPrizePoolName == null) {
            missingId = R.id.tv_prize_pool_name;
        } else if (tvTotalMiningReward == null) {
            missingId = R.id.tv_total_mining_reward;
        } else if (tvTotalMiningRewardDesc == null) {
            missingId = R.id.tv_total_mining_reward_desc;
        } else {
            // tvTotalMiningRewardDesc is required but not stored, which leaves the binding with
            // only the logo, name and total views.
            binding = new WidgetZalvaraToStartPrizePoolBinding((ConstraintLayout) view, ivPrizePoolLogo,
                    tvPrizePoolName, tvTotalMiningReward);
            return;
        }
        throw new NullPointerException("Missing required view with ID: "
                + view.getResources().getResourceName(missingId));
    }

    public void setData(ZalvaraEntity.StakingRuleListBean item, String coin) {
        Glide.with(getContext()).load(item.getLogo()).into(binding.ivPrizePoolLogo);
        // The name comes from a format string filled with the staking asset, using String.format's
        // default locale.
        binding.tvPrizePoolName.setText(String.format(getContext().getString(R.string.app_zalvara_staking_asset_pool), item.getStakingAsset()));

        // This builds the same total text as the other cards: DecimalUtil.formatValue with 2, then
        // a space and coin, so a formatted "1,000.00" with "ABC" gives "1,000.00 ABC".
        String text = DecimalUtil.formatValue(item.getTotal(), 2);
        binding.tvTotalMiningReward.setText(text + " " + coin);

    }
}
