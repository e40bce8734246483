/*
 * Builds a prize pool card for an ended pool. initViews attaches the layout under this view and
 * checks its children, and setData fills the logo, name, APR and total reward from one staking
 * rule. Every constructor runs initViews, so binding is set before any setData call; if a required
 * child is missing, construction fails with NullPointerException.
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

import com.ascendex.exchange.R;
import com.bumptech.glide.Glide;

import io.garvotix.exchange.databinding.WidgetZalvaraEndPrizePoolBinding;
import io.garvotix.exchange.home.ui.zalvara.entity.ZalvaraEntity;
import io.garvotix.exchange.utils.DecimalUtil;

/**
 * Prize pool card inflated from widget_zalvara_end_prize_pool, showing logo, pool name, APR and
 * total mining reward.
 */
public class EndPrizePoolView extends ConstraintLayout {

    public WidgetZalvaraEndPrizePoolBinding binding;

    public EndPrizePoolView(@NonNull Context context) {
        super(context);
        initViews();
    }

    /**
     * Layout inflation from XML uses this two-argument form, and like the other constructors it
     * ends by running initViews.
     */
    public EndPrizePoolView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public EndPrizePoolView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        // Because this is passed as the root, the layout is attached to this view and inflate
        // returns this, so view is the card itself and the lookups below search its descendants.
        View view = View.inflate(getContext(), R.layout.widget_zalvara_end_prize_pool, this);
        ImageFilterView ivPrizePoolLogo = ViewBindings.findChildViewById(view, R.id.iv_prize_pool_logo);
        TextView tvApr = ViewBindings.findChildViewById(view, R.id.tv_apr);
        TextView tvAprDesc = ViewBindings.findChildViewById(view, R.id.tv_apr_desc);
        TextView tvPrizePoolName = ViewBindings.findChildViewById(view, R.id.tv_prize_pool_name);
        TextView tvTotalMiningReward = ViewBindings.findChildViewById(view, R.id.tv_total_mining_reward);
        TextView tvTotalMiningRewardDesc = ViewBindings.findChildViewById(view, R.id.tv_total_mining_reward_desc);

        // the first required view that is missing is reported
        int missingId;
        if (ivPrizePoolLogo == null) {
            missingId = R.id.iv_prize_pool_logo;
        } else if (tvApr == null) {
            missingId = R.id.tv_apr;
        } else if (tvAprDesc == null) {
            missingId = R.id.tv_apr_desc;
        } else if (tvPrizePoolName == null) {
            missingId = R.id.tv_prize_pool_name;
        } else if (tvTotalMiningReward == null) {
            missingId = R.id.tv_total_mining_reward;
        } else if (tvTotalMiningRewardDesc == null) {
            missingId = R.id.tv_total_mining_reward_desc;
        } else {
            // tvAprDesc and tvTotalMiningRewardDesc must exist for this branch to run, but they
            // are not handed to the binding, so setData cannot reach them through it.
            binding = new WidgetZalvaraEndPrizePoolBinding((ConstraintLayout) view, ivPrizePoolLogo, tvApr,
                    tvPrizePoolName, tvTotalMiningReward);
            return;
        }
        throw new NullPointerException("Missing required view with ID: "
                + view.getResources().getResourceName(missingId));
    }

    public void setData(ZalvaraEntity.StakingRuleListBean item, String coin) {
        // Needs the binding set by initViews; the logo URL goes to Glide without any check here.
        Glide.with(getContext()).load(item.getLogo()).into(binding.ivPrizePoolLogo);
        binding.tvPrizePoolName.setText(String.format(getContext().getString(R.string.app_zalvara_staking_asset_pool), item.getStakingAsset()));
        String annualizedRate = item.getAnnualizedRate();
        // The APR shows "--" when the rate text is empty or DecimalUtil.getSafeDouble reads it as
        // zero; only otherwise is the text passed to formatEstAprValue.
        if(TextUtils.isEmpty(annualizedRate) || DecimalUtil.getSafeDouble(annualizedRate) == 0) {
            binding.tvApr.setText("--");
        } else {
            binding.tvApr.setText(DecimalUtil.formatEstAprValue(annualizedRate));
        }

        String text = DecimalUtil.formatValue(item.getTotal(), 2);
        // The total is formatted with 2 as the digit argument, then a space and coin are appended,
        // so a formatted "12.50" with coin "ABC" shows "12.50 ABC".
        binding.tvTotalMiningReward.setText(text + " " + coin);
    }
}
