/*
 * Binds a running zalvara entity into its row: the same header fields as the ended and settlement
 * rows, a days/hours/minutes countdown, and one MiningPrizePoolView per staking rule with a 20 dp
 * gap below each. Pool-row clicks are throttled and passed to ZalvaraActionConsumer with index 1
 * to open the detail screen for that rule. onClick opens the same screen for the whole item. The
 * countdown is computed once per bind from the entity's end and system times and does not update
 * on its own.
 */
package app.zalvara;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ascendex.exchange.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.datetime.DensityUtils2;
import io.garvotix.exchange.home.ui.zalvara.ZalvaraDetailActivity;
import io.garvotix.exchange.home.ui.zalvara.entity.ZalvaraEntity;
import io.garvotix.exchange.home.ui.zalvara.widget.MiningPrizePoolView;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.utils.Utils;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Renders running zalvara items as view type 1, with a countdown to the end time above the
 * prize-pool rows.
 */
public final class MiningZalvaraProvider extends BaseItemProvider {
    @Override
    public final int getItemViewType() {
        return 1;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.item_zalvara_mining_provider_layout;
    }

    @Override
    public final void convert(BaseViewHolder helper, Object data) {
        ZalvaraEntity entity = (ZalvaraEntity) data;

        Glide.with(getContext()).load(entity.getLogo()).into(
            ((ImageView) helper.getView(R.id.iv_mining_logo)));

        helper.setText(R.id.tv_mining_short_name,
            entity.getActivityName());

        final ZalvaraEntity.ActivityLetterBean configBean = entity.getActivityLetter();
        // A missing activity letter shows "--".
        helper.setText(R.id.tv_mining_full_name,
            configBean == null ? "--" : configBean.getActivityInfo());

        helper.setText(R.id.tv_mining_total, DecimalUtil.formatValue(entity.getTotal(), 2));

        final StringBuilder builderCycle = new StringBuilder().append(entity.getDurationDays());
        // The duration unit is singular at a parsed value of 1 or less and plural above; the raw
        // duration text comes before it.
        final double days = DecimalUtil.getSafeDouble(entity.getDurationDays());
        final String unit = days <= 1 ? getContext().getString(R.string.app_staking_day) : getContext().getString(R.string.app_staking_days);
        helper.setText(R.id.tv_mining_cycle, builderCycle.append(unit).toString());

        // time left until the end, split into days, hours and minutes
        final long countdown = entity.getEndTime() - entity.getSystemTime();
        // Example: a countdown of 90,061,000 ms gives dd = 1, hh = 3,661,000 / 3,600,000 = 1 and
        // mm = 61,000 / 60,000 = 1; the leftover second is dropped.
        long dd = countdown / (24 * 3600 * 1000);
        long hh = countdown % (24 * 3600 * 1000) / (3600 * 1000);
        long mm = countdown % (24 * 3600 * 1000) % (3600 * 1000) / (60 * 1000);
        // Each field below 10 is padded to two digits ("01") and takes a singular label at 0 or 1.
        // So 1 day, 1 hour and 1 minute shows as 01, 01 and 01, each with its singular label.
        helper.setText(R.id.tv_mining_day, dd < 10 ? "0" + dd : dd + "")
            .setText(R.id.tv_mining_day_desc, dd <= 1 ? getContext().getString(R.string.app_time_day) : getContext().getString(R.string.app_time_days))
            .setText(R.id.tv_mining_hour, hh < 10 ? "0" + hh : hh + "")
            .setText(R.id.tv_mining_hour_desc, hh <= 1 ? getContext().getString(R.string.app_time_hour) : getContext().getString(R.string.app_time_hours))
            .setText(R.id.tv_mining_minute, mm < 10 ? "0" + mm : mm + "")
            .setText(R.id.tv_mining_minute_desc, mm <= 1 ? getContext().getString(R.string.app_time_minute) : getContext().getString(R.string.app_time_minutes));

        List<ZalvaraEntity.StakingRuleListBean> prizePoolList = entity.getStakingRuleList();
        LinearLayout layoutParent = helper.getView(R.id.layout_prize_pool);
        // Rows from an earlier bind of this recycled holder are removed before the new ones are
        // added.
        layoutParent.removeAllViews();
        if (prizePoolList != null && !prizePoolList.isEmpty()) {
            for (ZalvaraEntity.StakingRuleListBean bean : prizePoolList) {
                MiningPrizePoolView prizePoolView = new MiningPrizePoolView(getContext());
                prizePoolView.setData(getContext(), bean, entity.getAwardAsset(), entity.getLogo());
                // Only mining rows get explicit layout parameters: full width, wrapped height and
                // a 20 dp bottom margin converted to pixels.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.bottomMargin = DensityUtils2.dpToPx(20.0F);
                prizePoolView.setLayoutParams(params);
                // throttleFirst lets through only the first tap in each 1500 ms window.
                rxview.ViewClicks.clicks(prizePoolView)
                    .throttleFirst(1500L, TimeUnit.MILLISECONDS)
                    .subscribe(
                        new ZalvaraActionConsumer(this, entity, 1, bean)
                    );
                layoutParent.addView(prizePoolView);
            }
        }
    }

    @Override
    public final void onClick(BaseViewHolder helper, View view, Object data, int position) {
        ZalvaraEntity entity = (ZalvaraEntity) data;
        super.onClick(helper, view, entity, position);
        // Both the fast-click check and the Activity check have to pass; otherwise the tap is
        // dropped.
        if (!Utils.isFastClick()) {
            if (getContext() instanceof Activity) {
                ZalvaraDetailActivity.start((Activity) getContext(), entity.getId(), "");
            }
        }
    }
}
