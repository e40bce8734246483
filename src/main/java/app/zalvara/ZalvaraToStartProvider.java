/*
 * Item provider for a multi-type list adapter. convert casts the item to ZalvaraEntity, loads the
 * logo with Glide and fills the name, info, total and duration texts. It then splits the gap
 * between start time and system time into days, hours and minutes, and rebuilds one prize-pool
 * view per staking rule. Each prize-pool view gets a throttled click consumer. A tap on the row
 * itself opens the detail screen for the entity's id.
 */
package app.zalvara;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ascendex.exchange.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.garvotix.exchange.home.ui.zalvara.ZalvaraDetailActivity;
import io.garvotix.exchange.home.ui.zalvara.entity.ZalvaraEntity;
import io.garvotix.exchange.home.ui.zalvara.widget.ToStartPrizePoolView;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.utils.Utils;

import rxview.ViewClicks;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Binds a zalvara item that has not started yet: header fields, a day/hour/minute countdown and
 * one clickable view per staking rule.
 */
public final class ZalvaraToStartProvider extends BaseItemProvider {
    /**
     * Millisecond lengths used to split the countdown into whole days, hours and minutes.
     */
    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;
    private static final long HOUR_MILLIS = 60 * 60 * 1000L;
    private static final long MINUTE_MILLIS = 60 * 1000L;

    @Override
    public final int getItemViewType() {
        return 0;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.item_zalvara_to_start_provider_layout;
    }

    @Override
    public final void convert(BaseViewHolder helper, Object item) {
        ZalvaraEntity data = (ZalvaraEntity) item;
        Glide.with(getContext()).load(data.getLogo()).into((ImageView) helper.getView(R.id.iv_mining_logo));
        helper.setText(R.id.tv_mining_short_name, data.getActivityName());
        ZalvaraEntity.ActivityLetterBean activityLetter = data.getActivityLetter();
        // Shows "--" when the activity letter is absent.
        helper.setText(R.id.tv_mining_full_name, activityLetter == null ? "--" : activityLetter.getActivityInfo());
        helper.setText(R.id.tv_mining_total, DecimalUtil.formatValue(data.getTotal(), 2));
        // The duration text gets the singular day label when its numeric value is at most 1, and
        // the plural label otherwise.
        helper.setText(R.id.tv_mining_cycle, data.getDurationDays() + (DecimalUtil.getSafeDouble(data.getDurationDays()) <= 1 ? getContext().getString(R.string.app_staking_day) : getContext().getString(R.string.app_staking_days)));


        // 倒计时计算
        long differ = data.getStartTime() - data.getSystemTime();
        // Remainders peel off each unit in turn and leftover seconds are dropped. For example,
        // 90,061,000 ms gives day 1, hour 1 and minute 1. A start time already in the past gives
        // zero or negative parts, because Java division truncates toward zero.
        long day = differ / DAY_MILLIS;
        long hour = differ % DAY_MILLIS / HOUR_MILLIS;
        long minute = differ % DAY_MILLIS % HOUR_MILLIS / MINUTE_MILLIS;
        // Values below 10 get a leading "0". A value of 0 or 1 takes the singular label.
        helper.setText(R.id.tv_mining_day, day < 10 ? ("0" + day) : (day + "")).setText(R.id.tv_mining_day_desc, day <= 1 ? getContext().getString(R.string.app_time_day) : getContext().getString(R.string.app_time_days));
        helper.setText(R.id.tv_mining_hour, hour < 10 ? ("0" + hour) : (hour + "")).setText(R.id.tv_mining_hour_desc, hour <= 1 ? getContext().getString(R.string.app_time_hour) : getContext().getString(R.string.app_time_hours));
        helper.setText(R.id.tv_mining_minute, minute < 10 ? ("0" + minute) : (minute + "")).setText(R.id.tv_mining_minute_desc, minute <= 1 ? getContext().getString(R.string.app_time_minute) : getContext().getString(R.string.app_time_minutes));

        // 奖池
        List<ZalvaraEntity.StakingRuleListBean> prizePool = data.getStakingRuleList();
        LinearLayout llPrizePool = helper.getView(R.id.layout_prize_pool);
        // Row views are reused across binds, so old pool views must be removed or they would pile
        // up alongside the new ones.
        llPrizePool.removeAllViews();
        if (prizePool != null && !prizePool.isEmpty()) {
            for (int i = 0; i < prizePool.size(); i++) {
                ZalvaraEntity.StakingRuleListBean prizePoolBean = prizePool.get(i);
                ToStartPrizePoolView prizePoolView = new ToStartPrizePoolView(getContext());
                prizePoolView.setData(prizePoolBean, data.getAwardAsset());
                // throttleFirst passes the first tap and ignores further taps for 1500 ms. The
                // consumer receives this provider, the item, the value 3 and the rule.
                ViewClicks.clicks(prizePoolView).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new ZalvaraActionConsumer(this, data, 3, prizePoolBean));
                llPrizePool.addView(prizePoolView);
            }
        }
    }

    @Override
    public final void onClick(BaseViewHolder helper, View view, Object item, int position) {
        ZalvaraEntity entity = (ZalvaraEntity) item;
        // After the superclass handling, the detail screen opens only when the tap is not a fast
        // repeat and the context is an Activity; it passes the entity id and an empty string.
        super.onClick(helper, view, entity, position);
        if (Utils.isFastClick() || !(getContext() instanceof Activity)) {
            return;
        }
        ZalvaraDetailActivity.start(((Activity) getContext()), entity.getId(), "");
    }
}
