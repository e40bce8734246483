/*
 * Binds one investment reward history record to each row. A row shows the base asset, the
 * formatted update time and the amount followed by the reward asset. The size, product and type
 * columns depend on the reward type.
 */
package io.garvotix.exchange.balance.ui.financial.adapter;

import android.text.TextUtils;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.garvotix.exchange.balance.ui.financial.entity.InvestmentHistoryRewardEntity;

import app.datetime.DateUtils;

/**
 * The adapter is raw, so every item is cast to InvestmentHistoryRewardEntity during binding.
 */
public class InvestmentHistoryRewardAdapter  extends BaseQuickAdapter {
    public InvestmentHistoryRewardAdapter() {
        super(R.layout.item_investment_history_reward_layout);
    }

    @Override
    public final void convert(BaseViewHolder helper, Object item) {
        InvestmentHistoryRewardEntity bean = (InvestmentHistoryRewardEntity) item;

        // The amount column joins the amount and the reward asset with a single space. For
        // example, 0.5 and a reward asset ABC show as "0.5 ABC".
        helper.setText(R.id.tv_name, bean.getBaseAsset())
                .setText(R.id.tv_time, DateUtils.formatDateTime(bean.getUpdateTime().longValue()))
                .setText(R.id.tv_amount, bean.getAmount() + " " + bean.getRewardAsset());
        // The reward type is read once and drives both the size/product block and the type label
        // below.
        String rewardType = bean.getRewardType();
        // Zalvara rewards, matched case-insensitively, show "--" for size. Their product column
        // uses the product type instead of the name.
        if (!TextUtils.isEmpty(rewardType) && rewardType.equalsIgnoreCase("zalvara")) {
            helper.setText(R.id.tv_size, "--");
            helper.setText(R.id.tv_product, bean.getProductType());
        } else {
            helper.setText(R.id.tv_size, bean.getSize());
            helper.setText(R.id.tv_product, bean.getProductName());
        }

        // Reward types compare case-insensitively. An empty or unlisted type shows "--".
        if (TextUtils.isEmpty(rewardType)) {
            helper.setText(R.id.tv_type, "--");
        } else {
            if (rewardType.equalsIgnoreCase("zalvara")) {
                helper.setText(R.id.tv_type, getContext().getResources().getString(R.string.app_zalvara_reward));
            } else if (rewardType.equalsIgnoreCase("compoundable")) {
                helper.setText(R.id.tv_type, getContext().getResources().getString(R.string.app_investment_compoundable));
            } else if (rewardType.equalsIgnoreCase("non-compoundable")) {
                helper.setText(R.id.tv_type, getContext().getResources().getString(R.string.app_invtestment_interest));
            } else {
                helper.setText(R.id.tv_type, "--");
            }
        }
    }
}
