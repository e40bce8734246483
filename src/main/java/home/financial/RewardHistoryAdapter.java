/*
 * Renders each staking reward history record as one row of the reward-history item layout, showing
 * staked size, daily reward and time.
 */
package home.financial;

import android.text.TextUtils;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.datetime.DateUtils;
import io.garvotix.exchange.home.entity.staking.StakingRewardHistoryEntity;
import io.garvotix.exchange.utils.DecimalUtil;

public final class RewardHistoryAdapter extends BaseQuickAdapter<StakingRewardHistoryEntity.DataBean, BaseViewHolder> {

    public RewardHistoryAdapter() {
        super(R.layout.item_fragment_ecologyl_reward_history);
    }

    @Override
    public void convert(BaseViewHolder helper, StakingRewardHistoryEntity.DataBean item) {
        // Size and amount show a single dash when empty and are otherwise formatted with thousands
        // separators; time has no fallback and goes straight to DateUtils.
        helper
                .setText(R.id.tv_staking_size, TextUtils.isEmpty(item.getSize()) ? "-" : DecimalUtil.formatThousands(item.getSize()))
                .setText(R.id.tv_daily_reward, TextUtils.isEmpty(item.getAmount()) ? "-" : DecimalUtil.formatThousands(item.getAmount()))
                .setText(R.id.tv_time, DateUtils.formatDateTime(item.getTime()));
    }
}
